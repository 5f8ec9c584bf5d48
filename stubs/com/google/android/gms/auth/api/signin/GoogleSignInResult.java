// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInResult): successful when it holds an account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;

/**
 * Success here means only that an account is present, whereas Google Sign-In decides it from the
 * result's Status.
 */
public class GoogleSignInResult implements Result {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
