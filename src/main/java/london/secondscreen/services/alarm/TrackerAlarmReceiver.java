/*
 * Shows a single tracker reminder notification when its alarm broadcast arrives. The tap target
 * comes from two string resources. One is a fully qualified activity class name, resolved by
 * reflection with MainActivity as the fallback; the other is an optional content extra. Styling,
 * the dismissal broadcast and channel creation follow AlarmReceiver's pattern, reusing its channel
 * factory, and a fixed notification id means a new reminder replaces the previous one.
 */
package london.secondscreen.services.alarm;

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
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

/**
 * Handle the tracker reminder alarm.
 * Shows a push notification that opens the configured tracker screen,
 * or the main screen when none is configured.
 */
public class TrackerAlarmReceiver extends BroadcastReceiver {

    /**
     * This is the same key string as AlarmReceiver.EXTRA_PARAM_MESSAGE, so an intent built by
     * AlarmReceiver.getIntent carries a message that is readable here.
     */
    public static final String EXTRA_PARAM_MESSAGE = "london.secondscreen.services.alarm.MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Ignore any cancellation intents.
        if (intent.getAction() != null) {
            // Dismissal broadcasts from this class's own delete intent stop here without posting
            // anything.
            if (intent.getAction().equals("notification_cancelled")) {
                return;
            }
        }

        // Get the information out from the intent.
        String message = intent.getStringExtra(EXTRA_PARAM_MESSAGE);

        Intent reminderIntent = null;
        String reminderActivity = context.getString(R.string.tracker_reminder_activity);
        // An empty resource skips the lookup, and a name with no matching class is swallowed by
        // the catch. Both cases lead to MainActivity.
        if (!TextUtils.isEmpty(reminderActivity)) {
            try {
                // The resource must hold a fully qualified class name, because Class.forName does
                // not resolve short names.
                Class<?> activityClass = Class.forName(reminderActivity);
                reminderIntent = new Intent(context, activityClass);
            } catch (ClassNotFoundException ignored) {
            }
        }
        if (reminderIntent == null) {
            reminderIntent = new Intent(context, MainActivity.class);
        }

        String content = context.getString(R.string.tracker_reminder_content);
        // The extra is added only when non-empty, so the target sees no content extra at all
        // rather than an empty one.
        if (!TextUtils.isEmpty(content)) {
            reminderIntent.putExtra("content", content);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(reminderIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity and
        // rewrites its extras on each reminder.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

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

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(pendingIntent);

        // Setup the deletion intent.
        Intent deleteIntent = new Intent(context, TrackerAlarmReceiver.class);
        deleteIntent.setAction("notification_cancelled");
        // It uses the same request code and action as AlarmReceiver's delete intent but a
        // different component. The two PendingIntents therefore stay separate, and each dismissal
        // returns to the receiver that posted it.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 10, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        // Get an instance of the Notification manager
        final NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Build the notification and notify using the Notification Manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Setup the channel ID for Android O.
            final String channelId = context.getString(R.string.default_notification_channel_id);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                // Reusing AlarmReceiver's factory means whichever receiver creates the channel
                // first, it gets the same settings.
                notificationChannel = AlarmReceiver.createNotificationChannel(context, channelId);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // A fixed id makes each tracker reminder replace the previous one instead of stacking.
        notificationManager.notify(-2000, builder.build());
    }

}
