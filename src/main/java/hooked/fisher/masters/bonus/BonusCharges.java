/*
 * Tracks three bonus charges, each with a stored count and an in-memory cooldown deadline. Counts
 * are loaded from preferences in the constructor, and every change made through addCount writes
 * all three back under the same key. useCharge ties these together. It refuses with a tap sound
 * when the charge is cooling down or empty. Otherwise it plays the bust sound, starts that
 * charge's cooldown and takes one from its count. Deadlines are absolute TimeUtils.millis()
 * values, and this class never saves them.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.utils.TimeUtils;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

public class BonusCharges {
    /**
     * Per-charge cooldown passed to startCooldown, in milliseconds (as TimeUtils.millis()).
     */
    private final int[] cooldowns = {20000, 20000, 20000};
    private Fishing board;
    private int[] counts;
    /**
     * Absolute millisecond deadline per charge; the initial zero is already past, so a fresh
     * charge is ready.
     */
    private long[] readyTimes;

    public BonusCharges(Fishing board) {
        this.board = board;
        this.readyTimes = new long[3];
        // Counts are held encoded, so read and write them only through decodeAmount and
        // encodeAmount. Each starts at one charge.
        this.counts = new int[]{FisherBalance.encodeAmount(1), FisherBalance.encodeAmount(1), FisherBalance.encodeAmount(1)};
        // load
        String saved = GameScreen.preferences.getString("hFn4kq3Sco", "");
        // Only a stored value replaces the defaults, so without a save each charge keeps one.
        if (!saved.equals("")) {
            String[] loaded = FisherBalance.decodeSaved(saved, "hFn4kq3Sco").split(" ");
            // Each stored field fills the matching slot in order; a save with fewer fields leaves
            // the later slots at one.
            for (int i = 0; i < loaded.length; i++) {
                counts[i] = FisherBalance.encodeAmount(Integer.parseInt(loaded[i]));
            }
        }
    }

    private void save() {
        // Writes the three decoded counts space-separated, encoded with the same key the
        // constructor decodes with.
        GameScreen.preferences.putString("hFn4kq3Sco", FisherBalance.encodeSaved(
                FisherBalance.decodeAmount(counts[0]) + " " + FisherBalance.decodeAmount(counts[1]) + " " + FisherBalance.decodeAmount(counts[2]),
                "hFn4kq3Sco"
        ));
        GameScreen.preferences.flush();
    }

    public void addCount(int index, int amount) {
        // A negative amount subtracts; useCharge checks for zero before passing minus one.
        counts[index] = FisherBalance.encodeAmount(FisherBalance.decodeAmount(counts[index]) + amount);
        save();
    }

    public void useCharge(int chargeIndex) {
        if (isCoolingDown(chargeIndex) || FisherBalance.decodeAmount(counts[chargeIndex]) == 0) {
            GameScreen.soundEffects.playTap();
            return;
        }
        GameScreen.soundEffects.playBust();
        // The cooldown starts before the decrement, so the save in addCount runs after the charge
        // is already blocked.
        startCooldown(chargeIndex, cooldowns[chargeIndex]);
        addCount(chargeIndex, -1);
    }

    public void startCooldown(int chargeIndex, long duration) {
        // Keeps whichever deadline is later: with a deadline of 30000 and now at 5000, a 20000
        // cooldown would end at 25000, so the existing deadline stands.
        if (TimeUtils.millis() + duration < readyTimes[chargeIndex]) {
            return;
        }
        readyTimes[chargeIndex] = TimeUtils.millis() + duration;
    }

    public boolean isSecondCoolingDown() {
        return isCoolingDown(1);
    }

    public boolean isCoolingDown(int chargeIndex) {
        // Strictly greater, so at exactly the deadline the charge counts as ready.
        return readyTimes[chargeIndex] > TimeUtils.millis();
    }

    public boolean isThirdCoolingDown() {
        return isCoolingDown(2);
    }

    public boolean isFirstCoolingDown() {
        return isCoolingDown(0);
    }

    public int getCount(int index) {
        return FisherBalance.decodeAmount(counts[index]);
    }

    public long getReadyTime(int index) {
        return readyTimes[index];
    }
}
