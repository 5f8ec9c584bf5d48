// Stand-in for Google Play Games services v1 (com.google.android.gms.games.snapshot.Snapshot).
package com.google.android.gms.games.snapshot;

/**
 * Lacks getMetadata, which the Play Games Snapshot has.
 */
public interface Snapshot {
    SnapshotContents getSnapshotContents();
}
