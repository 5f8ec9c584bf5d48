// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The intent of the sign-in activity; its result intent goes to Auth.GoogleSignInApi. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Succeeds with the signed-in account; fails while nobody is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.signedIn != null) return Tasks.forResult(GoogleSignIn.signedIn);
        return Tasks.forException(new IllegalStateException("Sign in required"));
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Tasks.forResult(null);
    }
}
