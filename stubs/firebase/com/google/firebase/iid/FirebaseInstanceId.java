// Stand-in for Firebase's FirebaseInstanceId, which no registry here serves: only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance=new FirebaseInstanceId();
    private final String token=UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    // This install's token: made once, kept for the process.
    public String getToken() {
        // Never null here, whereas Firebase's getToken returns null until a token has been made.
        return token;
    }
}
