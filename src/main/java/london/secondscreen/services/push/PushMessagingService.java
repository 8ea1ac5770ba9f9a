package london.secondscreen.services.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import london.secondscreen.MyApplication;

/**
 * Receives the app's push token and hands each new one to the app, which sends it to the users
 * server.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        ((MyApplication) getApplication()).sendPushToken(token);
    }
}
