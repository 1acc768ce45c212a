/*
 * Stores and reads strings in the app's private "collect" preferences file. Every instance opens
 * that same file, so a value written through one instance is read back through any other.
 */
package com.belnotix.collect.Other;

import android.content.Context;
import android.content.SharedPreferences;

public class StaticSharedpreference {
    SharedPreferences preferences;

    public StaticSharedpreference(Context context) {
        preferences=context.getSharedPreferences("collect", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but reads through these preferences see the new
        // value at once.
        preferences.edit().putString(key,value).apply();
    }

    // "" when nothing is saved under the key.
    public String getString(String key) {
        return preferences.getString(key,"");
    }
}
