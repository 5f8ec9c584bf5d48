// Stand-in for Google Play Games services v1 (com.google.android.gms.games.snapshot.SnapshotContents).
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Lacks the modifyBytes and isClosed of the Play Games contents.
 */
public interface SnapshotContents {
    byte[] readFully() throws IOException;

    boolean writeBytes(byte[] content);
}
