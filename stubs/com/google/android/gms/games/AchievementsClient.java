// Stand-in for Google Play Games services v1 (com.google.android.gms.games.AchievementsClient): achievements unlock into an in-memory set.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlocks only fill this in-memory set, and nothing reaches the Play Games server.
 */
public class AchievementsClient {
    /** The ids of the unlocked achievements. */
    public final Set<String> unlocked = new LinkedHashSet<>();

    AchievementsClient() {
    }

    public void unlock(String id) {
        unlocked.add(id);
    }

    /** The intent of the achievements screen. */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
