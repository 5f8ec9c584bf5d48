package hooked.fisher.masters;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class PlayGamesManager
{
	// Client used to sign in with Google APIs
	private GoogleSignInClient signInClient = null;
	// Client variables
	private AchievementsClient achievementsClient;
	private SnapshotsClient snapshotsClient;
	// Variables
	private AndroidLauncher launcher;
	private int pendingRequestCode;

	/**
	 * The int passed to unlockAchievement indexes this array, so entry order is part of the
	 * contract. An index outside 0..8 throws ArrayIndexOutOfBoundsException.
	 */
	private final String[] achievementIds = {"CgkIhJnMttMJEAIQAQ",
			"CgkIhJnMttMJEAIQAg","CgkIhJnMttMJEAIQAw",
			"CgkIhJnMttMJEAIQBA","CgkIhJnMttMJEAIQBQ",
			"CgkIhJnMttMJEAIQBg","CgkIhJnMttMJEAIQBw",
			"CgkIhJnMttMJEAIQCA","CgkIhJnMttMJEAIQCg"};

	public PlayGamesManager(AndroidLauncher launcher)
	{
		this.launcher = launcher;

		// SnapshotsClient keeps saved games in the Drive app folder, so that scope is needed
		// alongside the games scope.
		signInClient = GoogleSignIn.getClient(launcher,
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
				.requestScopes(Games.SCOPE_GAMES)
				.requestScopes(Drive.SCOPE_APPFOLDER)
				.build());
	}

    /**
     * Read the saved game and hand its contents to the game screen.
     */
    private Task<byte[]> readSavedGame()
    {
        // The name matches the fallback in openSnapshot, so loads and saves use one slot. Passing
        // true creates the snapshot when none exists yet.
        return snapshotsClient.open("fisher_save", true, 3)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e)
					{
						System.out.println("Error while opening Snapshot.");
                    }
                }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,byte[]>() {
                    @Override
                    public byte[] then(Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
                    {
                        // A failed or conflicting open has no snapshot to read, so nothing is loaded.
                        if (!task.isSuccessful() || task.getResult().isConflict()) return null;
                        Snapshot snapshot = task.getResult().getData();
                        try {
                            return snapshot.getSnapshotContents().readFully();
                        } catch (IOException e) {
							System.out.println("Error while reading Snapshot.");
                            return null;
                        } finally {
                            // Closed unchanged, so later opens of the same name can proceed.
                            snapshotsClient.discardAndClose(snapshot);
                        }
                    }
                }).addOnCompleteListener(new OnCompleteListener<byte[]>() {
                    @Override
                    public void onComplete(Task<byte[]> task)
                    {
                        if (task.getResult() == null) return;
                        // The bytes are decoded with the platform default charset, the same one
                        // saveGame's getBytes() uses, so text round-trips on one device.
                        GameScreen.setPendingProgress(new String(task.getResult()));
                    }
                });
    }

	/**
	 * Clear the client variables.
	 */
	private void clearClients()
	{
		achievementsClient = null;
		snapshotsClient = null;
	}

	/**
	 * Start a sign-in activity, storing the cause for starting.
	 * @param requestCode Cause.
	 */
	public void startSignIn(int requestCode)
	{
		// Only the latest cause is kept. onActivityResult reads it to resume the action once
		// sign-in succeeds.
		pendingRequestCode = requestCode;
		// The activity always runs under RC_SIGN_IN, so the launcher must forward that code to
		// onActivityResult.
		launcher.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
	}

	/**
	 * Attempts to log in silently.
	 */
	public void signInSilently()
	{
		signInClient.silentSignIn()
				.addOnCompleteListener(launcher, new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(Task<GoogleSignInAccount> task)
					{
						if (task.isSuccessful())
						{
							System.out.println("signInSilently: success");
							onSignedIn(task.getResult());
						}
						else
						{
							System.out.println("signInSilently: failure, " + task.getException());
							// With the clients null, the client checks in unlockAchievement,
							// loadGame, showAchievements and saveGame turn those calls into
							// no-ops.
							clearClients();
						}
					}
				});
	}

	/**
	 * Sign-out.
	 */
	public void signOut()
	{
		// Without a cached account there is nothing to sign out of.
		if (!isSignedIn())
		{
			return;
		}
		signInClient.signOut().addOnCompleteListener(launcher, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task)
			{
				// This runs whether or not sign-out succeeded.
				clearClients();
			}
		});
	}

	/**
	 * Unlock an achievement.
	 * @param achievementIndex Index into achievementIds.
	 */
	public void unlockAchievement(int achievementIndex)
	{
		// isSignedIn can be true from a cached account before onSignedIn has built the clients,
		// hence the null check.
		if (isSignedIn() && achievementsClient != null)
		{
			achievementsClient.unlock(achievementIds[achievementIndex]);
		}
	}

	/**
	 * Load the saved game, signing in first if needed.
	 */
	public void loadGame()
    {
        if (isSignedIn())
        {
            // Signed in but with no client yet: the load is dropped rather than prompting for
            // sign-in.
            if (snapshotsClient == null)
            {
                return;
            }
            readSavedGame();
        }
        else
        {
            // After sign-in, onActivityResult calls loadGame again.
            startSignIn(RC_LOAD_GAME);
        }
    }

	/**
	 * Show an intent with all achievements.
	 */
	public void showAchievements()
	{
		if (isSignedIn())
		{
			if (achievementsClient == null)
			{
				return;
			}
			achievementsClient.getAchievementsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent)
						{
							// onActivityResult only handles RC_SIGN_IN, so the result of this
							// screen is ignored.
							launcher.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
						}
					});
		} else
		{
			startSignIn(RC_ACHIEVEMENT_UI);
		}
	}

	/**
	 * Handle a successful sign-in.
	 * @param googleSignInAccount Account used to sign in successfully.
	 */
	private void onSignedIn(GoogleSignInAccount googleSignInAccount)
	{
		// The clients must exist before any pending action is resumed. onActivityResult relies on
		// this running first.
		achievementsClient = Games.getAchievementsClient(launcher, googleSignInAccount);
		snapshotsClient = Games.getSnapshotsClient(launcher, googleSignInAccount);
		// Unlock popups are attached to the root content view so they draw over the game.
		Games.getGamesClient(launcher, googleSignInAccount)
				.setViewForPopups(launcher.findViewById(android.R.id.content));

		launcher.screen.unlockShipAchievements();
	}

	/**
	 * Determines if the user is logged in to Google APIs using this class.
	 * @return True if the user is logged in.
	 */
	public boolean isSignedIn()
	{
		// Any cached account counts, including one from an earlier run.
		return (GoogleSignIn.getLastSignedInAccount(launcher) != null);
	}

	/**
	 * Handle the result of the sign-in activity and resume the pending action.
	 */
	public void onActivityResult(int requestCode, Intent data)
	{
		switch (requestCode)
		{
			case RC_SIGN_IN:
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

				if (result != null && result.isSuccess())
				{
					onSignedIn(result.getSignInAccount());
					// Resumes the action that caused the sign-in prompt.
					if (pendingRequestCode == RC_SHOW_SAVE_SLOTS) {
						showSaveSlots();
					} else if (pendingRequestCode == RC_ACHIEVEMENT_UI) {
						showAchievements();
					} else if (pendingRequestCode == RC_LOAD_GAME)
                    {
                        loadGame();
                    }
				}
				else
				{
					// A cancelled or failed sign-in leaves the clients null, so later calls stay
					// no-ops.
					clearClients();
				}
				break;
		}
	}

    /**
     * Save the given data to the snapshot.
     */
    public void saveGame(final String data)
    {
        if (isSignedIn() && snapshotsClient != null)
        {
            openSnapshot(null).addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                @Override
                public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> openResult)
                {
                    // Whichever snapshot comes back is fully overwritten by writeSnapshot, so the
                    // new data replaces both sides of a conflict.
                    Snapshot snapshot = resolveConflict(openResult);
                    if (snapshot == null)
                    {
                        return;
                    }
                    // Write out player state to the snapshot in the background.
                    writeSnapshot(snapshot, data.getBytes()).addOnCompleteListener(
                            new OnCompleteListener<SnapshotMetadata>() {
                                @Override
                                public void onComplete(Task<SnapshotMetadata> task) {
                                    if (task.isSuccessful()) {
										System.out.println("Snapshot saved!");
                                    } else {
										System.out.println("Snapshot not saved...");
                                    }
                                }
                            }) ;
                }
            });
        }
    }

	/**
	 * Open the snapshot given the meta data.
	 *
	 * @param metadata Metadata in a given snapshot.
	 */
	private Task<SnapshotsClient.DataOrConflict<Snapshot>> openSnapshot(final SnapshotMetadata metadata)
	{
		// Use the name from the metadata when it has one, otherwise "fisher_save".
		final boolean usingMetadata = metadata != null && metadata.getUniqueName() != null;

		if (usingMetadata)
        {
			System.out.println("Opening snapshot using metadata: " + metadata);
        }
        else
        {
			System.out.println("Opening snapshot using currentSaveName: fisher_save");
        }

		// saveGame always passes null, so saves go to the same name readSavedGame opens.
		final String fileName = usingMetadata ? metadata.getUniqueName() : "fisher_save";

		// The open is chained after waitForClose for the same name, and only starts once that task
		// finishes.
		return SnapshotOpener.instance()
				.waitForClose(fileName).addOnFailureListener(
						new OnFailureListener() {
							@Override
							public void onFailure(Exception e)
							{
								System.out.println("There was a problem waiting for the file to close!");
							}
						}).continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>()
				{
					@Override
					public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<Result> task)
					{
						// true creates the snapshot when the name does not exist yet.
						return (usingMetadata ? SnapshotOpener.instance().openByMetadata(snapshotsClient, metadata) :
								SnapshotOpener.instance().openByName(snapshotsClient, fileName, true)).addOnFailureListener(new OnFailureListener() {
									@Override
									public void onFailure(Exception e)
									{
										System.out.println("Error failure...");
									}
								});
					}
				});
	}

	public void showSaveSlots()
    {

	}

    /**
     * Write the data to the snapshot and commit it.
     *
     * @return Task with the metadata of the committed snapshot.
     */
    private Task<SnapshotMetadata> writeSnapshot(final Snapshot snapshot, final byte[] data)
    {
        // Set the data payload for the snapshot.
        snapshot.getSnapshotContents().writeBytes(data);

        // commitAndClose closes the snapshot, so it must not be written again after this.
        return snapshotsClient.commitAndClose(snapshot,
                new SnapshotMetadataChange.Builder().setDescription("Fisher Saved Game").build());
    }

	/**
	 * Resolve conflicting opens of a snapshot
	 *
	 * @param result Potential conflict.
	 * @return Snapshot or null;
	 */
	private Snapshot resolveConflict(SnapshotsClient.DataOrConflict<Snapshot> result)
	{
		if (!result.isConflict())
		{
			return result.getData();
		}
		else
		{
			System.out.println("Open resulted in a conflict!");
		}
		// In a conflict, the snapshot from getConflict() is the one returned.
		return result.getConflict().getSnapshot();
	}

	/** Request code used to invoke sign in. */
	public static final int RC_SIGN_IN = 9001;
	/**
	 * These codes must differ from each other, because pendingRequestCode is matched against them.
	 */
	private static final int RC_SHOW_SAVE_SLOTS = 9003;
	private static final int RC_ACHIEVEMENT_UI = 9002;
    private static final int RC_LOAD_GAME = 9004;
}
