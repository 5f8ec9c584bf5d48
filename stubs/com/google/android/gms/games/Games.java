// Stand-in for Google Play Games services v1 (com.google.android.gms.games.Games): one in-memory player store for the process.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

/**
 * The activity and account are ignored, and every caller gets the same shared achievements and
 * snapshots clients.
 */
public final class Games {
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    private static final AchievementsClient achievements = new AchievementsClient();
    private static final SnapshotsClient snapshots = new SnapshotsClient();

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return achievements;
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return snapshots;
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }
}
