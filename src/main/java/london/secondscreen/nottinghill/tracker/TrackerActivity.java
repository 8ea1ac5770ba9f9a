/*
 * Connects the tracker layout to a TrackerViewModel. It builds the view model from the app's
 * shared client, Retrofit and preferences, observes the loading, error and data streams, and then
 * starts a load. Each new data value replaces the list's rows, and the progress view is visible
 * only while loading.
 */
package london.secondscreen.nottinghill.tracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import london.secondscreen.MyApplication;
import london.secondscreen.nottinghill.R;
import london.secondscreen.nottinghill.tracker.viewmodel.TrackedItem;
import london.secondscreen.nottinghill.tracker.viewmodel.TrackerViewModel;

/**
 * The tracker screen: lists the tracked items that have a position, with the loading state and
 * the error of a failed load.
 */
public class TrackerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker);
        View progress = findViewById(R.id.progress);
        TextView error = findViewById(R.id.error);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        MyApplication app = (MyApplication) getApplication();
        // A custom factory is needed because TrackerViewModel takes constructor arguments.
        // ViewModelProvider keeps the instance across configuration changes, so the factory runs
        // only when no instance exists yet.
        TrackerViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new TrackerViewModel(app.getOkHttpClient(), app.getRetrofit(), app, app.getUserPreferences());
            }
        }).get(TrackerViewModel.class);

        viewModel.mLoading.observe(this, loading -> progress.setVisibility(loading ? View.VISIBLE : View.GONE));
        viewModel.mError.observe(this, throwable -> error.setText(throwable.getMessage()));
        viewModel.mData.observe(this, data -> {
            // Clearing first makes each emission replace all rows. Items lacking a latitude or a
            // longitude are skipped; for example, an item with lat 51.5 and lon null gets no row.
            adapter.clear();
            for (TrackedItem item : data.second) {
                if (item.getLat() != null && item.getLon() != null) {
                    adapter.add(item.getRegistration() + " (" + item.getLat() + ", " + item.getLon() + ")");
                }
            }
        });
        viewModel.load(true);
    }
}
