/*
 * Keeps only a context and exposes no methods of its own to the page.
 */
package com.belnotix.collect.Other;

import android.content.Context;

// The object RulesWebViewActivity hands the rules page as "JSInterface".
public class JavaScriptInterface {
    Context mContext;

    public JavaScriptInterface(Context context) {
        mContext=context;
    }
}
