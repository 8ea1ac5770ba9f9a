package london.secondscreen.ui.lineup;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Collections;

/**
 * The user's favourite lineups: their ids, kept as a string set in the default shared preferences.
 */
public class FavoritesModel {
    public static final String KEY_FAVORITES = "favorites";

    public static boolean containsItem(Context context, String id) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(KEY_FAVORITES, Collections.<String>emptySet()).contains(id);
    }
}
