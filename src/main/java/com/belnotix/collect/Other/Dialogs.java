/*
 * Shows and hides a blocking "Please wait..." progress dialog on the given activity;
 * UserManagement's answer handler calls dismissProgress when a reply or a failure arrives.
 */
package com.belnotix.collect.Other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class Dialogs {
    Activity mActivity;
    ProgressDialog progressDialog;

    public Dialogs(Context context, Activity activity) {
        mActivity=activity;
    }

    public void setProgress() {
        progressDialog=new ProgressDialog(mActivity);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so back cannot close it; only dismissProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when setProgress was never called.
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }
}
