package london.secondscreen.ui;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base view model: keeps the Rx subscriptions and drops them when the view model is cleared.
 */
public class ViewModel extends androidx.lifecycle.ViewModel {
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    protected void addSubscription(Disposable subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        mSubscriptions.clear();
    }
}
