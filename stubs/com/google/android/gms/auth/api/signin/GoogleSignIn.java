// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): nobody is signed in until a sign-in result says so.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    /** The account of the last successful sign-in result (Auth.GoogleSignInApi), or null. */
    public static GoogleSignInAccount signedIn;

    /**
     * The activity and options are ignored; every client here shares one signed-in account.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }
}
