/*
 * Resolves this app's three data-binding layouts. A layout resource id becomes a small local
 * number, and the root view's tag must match that layout's expected tag before the matching
 * binding class is built. getLayoutId goes the other way, from a root tag to the resource id.
 * convertBrIdToString names bindable properties by their numeric ids. All lookup tables are static
 * and are filled once, when the class loads.
 */
package london.secondscreen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import london.secondscreen.databinding.ActivityStartBindingImpl;
import london.secondscreen.databinding.FragmentComingSoonBindingImpl;
import london.secondscreen.databinding.LineupsListItem2BindingImpl;

/**
 * Maps the app's data-binding layouts to their binding classes, in the form the data-binding
 * compiler generates.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for an absent key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYSTART = 1;

  private static final int LAYOUT_FRAGMENTCOMINGSOON = 2;

  private static final int LAYOUT_LINEUPSLISTITEM2 = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(london.secondscreen.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(london.secondscreen.R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(london.secondscreen.R.layout.lineups_list_item_2, LAYOUT_LINEUPSLISTITEM2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_coming_soon gives 2 and leads to the second case, while a
    // layout id not in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is known, a root with no tag throws rather than returning null, because
      // its tag cannot be checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag, so a view inflated from another layout but
      // passed with this id fails with the tag it carried.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMINGSOON: {
          if ("layout/fragment_coming_soon_0".equals(tag)) {
            return new FragmentComingSoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEUPSLISTITEM2: {
          if ("layout/lineups_list_item_2_0".equals(tag)) {
            return new LineupsListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lineups_list_item_2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Always returns null, whatever the layout id, so none of these layouts is bound from an array
   * of root views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag; for example, "layout/activity_start_0" gives
    // R.layout.activity_start.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry; for example, 18 gives "item" and 6 gives
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "click");
      sKeys.put(10, "dateFormat");
      sKeys.put(18, "item");
      sKeys.put(34, "stage");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_start_0", london.secondscreen.R.layout.activity_start);
      sKeys.put("layout/fragment_coming_soon_0", london.secondscreen.R.layout.fragment_coming_soon);
      sKeys.put("layout/lineups_list_item_2_0", london.secondscreen.R.layout.lineups_list_item_2);
    }
  }
}
