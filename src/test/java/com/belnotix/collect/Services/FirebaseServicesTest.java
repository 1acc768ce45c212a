/*
 * Checks the app's Firebase services the way the system reaches them, by the action named in the
 * manifest. start() resolves the action to a service class and has Robolectric create and start
 * that service. The token test seeds a user Id and queues a server reply. It then checks that the
 * token is saved in preferences and posted to UpdateDeviceToken.php. The message test checks the
 * title, text and target of the notification the service posts.
 */
package com.belnotix.collect.Services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.belnotix.collect.Activity.MainActivity;
import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.ServerTest;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

public class FirebaseServicesTest extends ServerTest {
    Context context=RuntimeEnvironment.getApplication();

    // Starts the service that the manifest names for the intent, as the system does.
    Service start(Intent intent) throws Exception {
        // Setting the package limits resolution to this app's manifest. If no service there
        // handles the action, resolveService gives null and the next line throws.
        intent.setPackage(context.getPackageName());
        String name=context.getPackageManager().resolveService(intent,0).serviceInfo.name;
        // startCommand passes flags 0 and start id 1 to onStartCommand, which hands the event to
        // the app's subclass.
        return Robolectric.buildService(Class.forName(name).asSubclass(Service.class),intent).create().startCommand(0,1).get();
    }

    @Test
    public void tokenRefreshSavesAndSendsToken() throws Exception {
        // The service reads this Id and sends it as Uid, which is why "5" is checked below.
        new StaticSharedpreference(context).saveString("Id","5");
        answer(200,"{\"message\":\"Device token updated\"}");
        start(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        // Waits for the token upload and its callback, so the request and the saved preference can
        // be checked.
        settle();

        // The stub keeps one token per process, so this equals the token the service read.
        String token=FirebaseInstanceId.getInstance().getToken();
        assertEquals(token,new StaticSharedpreference(context).getString("fcmToken"));
        HttpUrl form=sent("UpdateDeviceToken.php");
        assertEquals("5",form.queryParameter("Uid"));
        assertEquals(token,form.queryParameter("Device_Token"));
    }

    @Test
    public void messagePostsNotificationThatOpensMain() throws Exception {
        // The extras become the message data: from "server", body "Task done". The message has no
        // notification part, so the text shown must come from the data.
        start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from","server").putExtra("body","Task done"));

        // Expects the notification to be posted with id 0.
        Notification notification=shadowOf((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Cash Collect",notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Task done",notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the notification must launch MainActivity.
        assertEquals(MainActivity.class.getName(),shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
