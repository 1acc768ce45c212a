/*
 * Receives each refreshed Firebase device token, stores it under "fcmToken" in
 * StaticSharedpreference, then sends it with the stored user "Id" to the server through
 * UserManagement.updateDeviceToken. The local save comes before the upload call.
 */
package com.belnotix.collect.Services;

import android.util.Log;

import com.belnotix.collect.Other.StaticSharedpreference;
import com.belnotix.collect.retrofit_provider.UserManagement;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Map;

/**
 * instance of Device Token Id
 *
 */

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MainActivity";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token");
        Log.v("dip", "from service");

        StaticSharedpreference staticSharedpreference = new StaticSharedpreference(this);
        staticSharedpreference.saveString("fcmToken",refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {

        // The request carries the keys "Uid" and "Device_Token"; the user id is read from
        // preferences at send time, so it is whatever "Id" holds when the token refreshes.
        Map<String,String> map=new HashMap<>();
        String userId = new StaticSharedpreference(getApplicationContext()).getString("Id");
        map.put("Uid",userId);
        map.put("Device_Token",refreshedToken);

        UserManagement userManagement=new UserManagement(getApplicationContext(),map);
        userManagement.updateDeviceToken();

    }

}
