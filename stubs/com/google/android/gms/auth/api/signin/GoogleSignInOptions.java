/*
 * Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt: what the
 * app asks the account picker for.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class Builder {

        private String serverClientId;

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
