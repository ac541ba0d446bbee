/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt and no registry here
 * serves. The app signs in with its own server's token, so there is no Firebase session to end.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
