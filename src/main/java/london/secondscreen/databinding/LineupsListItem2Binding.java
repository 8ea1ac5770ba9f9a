/*
 * Declares the base binding for a lineup list item. It exposes the four views found in
 * lineups_list_item_2 and holds the item, stage, click listener and date format variables. A
 * subclass implements the abstract setters, storing into the protected fields that the getters
 * read back. The static inflate and bind helpers create a binding or attach one to an existing
 * view, passing the default component when none is given.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.text.SimpleDateFormat;

import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.ui.lineup.LineupClickListener;

public abstract class LineupsListItem2Binding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can write them from its setters; each may be null
     * until set.
     */
    @Bindable
    protected Lineup mItem;
    @Bindable
    protected Stage mStage;
    @Bindable
    protected LineupClickListener mClick;
    @Bindable
    protected SimpleDateFormat mDateFormat;

    /**
     * The local field count goes to ViewDataBinding for tracking observable fields; the four views
     * are passed in by the subclass after lookup.
     */
    protected LineupsListItem2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView name
        , android.widget.TextView stageText
        , android.widget.TextView time
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.stageText = stageText;
        this.time = time;
    }
    public final android.widget.ImageView image;
    public final android.widget.TextView name;
    public final android.widget.TextView stageText;
    public final android.widget.TextView time;
    /**
     * Only the subclass writes the variables; callers set them through these methods and read them
     * back through the getters below.
     */
    public abstract void setItem(@Nullable Lineup item);
    public abstract void setStage(@Nullable Stage stage);
    public abstract void setClick(@Nullable LineupClickListener Click);
    public abstract void setDateFormat(@Nullable SimpleDateFormat dateFormat);
    @Nullable
    public Lineup getItem() {
        return mItem;
    }
    @Nullable
    public Stage getStage() {
        return mStage;
    }
    @Nullable
    public LineupClickListener getClick() {
        return mClick;
    }
    @Nullable
    public SimpleDateFormat getDateFormat() {
        return mDateFormat;
    }
    /**
     * Inflates with the app-wide default component; when attachToRoot is false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static LineupsListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineupsListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LineupsListItem2Binding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.lineups_list_item_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LineupsListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineupsListItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the inflated view is detached and gets no layout
        // parameters from a parent.
        return (LineupsListItem2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.lineups_list_item_2, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated; the cast assumes the view came from
     * lineups_list_item_2.
     */
    @NonNull
    public static LineupsListItem2Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineupsListItem2Binding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LineupsListItem2Binding)bind(bindingComponent, view, london.secondscreen.R.layout.lineups_list_item_2);
    }
}
