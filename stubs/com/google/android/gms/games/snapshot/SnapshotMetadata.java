// Stand-in for Google Play Games services v1 (com.google.android.gms.games.snapshot.SnapshotMetadata).
package com.google.android.gms.games.snapshot;

/**
 * Has only getUniqueName out of the many Play Games metadata getters.
 */
public interface SnapshotMetadata {
    String getUniqueName();
}
