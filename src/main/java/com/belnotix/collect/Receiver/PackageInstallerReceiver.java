/*
 * Listens for package install and removal broadcasts. When an app is installed, an "AppId" is
 * stored and the installed package matches the name saved under "AppPackage", it asks
 * UserManagement to update the app status on the server. Removals are only logged.
 */
package com.belnotix.collect.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.retrofit_provider.UserManagement;

public class PackageInstallerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.v("dip", "inside receiver ");


        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {

            String packageName = intent.getDataString();
            String databaseId=new StaticSharedpreference(context).getString("AppId");
            Log.v("dip",databaseId);

            // An empty AppId skips the package comparison and the server update entirely.
            if (!databaseId.isEmpty()) {

                String savePackageName = new StaticSharedpreference(context).getString("AppPackage");
                Log.v("dip", "save package name :" + savePackageName);

                // getDataString gives a URI such as "package:com.x.y", so the saved plain name is
                // prefixed with "package:" before comparing, ignoring case.
                if (packageName.equalsIgnoreCase("package:" + savePackageName)) {
                    Log.v("dip", "call for update");
                    UserManagement userManagement = new UserManagement(context);
                    userManagement.updateAppStatus();
                }

            }


            Log.v("dip", packageName);


        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String packageName = intent.getDataString();
            Log.v("dip", "Remove Package Name : " + packageName);
        }
    }
}
