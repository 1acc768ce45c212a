// Stand-in for Firebase's RemoteMessage, which no registry here serves: a data message made from an
// intent's extras, "from" naming the sender; it carries no notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String,String> data=new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from=extras.getString("from");
        for (String key : extras.keySet()) {
            // Keeps "from" in the data too, whereas Firebase's getData leaves out reserved keys
            // such as from.
            data.put(key,extras.getString(key));
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String,String> getData() {
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }
}
