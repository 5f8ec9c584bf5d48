/*
 * Hands out one shared opener whose methods wrap SnapshotsClient.open with the same conflict
 * policy. It opens a snapshot either by the unique name held in existing metadata or by a plain
 * name that may be created. waitForClose returns a task that has already finished, so anything
 * chained on it runs at once.
 */
package hooked.fisher.masters;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Opens saved-game snapshots for PlayGamesManager. Saves close their snapshot through
 * SnapshotsClient.commitAndClose, so no close is ever reported here, and waitForClose does not wait.
 */
public class SnapshotOpener
{
	/**
	 * Created by instance() on first use and then reused; nothing here ever resets it.
	 */
	private static SnapshotOpener instance;

	public static SnapshotOpener instance()
	{
		if (instance == null)
		{
			instance = new SnapshotOpener();
		}
		return instance;
	}

	/**
	 * A task that finishes once the named snapshot is closed. Closes never reach this class, so it
	 * finishes at once; waiting on them would block every save after the first.
	 */
	public Task<Result> waitForClose(String name)
	{
		return Tasks.forResult(null);
	}

	/**
	 * Open the snapshot the metadata names. Conflicts are resolved in favour of the most recently
	 * modified snapshot (policy 3), as readSavedGame does.
	 */
	public Task<SnapshotsClient.DataOrConflict<Snapshot>> openByMetadata(SnapshotsClient client, SnapshotMetadata metadata)
	{
		// Create is always false here, unlike openByName, so this call can only open a snapshot
		// and never make one.
		return client.open(metadata.getUniqueName(), false, 3);
	}

	/**
	 * Open the named snapshot; create makes it when the name does not exist yet.
	 */
	public Task<SnapshotsClient.DataOrConflict<Snapshot>> openByName(SnapshotsClient client, String name, boolean create)
	{
		return client.open(name, create, 3);
	}
}
