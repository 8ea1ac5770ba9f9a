/*
 * Fetches all tracked items through the Retrofit-built API and publishes progress, errors and
 * results through three LiveData fields that observers watch. Each call to load starts one
 * request, doing the network work on the io scheduler and delivering results on the main thread.
 * The subscription is handed to the base class's addSubscription. Each result is paired with the
 * caller's markers flag, so observers can tell which kind of request produced it.
 */
package london.secondscreen.nottinghill.tracker.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The view model for location data.
 * Load the location position data.
 * Handle loading, error events.
 */
public class TrackerViewModel extends ViewModel {
    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<Throwable> mError = new MutableLiveData<>();
    /**
     * The first value is the markers flag passed to load, and the second is the fetched list.
     */
    public final MutableLiveData<Pair<Boolean, List<TrackedItem>>> mData = new MutableLiveData<>();

    private final ITrackerApi mTrackerApi;
    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    public TrackerViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application, UserPreferences userPreferences) {
        // Retrofit generates the implementation from the interface's annotations, using the base
        // URL and converters already set on the retrofit instance.
        mTrackerApi = retrofit.create(ITrackerApi.class);
        mApplication = application;
        mUserPreferences = userPreferences;
    }

    /**
     * Loading becomes true on subscribe and false on terminate, which fires on both success and
     * error. doOnSubscribe runs on the calling thread, and postValue accepts any thread. Each call
     * makes a fresh request, and this method does not cancel earlier calls.
     */
    public void load(boolean markers) {
        addSubscription(mTrackerApi.items()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(
                        data -> mData.postValue(new Pair<>(markers, data)),
                        mError::postValue
                )
        );
    }
}
