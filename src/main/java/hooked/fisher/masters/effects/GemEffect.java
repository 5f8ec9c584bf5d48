/*
 * Specialises FlightEffect for crystals: removeIfDone adds the stored count to the board and drops
 * the effect from gemEffects once the last icon lands.
 */
package hooked.fisher.masters.effects;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.board.Fishing;

/**
 * Crystals won somewhere on the screen: three crystals fly to the crystal counter; the amount is
 * credited when the last one lands.
 */
public class GemEffect extends FlightEffect {

    private int amount;

    public GemEffect(float x, float y, int amount) {
        // The last of three crystals, 0.08 s apart, lands 0.3 + 2 × 0.08 + 0.5 = 0.96 s after
        // creation.
        super(x, y, GameScreen.findSprite("icon_crystal"), 3, 50, 0.08f, 44);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void removeIfDone(Fishing board) {
        if (landed()) {
            board.gemEffects.c(this, false);
            board.addCrystals(amount);
            GameScreen.soundEffects.playAward();
        }
    }
}
