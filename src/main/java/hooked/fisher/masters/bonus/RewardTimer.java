/*
 * Schedules a repeating reward and stores claimCount and the encoded nextTime together as one
 * space-separated preferences entry. tick drives the state. While no reward is pending, it counts
 * down a random 2000 to 4000 ticks. Then, if board.shipIndex is above 0 and no next time is set,
 * it claims the first index that tryClaim accepts, which sets a time one day ahead. Once that time
 * has passed, setNextTime(0) clears rewardIndex and starts a new countdown.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;

public class RewardTimer
{
    private GameScreen game;
    public int rewardIndex;
    private int countdown;
    private int claimCount;
    private long nextTime;

    public RewardTimer(GameScreen fisherGame)
    {
        game = fisherGame;
        // nextTime always holds the encoded form. It is saved and parsed back as-is, and decoded
        // only in getNextTime.
        nextTime = FisherBalance.encodeTimestamp(0);
        claimCount = 0;
        rewardIndex = -1;
        String saved = GameScreen.preferences.getString("h7gTba9U2B", "");
        saved = FisherBalance.decodeSaved(saved, "h7gTba9U2B");
        if(!saved.equals(""))
        {
            String[] vals = saved.split(" ");
            if(vals.length > 0) claimCount = Integer.parseInt(vals[0]);
            if(vals.length > 1) nextTime = Long.parseLong(vals[1]);
        }
        // This restores the last claimed index so a pending reward survives a reload; tick clears
        // it once its stored time has passed.
        if(claimCount != 0) rewardIndex = claimCount - 1;
        resetCountdown();
    }

    private void save()
    {
        String saved = claimCount + " " + nextTime;
        saved = FisherBalance.encodeSaved(saved, "h7gTba9U2B");
        GameScreen.preferences.putString("h7gTba9U2B", saved);
        GameScreen.preferences.flush();
    }

    public long getNextTime()
    {
        return FisherBalance.decodeTimestamp(nextTime);
    }

    public void resetCountdown()
    {
        countdown = MathUtils.random(2000, 4000);
    }

    public void tick()
    {
        // -10000 marks a round where no index could be claimed, and tick does nothing until
        // resetCountdown runs again, for example through setNextTime(0).
        if(countdown == -10000) return;
        if(rewardIndex == -1)
        {
            if(countdown < 0)
            {
                if(game.board.shipIndex > 0)
                {
                    if(getNextTime() == 0)
                    {
                        // Search starts at the last claimed position and wraps. For example,
                        // claimCount 2 tries 2 and then 3, and if both are refused the next loop
                        // retries from 0. With claimCount 4 this loop is skipped.
                        for(int i = claimCount; i < 4; i++)
                        {
                            if(!tryClaim(i)) continue;
                            break;
                        }
                        if(rewardIndex == -1)
                        {
                            // The empty body is intended: the condition calls tryClaim, and the
                            // loop ends at the first success.
                            for(int i = 0; i < 4 && !tryClaim(i); i++);
                        }
                        if(rewardIndex == -1) countdown = -10000;
                    }
                }
            }
            else
            {
                countdown--;
            }
        }
        else if(getNextTime() < TimeUtils.millis())
        {
            setNextTime(0);
        }
    }

    public void setNextTime(long time)
    {
        nextTime = FisherBalance.encodeTimestamp(time);
        save();
        if(time == 0)
        {
            rewardIndex = -1;
            resetCountdown();
        }
    }

    private boolean tryClaim(int index)
    {
        // Index 0, or any index whose game.items.isUnlocked(index + 100) is true, is skipped.
        if(index == 0 || game.items.isUnlocked(index + 100))
        {
            return false;
        }
        // claimCount is set before setNextTime because setNextTime saves, so the new count is
        // written with the new time.
        claimCount = index + 1;
        // next reward becomes available one day later
        setNextTime(TimeUtils.millis() + 86400000L);
        // rewardIndex is assigned after setNextTime, because a nonzero time leaves rewardIndex
        // untouched there.
        rewardIndex = index;
        game.board.loadSpecialAnim();
        return true;
    }
}
