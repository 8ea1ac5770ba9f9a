/*
 * Binds one lineup entry, its stage, a click listener and a date format to a list row showing
 * name, time range, artist image, stage title, stage photo and a favourite toggle. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the object lock and refreshes only the views whose inputs changed.
 * Bit 0x10 covers values that never change after construction: listeners, fonts and the hide-time
 * resource. Clicks come back through _internalCallbackOnClick, which forwards them to whatever
 * listener and item are current at that moment.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

public class LineupsListItem2BindingImpl extends LineupsListItem2Binding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout includes no other layouts and has no id-only views, so
     * mapBindings collects just the bound views.
     */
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Stage photo; set to GONE when the stage has no photo file.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Row area whose click reports the item through source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Favourite toggle: its selected state mirrors the favourites lookup for the item id, and its
     * click goes through source id 2.
     */
    @NonNull
    private final android.widget.ImageButton mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * The two listeners carry source ids 1 and 2, which _internalCallbackOnClick switches on. They
     * are created once and attached only on a pass with bit 0x10 set.
     */
    private final android.view.View.OnClickListener mCallback48;

    /**
     * mapBindings walks the inflated root and returns the 8 bound views as an array indexed 0 to
     * 7.
     */
    public LineupsListItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Indices 4, 5, 1 and 6 become the superclass fields image, stageText, name and time, in that
     * argument order; the remaining four are kept as the mboundView fields here.
     */
    private LineupsListItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each view's tag drops the marker mapBindings used to find it.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.stageText.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback47 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        mCallback48 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first pass finds both listeners already built. All four variables
        // are still null at that point.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending variable bits are replaced. Every mask tested in
     * executeBindings (0x19, 0x11, 0x10, 0x12) contains 0x10, so this one bit refreshes every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is left; the layout has no child bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids are the same ones each setter passes to notifyPropertyChanged: 18 item, 34 stage, 5
     * click, 10 dateFormat. An unknown id changes nothing and returns false. A value of the wrong
     * type fails its cast here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setItem((london.secondscreen.model.Lineup) variable);
        }
        else if (34 == variableId) {
            setStage((london.secondscreen.model.Stage) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.lineup.LineupClickListener) variable);
        }
        else if (10 == variableId) {
            setDateFormat((java.text.SimpleDateFormat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always false because no observable fields are tracked. Changes inside a Lineup or Stage that
     * is already set reach the views only when its setter is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The field is written outside the lock and the bit under it. Bit 0x1 feeds the image, name,
     * favourite and time sections.
     */
    @Override
    public void setItem(@Nullable london.secondscreen.model.Lineup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the stage photo, photo visibility and stage title.
     */
    @Override
    public void setStage(@Nullable london.secondscreen.model.Stage Stage) {
        this.mStage = Stage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * The listener is read when a click happens, not while binding, so a new listener takes effect
     * on the next click without a view update.
     */
    @Override
    public void setClick(@Nullable london.secondscreen.ui.lineup.LineupClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds only the time text (mask 0x19).
     */
    @Override
    public void setDateFormat(@Nullable java.text.SimpleDateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Copying and zeroing the flags under the lock means a setter called during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals give the whole pass one consistent set of values even if a setter runs meanwhile.
        london.secondscreen.model.Lineup item = mItem;
        london.secondscreen.model.Stage stage = mStage;
        london.secondscreen.ui.lineup.LineupClickListener click = mClick;
        java.text.SimpleDateFormat dateFormat = mDateFormat;
        boolean itemIsFavorite = false;
        java.lang.String itemImage = null;
        boolean androidBooleanHideLineupTime = false;
        java.lang.String dateFormatFormatGetItemGetFinishTime = null;
        boolean stagePhotoFileIsEmpty = false;
        java.lang.String dateFormatFormatGetItemGetStartTime = null;
        java.lang.String itemName = null;
        long itemGetStartTime = 0;
        java.lang.String itemIdToString = null;
        java.lang.String stringFormatDateFormatFormatGetItemGetStartTim = null;
        java.lang.String stagePhotoFile = null;
        java.lang.String stageTitle = null;
        long itemGetFinishTime = 0;
        long itemId = 0;
        java.lang.String stringFormatDateFormatFormatGetItemGetStartTim1 = null;
        int stagePhotoFileIsEmptyViewGONEViewVISIBLE = 0;

        // Example: with times of 20:00 and 21:30 and an HH:mm format, the text is "20:00 - 21:30".
        // With a null dateFormat both parts stay null and the concatenation yields "null - null".
        // A null item formats 0 for both times.
        if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.getStartTime()
                    itemGetStartTime = item.getStartTime();
                    // read item.getFinishTime()
                    itemGetFinishTime = item.getFinishTime();
                }


                if (dateFormat != null) {
                    // read dateFormat.format(item.getStartTime())
                    dateFormatFormatGetItemGetStartTime = dateFormat.format(itemGetStartTime);
                    // read dateFormat.format(item.getFinishTime())
                    dateFormatFormatGetItemGetFinishTime = dateFormat.format(itemGetFinishTime);
                }
                // read (dateFormat.format(item.getStartTime())) + (" - ")
                stringFormatDateFormatFormatGetItemGetStartTim1 = (dateFormatFormatGetItemGetStartTime) + (" - ");
                // read ((dateFormat.format(item.getStartTime())) + (" - ")) + (dateFormat.format(item.getFinishTime()))
                stringFormatDateFormatFormatGetItemGetStartTim = (stringFormatDateFormatFormatGetItemGetStartTim1) + (dateFormatFormatGetItemGetFinishTime);
        }
        // A null item leaves the image and name null and the id 0, so the favourites lookup still
        // runs, with the string "0".
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                // read item.getImage()
                itemImage = item.getImage();
                // read item.getName()
                itemName = item.getName();
                // read item.getId()
                itemId = item.getId();
            }


                // read Long.toString(item.getId())
                itemIdToString = java.lang.Long.toString(itemId);
                // read FavoritesModel.containsItem(context, Long.toString(item.getId()))
                itemIsFavorite = london.secondscreen.ui.lineup.FavoritesModel.containsItem(getRoot().getContext(), itemIdToString);
        }
        // The boolean resource is read only on a pass with bit 0x10 set, that is, after
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
                // read @bool/hide_lineup_time
                androidBooleanHideLineupTime = this.time.getResources().getBoolean(R.bool.hide_lineup_time);
            if((dirtyFlags & 0x10L) != 0) {
                if(androidBooleanHideLineupTime) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // A null stage leaves the photo path null, and TextUtils.isEmpty treats null as empty, so
        // the photo view becomes GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            if (stage != null) {
                // read stage.getPhotoFile()
                stagePhotoFile = stage.getPhotoFile();
                // read stage.getTitle()
                stageTitle = stage.getTitle();
            }


                // read android.text.TextUtils.isEmpty(stage.getPhotoFile())
                stagePhotoFileIsEmpty = android.text.TextUtils.isEmpty(stagePhotoFile);
            if((dirtyFlags & 0x12L) != 0) {
                if(stagePhotoFileIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read android.text.TextUtils.isEmpty(stage.getPhotoFile()) ? View.GONE : View.VISIBLE
                stagePhotoFileIsEmptyViewGONEViewVISIBLE = stagePhotoFileIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The placeholder drawable is passed in for ImageBinding to use alongside the image path.
        if ((dirtyFlags & 0x11L) != 0) {
            // read AppCompatResources.getDrawable(image.getContext(), R.drawable.placeholder)
            ImageBinding.loadImage(this.image, itemImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.placeholder));
            this.mboundView7.setSelected(itemIsFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
        }
        // Listeners and fonts are applied only on a full pass, because no setter sets bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView3.setOnClickListener(mCallback47);
            this.mboundView7.setOnClickListener(mCallback48);
            FontBinding.setFont(this.name,  this.name.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.stageText,  this.stageText.getResources().getString(R.string.brandable_font_bold));
            // INVISIBLE rather than GONE keeps the time's space in the layout when the resource
            // hides it.
            this.time.setVisibility(androidBooleanHideLineupTime ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            FontBinding.setFont(this.time,  this.time.getResources().getString(R.string.brandable_font_light));
        }
        // Unlike the artist image, the stage photo is loaded with no placeholder drawable.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setVisibility(stagePhotoFileIsEmptyViewGONEViewVISIBLE);
            ImageBinding.loadImage(this.mboundView2, stagePhotoFile, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stageText, stageTitle);
        }
        // Runs when the item, the date format or the static bit changes, so the initial pass also
        // sets the time text.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, stringFormatDateFormatFormatGetItemGetStartTim);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        london.secondscreen.ui.lineup.LineupClickListener click = mClick;
        // item
        london.secondscreen.model.Lineup item = mItem;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A null listener makes either click a no-op. The item is passed as it is and may be null.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Source 1 is the row area, mboundView3.
                    click.onLineupClick(item);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Source 2 is the favourite button, mboundView7.
                    click.onFavorClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): stage
        flag 2 (0x4L): click
        flag 3 (0x8L): dateFormat
        flag 4 (0x10L): static values
        flag 5 (0x20L): androidBooleanHideLineupTime
        flag 6 (0x40L): androidBooleanHideLineupTime
        flag 7 (0x80L): stagePhotoFileIsEmpty
        flag 8 (0x100L): stagePhotoFileIsEmpty
    flag mapping end*/
}
