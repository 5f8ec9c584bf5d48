// Stand-in for Google Play Games services v1 (com.google.android.gms.games.GamesClient).
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    GamesClient() {
    }

    /** Popups would be drawn over this view; the stand-in draws none. */
    public Task<Void> setViewForPopups(View view) {
        return Tasks.forResult(null);
    }
}
