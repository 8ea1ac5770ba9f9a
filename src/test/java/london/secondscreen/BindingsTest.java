/*
 * Inflates the app's binding layouts under Robolectric and checks what they display. The first
 * test binds a lineup row twice with different item and stage pairs, checking text, visibility,
 * image, favourite state and fonts, and that taps on the row and on the favourite button reach the
 * listener with the bound lineup. The second test checks the fonts on the start and coming-soon
 * views and that the logo field is the view found by its id. Views without binding fields are
 * reached by their child position.
 */
package london.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import london.secondscreen.databinding.ActivityStartBinding;
import london.secondscreen.databinding.FragmentComingSoonBinding;
import london.secondscreen.databinding.LineupsListItem2Binding;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.ui.lineup.FavoritesModel;
import london.secondscreen.ui.lineup.LineupClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Gson mGson = new Gson();

    /**
     * Reads the family name that Robolectric recorded when the view's typeface was created.
     */
    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void lineupRowShowsItemStageFavouriteAndPassesTaps() {
        // Marks lineup "7" as a favourite before binding, so the first item (id 7) shows its
        // favourite button selected and the second (id 8) does not.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putStringSet(FavoritesModel.KEY_FAVORITES, Collections.singleton("7")).apply();
        // Using UTC keeps the expected times independent of the machine's zone. 36000000 ms is 10
        // hours after the epoch, so "10:00"; 39600000 ms is 11 hours, so "11:00".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> taps = new ArrayList<>();
        LineupsListItem2Binding binding = LineupsListItem2Binding.inflate(LayoutInflater.from(mApp));
        // The row is the root's third child, the stage photo is the root's second child, and the
        // favourite button is the row's third child.
        ViewGroup row = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(2);
        ImageView stagePhoto = (ImageView) ((ViewGroup) binding.getRoot()).getChildAt(1);
        View favourite = row.getChildAt(2);
        binding.setDateFormat(format);
        binding.setClick(new LineupClickListener() {
            @Override
            public void onLineupClick(Lineup lineup) {
                taps.add("row " + lineup.getId());
            }

            @Override
            public void onFavorClick(Lineup lineup) {
                taps.add("favourite " + lineup.getId());
            }
        });

        binding.setItem(mGson.fromJson("{\"id\":7,\"name\":\"Steel Band\",\"startTime\":36000000,\"finishTime\":39600000}", Lineup.class));
        binding.setStage(mGson.fromJson("{\"title\":\"Main stage\",\"photoFile\":\"file:///nowhere/stage.png\"}", Stage.class));
        // Bound values are applied later, so executePendingBindings forces them before the
        // assertions.
        binding.executePendingBindings();
        assertEquals("Steel Band", binding.name.getText().toString());
        assertEquals("10:00 - 11:00", binding.time.getText().toString());
        assertEquals(View.VISIBLE, binding.time.getVisibility());
        assertEquals("Main stage", binding.stageText.getText().toString());
        assertEquals(View.VISIBLE, stagePhoto.getVisibility());
        // This item has no image address, so the image view keeps the placeholder drawable.
        assertEquals(R.drawable.placeholder, shadowOf(binding.image.getDrawable()).getCreatedFromResId());
        assertTrue(favourite.isSelected());
        assertEquals("sans-serif-black", font(binding.name));
        assertEquals("sans-serif-light", font(binding.time));

        // The row tap must reach onLineupClick and the favourite tap onFavorClick, both with the
        // bound lineup id 7.
        row.performClick();
        favourite.performClick();
        assertEquals(List.of("row 7", "favourite 7"), taps);

        // The second item has no times and an image address that the test cannot load, so the
        // placeholder remains. Its stage's empty photoFile hides the stage photo.
        binding.setItem(mGson.fromJson("{\"id\":8,\"name\":\"Sound System\",\"image\":\"file:///nowhere/act.png\"}", Lineup.class));
        binding.setStage(mGson.fromJson("{\"title\":\"Side stage\",\"photoFile\":\"\"}", Stage.class));
        binding.executePendingBindings();
        assertEquals("Sound System", binding.name.getText().toString());
        assertEquals("Side stage", binding.stageText.getText().toString());
        assertEquals(View.GONE, stagePhoto.getVisibility());
        assertEquals(R.drawable.placeholder, shadowOf(binding.image.getDrawable()).getCreatedFromResId());
        assertFalse(favourite.isSelected());
        // After rebinding, the listener receives lineup id 8; this is the third tap recorded.
        favourite.performClick();
        assertEquals("favourite 8", taps.get(2));
    }

    @Test
    public void startAndComingSoonGetBrandFonts() {
        ActivityStartBinding start = ActivityStartBinding.inflate(LayoutInflater.from(mApp));
        start.executePendingBindings();
        assertEquals("sans-serif-medium", font(start.btnLogIn));
        assertEquals("sans-serif-medium", font(start.btnPreview));
        assertEquals("sans-serif-medium", font(start.btnSignUp));
        // The root's fourth child is a text view with no binding field, so it is reached by
        // position.
        assertEquals("sans-serif-light", font((TextView) ((ViewGroup) start.getRoot()).getChildAt(3)));

        FragmentComingSoonBinding comingSoon = FragmentComingSoonBinding.inflate(LayoutInflater.from(mApp));
        comingSoon.executePendingBindings();
        assertEquals("sans-serif-black", font((TextView) ((ViewGroup) comingSoon.getRoot()).getChildAt(0)));
        // The generated field must be the same view the layout holds under logo_image.
        assertSame(comingSoon.logoImage, comingSoon.getRoot().findViewById(R.id.logo_image));
    }
}
