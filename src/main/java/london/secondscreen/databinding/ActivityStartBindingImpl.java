/*
 * Binds the start screen layout. It looks up three buttons, the root layout and a text view from
 * the inflated hierarchy, then on the first pass applies brand fonts read from string resources.
 * There are no variables or observable fields, so a single dirty bit drives a one-time rebind
 * scheduled by invalidateAll.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStartBindingImpl extends ActivityStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from tagged views in the layout; with no includes and no
        // id-only views, every slot comes from a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.mDirtyFlags = -1L;
        // Each mapped view's lookup tag is cleared once the view has been captured, leaving getTag
        // null for these views.
        this.btnLogIn.setTag(null);
        this.btnPreview.setTag(null);
        this.btnSignUp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll comes last so every view field is assigned before the rebind it requests
        // can run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; setting it marks the font setup as pending, and
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so an invalidate that arrives during
        // binding sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 was set; the three buttons share one font resource while the text
        // view uses the light variant.
        if ((dirtyFlags & 0x1L) != 0) {
            london.secondscreen.binding.FontBinding.setFont(this.btnLogIn, this.btnLogIn.getResources().getString(london.secondscreen.R.string.brandable_button_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.btnPreview, this.btnPreview.getResources().getString(london.secondscreen.R.string.brandable_button_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.btnSignUp, this.btnSignUp.getResources().getString(london.secondscreen.R.string.brandable_button_text_font));
            london.secondscreen.binding.FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(london.secondscreen.R.string.brandable_font_light));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
