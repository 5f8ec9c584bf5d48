/*
 * Specialises FlightEffect for money: the base class scatters and flies the coin icons, and
 * removeIfDone pays the stored amount into the board in the same step that drops the effect from
 * coinEffects.
 */
package hooked.fisher.masters.effects;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

/**
 * Money won somewhere on the screen: five coins fly to the money counter. The amount is paid when
 * the last coin lands, so until then the board counts it as still flying.
 */
public class CoinEffect extends FlightEffect {

    private double amount;

    public CoinEffect(float x, float y, double amount) {
        // Five coins, scattered up to 60 either way, start 0.05 s apart and are drawn 40 wide, so
        // the last lands 0.3 + 4 × 0.05 + 0.5 = 1.0 s after creation.
        super(x, y, GameScreen.findSprite("icon_money"), 5, 60, 0.05f, 40);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void removeIfDone(Fishing board) {
        if (landed()) {
            board.coinEffects.c(this, false);
            // The amount reaches the board only here, after landed() holds.
            board.addCoins(amount);
            GameScreen.soundEffects.playMoney();
        }
    }
}
