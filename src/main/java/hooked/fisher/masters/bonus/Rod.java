/*
 * Runs a staged task whose goal for each stage comes from stageTargets. count moves through three
 * states: -1 while a timer runs, 0 up to target while taps are counted, and -2 after the result is
 * spawned. Stage, count and target are saved as one encoded preferences entry after every change.
 * update waits for tutorial step 5. It then starts counting when the timer expires, re-shows the
 * prompt while counting and advances from a finished stage. spawnResult adds a GemEffect and ends
 * the stage.
 */
package hooked.fisher.masters.bonus;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.board.Fishing;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.dialog.SpriteText;

public class Rod
{
    private Fishing board;
    public float timer;
    public float progress;
    private int stage;
    private int count;

    // target count for each stage, indexed by stage - 1
    private final int[] stageTargets = {
        100, 5,
        200, 2,
        300, 25
    };

    private int target;

    public Rod(Fishing board)
    {
        this.board = board;
        progress = -1;
        String saved = GameScreen.preferences.getString("kU3bAg6Qva", "");
        if(!saved.equals(""))
        {
            saved = FisherBalance.decodeSaved(saved, "kU3bAg6Qva");
            String[] vals = saved.split(" ");
            if(vals.length > 0) stage = Integer.parseInt(vals[0]);
            if(vals.length > 1) count = Integer.parseInt(vals[1]);
            if(vals.length > 2) target = Integer.parseInt(vals[2]);
        }
        // A stage restored in its waiting state restarts its timer at 20.
        if(count == -1) timer = 20;
        if(stage == 0)
        {
            // Only a fresh save has stage 0. advanceStage moves it to stage 1 and saves, and the
            // timer is then shortened to 10 from the 20 that advanceStage sets.
            advanceStage();
            timer = 10;
        }
        hideHookPrompt();
    }

    /**
     * Callers only advance from stage 0 or from a stage below stageTargets.length, so
     * stageTargets[stage - 1] stays in range.
     */
    private void advanceStage()
    {
        stage++;
        count = -1;
        // For example, stage 2 gets stageTargets[1] = 5.
        target = stageTargets[stage - 1];
        progress = 0;
        timer = 20;
        saveProgress();
    }

    private void hideHookPrompt()
    {
        board.missionButton.a(false);
    }

    private void saveProgress()
    {
        String saved = FisherBalance.joinInts(" ", new int[] {stage, count, target});
        saved = FisherBalance.encodeSaved(saved, "kU3bAg6Qva");
        GameScreen.preferences.putString("kU3bAg6Qva", saved);
        GameScreen.preferences.flush();
    }

    private void showHookPrompt()
    {
        board.missionButton.a(true);
        board.missionButton.setPanelY(300);
    }

    /**
     * Nothing happens until a stage exists and board.game.tutorial.getStep() reaches 5.
     */
    public void update(float dt)
    {
        if(stage == 0) return;
        if(board.game.tutorial.getStep() < 5) return;
        if(count == -1)
        {
            if(timer < 0)
            {
                // Counting starts only after the wait, and it is saved at once so a reload resumes
                // in the counting state.
                count = 0;
                saveProgress();
                showHookPrompt();
            }
            else
            {
                timer -= dt;
            }
        }
        // While counting, the prompt is shown again whenever board.missionButton.r() returns
        // false.
        if(count >= 0 && !board.missionButton.r())
        {
            showHookPrompt();
        }
        // This catches a stage that was saved as finished but not advanced. The final stage stays
        // at -2 because stage then equals stageTargets.length.
        if(count == -2 && stage < stageTargets.length)
        {
            advanceStage();
        }
    }

    public int getState()
    {
        return count;
    }

    public int getStage()
    {
        return stage;
    }

    public String getStageName()
    {
        // Stage is capped at the text count, and the current target fills the placeholders.
        int cur = Math.min(stage, LocalizedStrings.catchActionTexts.length);
        return SpriteText.fillPlaceholders(LocalizedStrings.catchActionTexts[cur - 1], target);
    }

    public void tapPrimary()
    {
        // Each stage is counted by exactly one tap method: stages 1, 3 and 5 here, 2 and 6 in
        // tapSecondary, and 4 in tapTertiary.
        if(stage == 1 || stage == 3 || stage == 5) advanceCount(1);
    }

    public void tapSecondary()
    {
        if(stage == 2 || stage == 6) advanceCount(1);
    }

    public void tapTertiary()
    {
        if(stage == 4) advanceCount(1);
    }

    private void advanceCount(int amount)
    {
        // Taps are ignored once the target is reached and while the timer is still running or the
        // stage is finished (-1 or -2). So count never goes past target, for example 5 of 5.
        if(count >= target) return;
        if(count < 0) return;
        count += amount;
        saveProgress();
        // progress is set back to 0 only on the tap that reaches the target exactly.
        if(count == target) progress = 0;
    }

    public void spawnResult(boolean wasBomb)
    {
        // The last argument is 10 after a bomb and 5 otherwise.
        board.gemEffects.add(new GemEffect(
                board.game.dialog.getBoundsX() + 403,
                board.game.dialog.getBoundsY() + 178,
                wasBomb ? 10 : 5));
        // The -2 state is saved before advanceStage. If the stage cannot advance, the saved state
        // still marks it finished.
        count = -2;
        saveProgress();
        hideHookPrompt();
        if(stage < stageTargets.length) advanceStage();
    }

    public int getTarget()
    {
        return target;
    }
}
