/*
 * Turns incoming Firebase messages into a system notification: onMessageReceived takes the "body"
 * entry of the data payload and hands it to showNotification, which builds a notification that
 * opens MainActivity when tapped. Any exception while building or posting the notification is
 * logged and swallowed, so the message callback returns normally.
 */
package com.belnotix.collect.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belnotix.collect.Activity.MainActivity;
import com.belnotix.collect.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * which is the entry point of the notification
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MainActivity";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: ########## " + remoteMessage.getFrom());

        if (remoteMessage.getData() != null) {

            Log.v("dip", "this is new notifivation  :" + remoteMessage.getNotification());

            ///Calling method to generate notification
            try {
                showNotification(remoteMessage.getData().get("body"));

            } catch (Exception e) {
                Log.d(TAG, " message service me catch me  " + e);
                e.printStackTrace();
            }

        }
    }
    //This method is only generating push notification
    private void showNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);

        // CLEAR_TOP makes an existing MainActivity in the task the top, removing activities above
        // it, rather than stacking another copy on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification, and FLAG_ONE_SHOT lets this pending
        // intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Log.v("dip", "" + messageBody);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Auto-cancel removes the notification when it is tapped, and the sound is the device's
        // default notification ringtone.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                        .setContentTitle("Cash Collect")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is always 0, each new message replaces the notification already shown
        // instead of adding a second one.
        notificationManager.notify(0/* ID of notification */, notificationBuilder.build());


    }


    /*Image According Version
    * return: int R.drawable
    * */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.app_notification2 : R.drawable.app_notification2;

    }
}
