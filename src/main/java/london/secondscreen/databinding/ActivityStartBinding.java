/*
 * Declares typed fields for the three buttons of the activity_start layout, plus static factories
 * that produce its binding. The concrete subclass built by the app's mapper fills these fields
 * through the constructor. inflate creates new views from the layout, while bind wraps views that
 * already exist.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the activity_start layout: its three buttons.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {

    protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLogIn
        , android.widget.Button btnPreview
        , android.widget.Button btnSignUp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogIn = btnLogIn;
        this.btnPreview = btnPreview;
        this.btnSignUp = btnSignUp;
    }
    public final android.widget.Button btnLogIn;
    public final android.widget.Button btnPreview;
    public final android.widget.Button btnSignUp;
    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the object returned is the subclass that the mapper creates
        // for activity_start.
        return (ActivityStartBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.activity_start, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActivityStartBinding bind(@NonNull android.view.View view) {
        // The view must carry this layout's tag, otherwise the mapper throws instead of binding.
        return (ActivityStartBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, london.secondscreen.R.layout.activity_start);
    }
}
