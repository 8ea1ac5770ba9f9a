/*
 * Checks the alarm receivers and the notifications they post, using Robolectric's shadows of the
 * alarm and notification managers. The first test schedules, fires and clears lineup reminders.
 * The second calls AlarmReceiver directly with various types and ids and checks which screen each
 * notification's tap opens, and with which extra. The third broadcasts to the tracker receiver.
 * tapOf reads a notification's content intent back for these checks.
 */
package london.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import london.secondscreen.nottinghill.NottingHillMainActivity;
import london.secondscreen.nottinghill.tracker.TrackerActivity;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.services.alarm.TrackerAlarmReceiver;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The screen that a tap on notification id opens: the last intent of its stack. */
    private Intent tapOf(int id) {
        // A content PendingIntent can hold a stack of intents; the last one is the screen shown on
        // top.
        Notification notification = shadowOf(mNotifications).getNotification(id);
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private void fire(int id, String message, String type, String shareableId, String userName, String chatId) {
        // Calls onReceive directly, so the notification is posted at once, with no broadcast or
        // looper idle needed.
        new AlarmReceiver().onReceive(mApp, AlarmReceiver.getIntent(mApp, id, message, type, shareableId, userName, chatId, null, AlarmReceiver.class));
    }

    @Test
    public void reminderFiresAtItsTimeAndOpensLineupUntilCleared() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR, 1);
        // Adding the same id twice still leaves one scheduled alarm, so the second add replaces
        // the first rather than duplicating it.
        AlarmReceiver.addReminder(mApp, 5, "Starts soon", "42", "lineup", null, at);
        AlarmReceiver.addReminder(mApp, 5, "Starts soon", "42", "lineup", null, at);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        // Sending the alarm's PendingIntent delivers a broadcast, which runs only once the main
        // looper is idled.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Starts soon", shadowOf(mNotifications).getNotification(5).extras.getString(Notification.EXTRA_TEXT));
        ArtistsActivity lineup = Robolectric.buildActivity(ArtistsActivity.class, tapOf(5)).setup().get();
        // The tap opens ArtistsActivity, whose content view shows the lineupId extra as text, here
        // "42".
        assertEquals("42", ((TextView) lineup.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getText().toString());

        // clearReminder cancels by id, and clearReminders then also removes the alarm added for id
        // 6.
        AlarmReceiver.clearReminder(mApp, 5);
        assertEquals(0, alarms.getScheduledAlarms().size());
        AlarmReceiver.addReminder(mApp, 6, "Starts soon", "43", "lineup", null, at);
        AlarmReceiver.clearReminders(mApp);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmPostsNotificationThatOpensItsContent() {
        fire(1, "New post", "post", "11", null, null);
        assertEquals("New post", shadowOf(mNotifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(PostDetailActivity.class.getName(), tapOf(1).getComponent().getClassName());
        // The shareable id "11" arrives as a long extra, not as a string.
        assertEquals(11L, tapOf(1).getLongExtra("postId", 0));
        fire(7, "Another post", "post", "14", null, null);
        // Firing id 7 leaves notification 1's extra at 11, so each notification keeps its own
        // content intent.
        assertEquals(11L, tapOf(1).getLongExtra("postId", 0));
        assertEquals(14L, tapOf(7).getLongExtra("postId", 0));

        // With type "lineup" the user name is not used, and the tap opens the lineup with id 12.
        fire(2, "On stage", "lineup", "12", "ignored", null);
        assertEquals(ArtistsActivity.class.getName(), tapOf(2).getComponent().getClassName());
        assertEquals(12L, tapOf(2).getLongExtra("lineupId", 0));

        // With no type, a user name opens the profile even when a chat id is also given. With only
        // a chat id, the message screen opens and receives that chat id as its userName extra.
        fire(3, "Followed you", null, null, "ana", "chat-1");
        assertEquals(UserProfileActivity.class.getName(), tapOf(3).getComponent().getClassName());
        assertEquals("ana", tapOf(3).getStringExtra("userName"));

        fire(4, "New message", null, null, null, "bob");
        assertEquals(MessageActivity.class.getName(), tapOf(4).getComponent().getClassName());
        assertEquals("bob", tapOf(4).getStringExtra("userName"));

        // An unrecognised type such as "video", or no type and no names at all, opens the main
        // screen with the notifications content.
        fire(5, "Hello", "video", "13", null, null);
        fire(6, "Hello", null, null, null, null);
        for (int id : new int[]{5, 6}) {
            assertEquals(NottingHillMainActivity.class.getName(), tapOf(id).getComponent().getClassName());
            assertEquals("notifications://", tapOf(id).getStringExtra("content"));
        }
        // Posting all of these notifications created a single channel.
        assertEquals(1, mNotifications.getNotificationChannels().size());

        // Cancelling id 8, which was never posted, leaves all seven posted notifications, ids 1
        // through 7, in place.
        new AlarmReceiver().onReceive(mApp, new Intent("notification_cancelled").putExtra(AlarmReceiver.EXTRA_PARAM_ID, 8));
        assertEquals(7, shadowOf(mNotifications).size());
    }

    @Test
    public void trackerReminderOpensTrackerScreen() {
        // This is sent as a real broadcast, so the looper must be idled before the notification
        // exists.
        mApp.sendBroadcast(new Intent(mApp, TrackerAlarmReceiver.class).putExtra(TrackerAlarmReceiver.EXTRA_PARAM_MESSAGE, "Find the floats"));
        shadowOf(Looper.getMainLooper()).idle();
        // The tracker notification is posted under the fixed id -2000.
        assertEquals("Find the floats", shadowOf(mNotifications).getNotification(-2000).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TrackerActivity.class.getName(), tapOf(-2000).getComponent().getClassName());
        assertTrue(tapOf(-2000).hasExtra("content"));
    }
}
