/*
 * Drives the main activity under Robolectric. It covers the menu list and the screen that an item
 * tap or a content extra opens. It also covers the Bluetooth prompt and location permission
 * request at start, and the consent step before the item at position 1 opens a web page. The tests
 * share the app's default SharedPreferences. The tests that are not about the start prompt set
 * doNotAskMeAgain first.
 */
package london.secondscreen.nottinghill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import net.crowdconnected.androidcolocator.CoLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The application's default preferences; the ecosystem test reads back the token the activity
     * saves here.
     */
    private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private NottingHillMainActivity start(Intent intent) {
        return Robolectric.buildActivity(NottingHillMainActivity.class, intent).setup().get();
    }

    /**
     * The cast assumes the list is the content view's first child, as it is whenever the menu is
     * on screen.
     */
    private static ListView menu(Activity activity) {
        return (ListView) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    @Test
    public void menuListsItemsAndTapShowsComingSoon() {
        mPrefs.edit().putBoolean("doNotAskMeAgain", true).apply();
        NottingHillMainActivity activity = start(null);
        ListView list = menu(activity);
        // Three entries; position 1 is the one the ecosystem test taps.
        assertEquals(3, list.getCount());
        assertEquals("Map", list.getItemAtPosition(0));
        assertEquals("Notifications", list.getItemAtPosition(2));

        // Opening Notifications sets the title and shows a screen with the logo image. Back then
        // restores the very same ListView instance, not a new one.
        shadowOf(list).performItemClick(2);
        assertEquals("Notifications", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.logo_image));

        activity.onBackPressed();
        assertSame(list, menu(activity));
    }

    @Test
    public void contentExtraOpensItsItem() {
        mPrefs.edit().putBoolean("doNotAskMeAgain", true).apply();
        // The content extra opens the Notifications item at start, with the same title and logo as
        // a tap.
        NottingHillMainActivity activity = start(new Intent().putExtra("content", "notifications://"));
        assertEquals("Notifications", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.logo_image));
    }

    @Test
    public void locatorStartsAndAsksForBluetoothThenLocation() {
        // Bluetooth off makes the start show the enable prompt; no permission is requested while
        // that prompt is open.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        NottingHillMainActivity activity = start(null);
        assertSame(activity.getApplication(), CoLocator.instance().application);
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting launches the system's enable request for a result; idling lets the click's
        // posted work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult enable = shadow.getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());

        // After an OK result the permission request is not immediate but posted with a delay.
        // Advancing the looper 200 ms lets it run, asking for fine location, coarse location and
        // Bluetooth in that order.
        shadow.receiveResult(enable.intent, Activity.RESULT_OK, null);
        assertNull(shadow.getLastRequestedPermission());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH}, shadow.getLastRequestedPermission().requestedPermissions);

        // Declining Bluetooth, or cancelling its dialog, still asks for location.
        NottingHillMainActivity declined = start(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each new start in this test shows a fresh prompt, since nothing has been saved to skip
        // it. A CANCELED result from the enable request still leads to the permission request.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(declined).receiveResult(shadowOf(declined).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNotNull(shadowOf(declined).getLastRequestedPermission());
        // The negative button ends in the same permission request.
        NottingHillMainActivity cancelled = start(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(cancelled).getLastRequestedPermission());
        // Cancelling the dialog with no button also still asks.
        NottingHillMainActivity backedOut = start(null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(backedOut).getLastRequestedPermission());

        // "Don't show this message again": the next start asks for location alone.
        ((CheckBox) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setChecked(true);
        // The checkbox is the first child of the first dialog's custom view. After checking it,
        // the dialog record is cleared, so a null here shows the next start opened no dialog while
        // still requesting permissions.
        ShadowDialog.reset();
        NottingHillMainActivity again = start(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void ecosystemAsksOnceThenOpensPageWithSavedToken() {
        mPrefs.edit().putBoolean("doNotAskMeAgain", true).apply();
        NottingHillMainActivity activity = start(null);
        // Drops whatever the start launched, so the next check sees only what the tap starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(menu(activity)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap shows the consent dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting saves a token under EcosystemToken and opens the page with that token as its
        // uid parameter.
        String token = mPrefs.getString("EcosystemToken", null);
        assertNotNull(token);
        String page = "https://ecosystem.life/NottingHillCarnival?uid=" + token;
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());

        // A second tap opens the same page without asking again, through a Custom Tabs intent
        // recognised by its session extra.
        shadowOf(menu(activity)).performItemClick(1);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
