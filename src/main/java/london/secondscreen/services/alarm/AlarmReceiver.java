/*
 * Schedules, cancels and shows reminder notifications. addReminder packs a reminder's details into
 * extras on an intent aimed back at this receiver and sets a wake-up alarm for the calendar time.
 * When the alarm fires, onReceive reads those extras, and showNotification picks a tap target from
 * them: a post, a lineup, a user profile, a chat or the app's launch screen. The reminders
 * preferences file records each scheduled id so clearReminders can cancel them all. Dismissing a
 * notification broadcasts a notification_cancelled action back here, which onReceive drops.
 */
package london.secondscreen.services.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

import london.secondscreen.R;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;

/**
 * Handle the reminder alarms.
 * Allow a reminder to be scheduled so that a push notification is shown
 * when the reminder expires. Tapping on the notification opens the related content.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The extra keys shared by the intent that getIntent builds and the reads in onReceive; any
     * change must keep both sides identical.
     */
    public static final String EXTRA_PARAM_ID = "london.secondscreen.services.alarm.ID";
    /**
     * This is the same string as TrackerAlarmReceiver.EXTRA_PARAM_MESSAGE, so both receivers read
     * the message under one key.
     */
    public static final String EXTRA_PARAM_MESSAGE = "london.secondscreen.services.alarm.MESSAGE";
    public static final String EXTRA_PARAM_USER_NAME = "london.secondscreen.services.alarm.USER_NAME";
    public static final String EXTRA_PARAM_SHAREABLE_ID = "london.secondscreen.services.alarm.SHAREABLE_ID";
    public static final String EXTRA_PARAM_SHAREABLE_TYPE = "london.secondscreen.services.alarm.SHAREABLE_TYPE";

    public static final String EXTRA_PARAM_CHAT_ID = "london.secondscreen.services.alarm.CHAT_ID";
    public static final String EXTRA_MESSAGE_ID = "london.secondscreen.services.alarm.MESSAGE_ID";

    // Preferences file holding the id of each scheduled reminder.
    private static final String PREFS_REMINDERS = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Ignore any cancellation intents.
        if (intent.getAction() != null) {
            // Only dismissal broadcasts carry this action. Alarm broadcasts carry the reminder id
            // as their action, so they pass through to the notification.
            if (intent.getAction().equals("notification_cancelled")) {
                return;
            }
        }

        // Get the information out from the intent.
        String message = intent.getStringExtra(EXTRA_PARAM_MESSAGE);
        String userName = intent.getStringExtra(EXTRA_PARAM_USER_NAME);
        String shareableId = intent.getStringExtra(EXTRA_PARAM_SHAREABLE_ID);
        String shareableType = intent.getStringExtra(EXTRA_PARAM_SHAREABLE_TYPE);
        String chatId = intent.getStringExtra(EXTRA_PARAM_CHAT_ID);
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);

        // When the extra is absent, the id falls back to 100. Every such notification then shares
        // id 100 and replaces the one shown before it.
        int id = intent.getIntExtra(EXTRA_PARAM_ID, 100);

        // Send the notification.
        notifyUser(context, id, message, shareableId, shareableType, userName, chatId, messageId);
    }

    /**
     * id, message and userName are always put, even when null. The other four values are added
     * only when non-null, and a reader's getStringExtra returns null for them in either case. Note
     * that this method takes shareableType before shareableId, the reverse of the order used by
     * notifyUser and addReminder.
     */
    public static Intent getIntent(
            Context context,
            int id,
            String message,
            String shareableType,
            String shareableId,
            String userName,
            String chatId,
            String messageId,
            Class<?> clazz) {

        // Setup the intent.
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_PARAM_ID, id);
        intent.putExtra(EXTRA_PARAM_MESSAGE, message);
        intent.putExtra(EXTRA_PARAM_USER_NAME, userName);

        if(shareableType != null) {
            intent.putExtra(EXTRA_PARAM_SHAREABLE_TYPE, shareableType);
        }

        if(shareableId != null) {
            intent.putExtra(EXTRA_PARAM_SHAREABLE_ID, shareableId);
        }

        if(chatId != null) {
            intent.putExtra(EXTRA_PARAM_CHAT_ID, chatId);
        }

        if(messageId != null) {
            intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        }

        return intent;
    }

    /**
     * Only swaps the argument order: shareableId and shareableType arrive here in that order and
     * are passed to showNotification as shareableType, shareableId.
     */
    public static void notifyUser(Context context, int id, String message, String shareableId, String shareableType, String userName, String chatId, String messageId) {

        // Show the notification.
        showNotification(context, id, message, shareableType, shareableId, userName, chatId, messageId);
    }

    /**
     * Makes one alarm per id. For example, ids 5 and 7 give the actions "5" and "7", so two
     * separate alarms fire. Scheduling id 5 again replaces its earlier time and extras.
     */
    public static void addReminder(Context context, int id, String message, String shareableId, String shareableType, String userName, Calendar calendar) {

        Intent intent = getIntent(context, id, message, shareableType, shareableId, userName, null, null, AlarmReceiver.class);
        // Every reminder uses request code 11 and the same component, and extras are ignored when
        // PendingIntents are matched. The id as action is therefore what keeps each reminder's
        // PendingIntent distinct; without it, a second reminder would replace the first.
        intent.setAction(String.valueOf(id));
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching PendingIntent with the
        // new reminder's details.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Make sure previous reminders are cleared.
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP wakes the device at the wall-clock time. On newer Android versions, set may
        // be delivered later than requested, because the system can batch inexact alarms.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                pendingIntent
        );
        // Keep the id, so that clearReminders can rebuild this reminder's distinct PendingIntent.
        context.getSharedPreferences(PREFS_REMINDERS, Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(id), true).apply();
    }

    /**
     * Rebuilds an intent that matches addReminder's by component, action and request code 11. Its
     * extras are null, but extras do not affect matching, so cancel finds the scheduled alarm. The
     * id is then dropped from the preferences file.
     */
    public static void clearReminder(Context context, int id) {
        Intent intent = getIntent(context, id, null, null, null, null, null, null, AlarmReceiver.class);
        intent.setAction(String.valueOf(id));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        context.getSharedPreferences(PREFS_REMINDERS, Context.MODE_PRIVATE).edit().remove(String.valueOf(id)).apply();
    }

    /**
     * First cancels every recorded id. It then cancels the action-less intent at request code 11,
     * which matches only a PendingIntent built with no action.
     */
    public static void clearReminders(Context context) {
        for (String id : context.getSharedPreferences(PREFS_REMINDERS, Context.MODE_PRIVATE).getAll().keySet()) {
            // addReminder writes each key as String.valueOf(id), so parseInt turns it back into
            // the id. A key that is not an integer would throw NumberFormatException.
            clearReminder(context, Integer.parseInt(id));
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Show a notification that opens the shared content, user profile, chat or the app.
     *
     * @param message
     */
    public static void showNotification(Context context, int id, String message, String shareableType, String shareableId, String userName, String chatId, String messageId) {

        PendingIntent pendingIntent;

        // A post or lineup target needs both the type and the id. If only one of them is set, the
        // checks fall through to userName, then chatId, then the launch screen.
        if (shareableType != null && shareableId != null) {
            // Type matching ignores case, so "Post" and "POST" both open the post screen.
            if (shareableType.equalsIgnoreCase("post")) {
                Intent postIntent = new Intent(context, PostDetailActivity.class);
                // shareableId must be numeric, because parseLong throws NumberFormatException
                // otherwise and no notification is shown.
                postIntent.putExtra("postId", Long.parseLong(shareableId));
                postIntent.putExtra("title", context.getString(R.string.title_post));
                postIntent.putExtra("pushLabel", "postId");
                postIntent.putExtra("pushValue", Long.parseLong(shareableId));

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // The parent stack makes Back go to the activity's declared parent instead of
                // leaving the app. The notification id as request code keeps each notification's
                // extras apart, as extras don't count when PendingIntents are matched.
                stackBuilder.addNextIntentWithParentStack(postIntent);
                pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

            } else if (shareableType.equalsIgnoreCase("lineup")) {
                Intent artistIntent = new Intent(context, ArtistsActivity.class);
                artistIntent.putExtra("lineupId", Long.parseLong(shareableId));
                artistIntent.putExtra("pushLabel", "artist: " + shareableId);
                artistIntent.putExtra("pushValue", Long.parseLong(shareableId));

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addNextIntentWithParentStack(artistIntent);
                pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                // An unknown shareable type falls back to the app's launch intent, the same as the
                // final else. The named package must have a launch activity, since
                // getLaunchIntentForPackage returns null otherwise.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("london.secondscreen.nottinghill");
                launchIntent.putExtra("pushLabel", "DIRECT");
                launchIntent.putExtra("content", "notifications://");
                // Request code 0 makes all launch-screen notifications share one PendingIntent.
                // Their extras are the same constants, so FLAG_UPDATE_CURRENT's rewrite changes
                // nothing.
                pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

        } else if (userName != null) {
            Intent profileIntent = new Intent(context, UserProfileActivity.class);
            profileIntent.putExtra("title", "@" + userName);
            profileIntent.putExtra("userName", userName);
            profileIntent.putExtra("pushLabel", "userName: " + userName);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(profileIntent);
            pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatId != null) {
            // The chat id travels under the userName key, so MessageActivity receives it as a user
            // name.
            Intent chatIntent = new Intent(context, MessageActivity.class);
            chatIntent.putExtra("userName", chatId);
            chatIntent.putExtra("title", "@" + chatId);
            chatIntent.putExtra("pushLabel", "chatId");
            chatIntent.putExtra("pushValue", chatId);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(chatIntent);
            pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("london.secondscreen.nottinghill");
            launchIntent.putExtra("pushLabel", "DIRECT");
            launchIntent.putExtra("content", "notifications://");
            pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // On Android O and later, this channel id must name an existing channel; the block below
        // creates it when it is absent, before notify runs. The timeout of 86400000 ms is 24 hours
        // (86,400 s × 1000). The lights flash 1000 ms on and 100 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.notification_icon_color))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setLights(ContextCompat.getColor(context, R.color.colorPrimary), 1000, 100)
                .setTimeoutAfter(86400000);

        // On Android O and later, the channel's settings govern sound rather than this call.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pendingIntent);

        // Setup the deletion intent.
        Intent deleteIntent = new Intent(context, AlarmReceiver.class);
        deleteIntent.setAction("notification_cancelled");
        // Every notification shares request code 10, and FLAG_CANCEL_CURRENT replaces the previous
        // delete PendingIntent each time. Older notifications then lose their delete broadcast,
        // which onReceive would drop anyway.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 10, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        // Get an instance of the Notification manager
        final NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Build the notification and notify using the Notification Manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Setup the channel ID for Android O.
            final String channelId = context.getString(R.string.default_notification_channel_id);

            // The channel is created once. Later calls find it and reuse its current settings,
            // including any the user has changed.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = createNotificationChannel(context, channelId);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager.notify(id, builder.build());
    }

    /**
     * Called only on API 26 and later, because NotificationChannel does not exist before Android
     * O. TrackerAlarmReceiver calls it too, so both receivers share one channel configuration.
     */
    public static NotificationChannel createNotificationChannel(Context context, String channelId) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_name) + " channel", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // The channel asks for private lockscreen visibility, while each builder asks for public
        // visibility per notification.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        return notificationChannel;
    }
}
