// Stand-in for Google Sign-In (com.google.android.gms.auth.api.Auth): reads the sign-in activity's result intent.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    /**
     * A result intent signs in when it carries an account: the extra "googleSignInAccount" holding the
     * account's id. Without it the result is a failure and the signed-in account stays as it was.
     */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) return null;
            String id = data.getStringExtra("googleSignInAccount");
            GoogleSignInAccount account = id == null ? null : new GoogleSignInAccount(id);
            if (account != null) GoogleSignIn.signedIn = account;
            return new GoogleSignInResult(account);
        }
    };
}
