/*
 * Gives typed access to the logo image of the fragment_coming_soon layout, plus static factories
 * for its binding. The concrete subclass built by the mapper passes the view in through the
 * constructor. MainActivity inflates a fresh one each time a menu item is selected.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the fragment_coming_soon layout: its logo.
 */
public abstract class FragmentComingSoonBinding extends ViewDataBinding {

    protected FragmentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logoImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
    }
    public final android.widget.ImageView logoImage;
    @NonNull
    public static FragmentComingSoonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and returns the subclass that the mapper builds for
        // fragment_coming_soon.
        return (FragmentComingSoonBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.fragment_coming_soon, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComingSoonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentComingSoonBinding bind(@NonNull android.view.View view) {
        // The view's tag must be this layout's tag, or the mapper throws.
        return (FragmentComingSoonBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, london.secondscreen.R.layout.fragment_coming_soon);
    }
}
