/*
 * Checks that installing the saved app package reports the saved AppId and user id to
 * UpdateAppStatus.php, while an install with no AppId, an install of another package and a removal
 * send nothing.
 */
package com.belnotix.collect.Receiver;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

public class PackageInstallerReceiverTest extends ServerTest {
    /**
     * Preferences share the app's "collect" file, so values saved here are the ones the receiver
     * reads.
     */
    Context context=RuntimeEnvironment.getApplication();
    StaticSharedpreference preference=new StaticSharedpreference(context);

    // Hands the broadcast to the receivers that the manifest registers for it, as the system does;
    // Robolectric's own delivery skips filters with a data scheme.
    void broadcast(String action, String packageName) throws Exception {
        // The package: data scheme is what package-scheme intent filters match.
        Intent intent=new Intent(action,Uri.parse("package:"+packageName));
        // Only receivers registered for this intent are found, and each gets a new instance, as
        // the system does for a manifest receiver.
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent,0)) {
            ((BroadcastReceiver)Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context,intent);
        }
        settle();
    }

    @Test
    public void installOfSavedAppIsReported() throws Exception {
        // Id, AppId and package are all saved before the broadcast, since the report reads them
        // when it is sent.
        preference.saveString("Id","5");
        preference.saveString("AppId","12");
        preference.saveString("AppPackage","com.example.game");
        answer(200,"{\"message\":\"App status updated\"}");
        broadcast(Intent.ACTION_PACKAGE_ADDED,"com.example.game");

        HttpUrl form=sent("UpdateAppStatus.php");
        assertEquals("5",form.queryParameter("Uid"));
        assertEquals("12",form.queryParameter("AppId"));
    }

    @Test
    public void otherPackageNoAppIdOrRemovalReportNothing() throws Exception {
        preference.saveString("AppPackage","com.example.game");
        // The package matches but no AppId is saved yet, so nothing is sent.
        broadcast(Intent.ACTION_PACKAGE_ADDED,"com.example.game");
        preference.saveString("AppId","12");
        // AppId is saved now, but the package differs from the saved one.
        broadcast(Intent.ACTION_PACKAGE_ADDED,"com.example.other");
        // Removing the saved package reports nothing either.
        broadcast(Intent.ACTION_PACKAGE_REMOVED,"com.example.game");
        assertEquals(0,server.getRequestCount());
    }
}
