// Stand-in for Google Play Games services v1 (com.google.android.gms.games.SnapshotsClient): saved games kept in memory by name.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Saved games live only in memory for the life of the process, unlike Play Games, which keeps them
 * on its server, so conflicts never arise here.
 */
public class SnapshotsClient {
    /** The committed contents of each saved game, by name. */
    private final Map<String, byte[]> saved = new HashMap<>();
    /** The names of the saved games open now, until they are committed or discarded. */
    private final Set<String> opened = new HashSet<>();

    SnapshotsClient() {
    }

    /**
     * Opens the named saved game; with create, a missing one is made empty, else the open fails. A saved
     * game that is still open can't be opened again. There is one store, so opens never conflict and the
     * policy has nothing to resolve.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean create, int conflictPolicy) {
        if (opened.contains(name)) return Tasks.forException(new IllegalStateException("Snapshot already open: " + name));
        byte[] data = saved.get(name);
        if (data == null && !create) return Tasks.forException(new IllegalStateException("Snapshot not found: " + name));
        if (data == null) {
            data = new byte[0];
            saved.put(name, data);
        }
        opened.add(name);
        return Tasks.forResult(new DataOrConflict<Snapshot>(new OpenSnapshot(name, data), null));
    }

    /** Stores what was written to the snapshot under its name. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        // The metadata change is ignored, so no description or other metadata is kept, whereas
        // Play Games applies it on commit.
        OpenSnapshot open = (OpenSnapshot) snapshot;
        saved.put(open.name, open.data);
        opened.remove(open.name);
        return Tasks.forResult(open);
    }

    /** Closes the snapshot and drops what was written to it. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        opened.remove(((OpenSnapshot) snapshot).name);
        return Tasks.forResult(null);
    }

    public static final class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        private DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    /**
     * This stub never builds one, since open always passes a null conflict.
     */
    public static final class SnapshotConflict {
        private final Snapshot snapshot;

        private SnapshotConflict(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    /** An opened saved game: its name and a copy of its contents that writes replace. */
    private static final class OpenSnapshot implements Snapshot, SnapshotContents, SnapshotMetadata {
        private final String name;
        private byte[] data;

        OpenSnapshot(String name, byte[] data) {
            this.name = name;
            this.data = data.clone();
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public byte[] readFully() {
            return data.clone();
        }

        @Override
        public boolean writeBytes(byte[] content) {
            data = content.clone();
            return true;
        }

        @Override
        public String getUniqueName() {
            return name;
        }
    }
}
