// Stand-in for Google Play Games services v1 (com.google.android.gms.games.snapshot.SnapshotMetadataChange).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private SnapshotMetadataChange() {
    }

    /** The in-memory store keeps contents only, so the description is not kept. */
    public static final class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
