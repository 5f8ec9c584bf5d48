package hooked.fisher.masters.bonus;

import com.badlogic.gdx.utils.TimeUtils;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.MainGame;
import hooked.fisher.masters.screen.GameScreen;

public class BonusCharges {
    /**
     * Per-charge cooldown passed to startCooldown, in the units TimeUtils.a() returns.
     */
    private final int[] cooldowns = {20000, 20000, 20000};
    private GameScreen board;
    private int[] counts;
    private long[] readyTimes;

    public BonusCharges(GameScreen board) {
        this.board = board;
        this.readyTimes = new long[3];
        // Counts are held encoded, so read and write them only through decodeIndex and
        // encodeIndex. Each starts at one charge.
        this.counts = new int[]{FisherBalance.encodeIndex(1), FisherBalance.encodeIndex(1), FisherBalance.encodeIndex(1)};
        // load
        String saved = MainGame.preferences.getString("hFn4kq3Sco", "");
        if (!saved.equals("")) {
            String[] loaded = FisherBalance.decodeSaved(saved, "hFn4kq3Sco").split(" ");
            // The save holds one decoded count per charge, in index order.
            for (int i = 0; i < loaded.length; i++) {
                counts[i] = FisherBalance.encodeIndex(Integer.parseInt(loaded[i]));
            }
        }
    }

    private void save() {
        MainGame.preferences.putString("hFn4kq3Sco", FisherBalance.encodeSaved(
                FisherBalance.decodeIndex(counts[0]) + " " + FisherBalance.decodeIndex(counts[1]) + " " + FisherBalance.decodeIndex(counts[2]),
                "hFn4kq3Sco"
        ));
        MainGame.preferences.flush();
    }

    public void addCount(int index, int amount) {
        counts[index] = FisherBalance.encodeIndex(FisherBalance.decodeIndex(counts[index]) + amount);
        save();
    }

    /**
     * Refused while cooling down or with no charges left; otherwise starts the cooldown and spends
     * one charge, which also saves.
     */
    public void useCharge(int chargeIndex) {
        if (isCoolingDown(chargeIndex) || FisherBalance.decodeIndex(counts[chargeIndex]) == 0) {
            MainGame.stage.p();
            return;
        }
        MainGame.stage.c();
        startCooldown(chargeIndex, cooldowns[chargeIndex]);
        addCount(chargeIndex, -1);
    }

    public void startCooldown(int chargeIndex, long duration) {
        // Never shortens a running cooldown: a ready time already later than the new one is kept.
        if (TimeUtils.a() + duration < readyTimes[chargeIndex]) {
            return;
        }
        readyTimes[chargeIndex] = TimeUtils.a() + duration;
    }

    public boolean isSecondCoolingDown() {
        return isCoolingDown(1);
    }

    public boolean isCoolingDown(int chargeIndex) {
        return readyTimes[chargeIndex] > TimeUtils.a();
    }

    public boolean isThirdCoolingDown() {
        return isCoolingDown(2);
    }

    public boolean isFirstCoolingDown() {
        return isCoolingDown(0);
    }

    public int getCount(int index) {
        return FisherBalance.decodeIndex(counts[index]);
    }

    public long getReadyTime(int index) {
        return readyTimes[index];
    }
}
