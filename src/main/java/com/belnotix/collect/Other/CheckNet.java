/*
 * Reports true only when the system names an active network and that network is connected; no
 * active network at all yields false.
 */
package com.belnotix.collect.Other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNet {
    Context mContext;

    public CheckNet(Context context) {
        mContext=context;
    }

    public boolean IsInternet() {
        ConnectivityManager manager=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        return info!=null && info.isConnected();
    }
}
