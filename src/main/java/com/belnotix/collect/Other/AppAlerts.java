/*
 * Shows a two-button alert. Only the positive button runs the given listener, the negative one
 * just closes the dialog, and cancelable decides whether it may be dismissed without pressing a
 * button.
 */
package com.belnotix.collect.Other;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AppAlerts {

    public static void showAlertWithAction(Context context, String title, String message, String positive, String negative,
                                           DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .setCancelable(cancelable)
                .show();
    }
}
