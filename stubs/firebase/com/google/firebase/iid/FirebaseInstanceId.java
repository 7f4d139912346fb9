/*
 * Stand-in for Firebase's FirebaseInstanceId, which no served package holds and whose tokens come
 * from Google's servers. It hands out one random token for the app's process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase's getToken can return null.
     */
    public String getToken() {
        return token;
    }
}
