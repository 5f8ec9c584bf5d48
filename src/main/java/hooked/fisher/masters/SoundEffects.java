/*
 * Loads fifteen sound effects and the main theme from the sounds folder once, in the constructor,
 * and plays them when the game asks. Each effect method reads game.soundOn at call time, and
 * vibrate reads game.vibrationOn, so changing these flags takes effect on the next call. The theme
 * is handled apart and plays or pauses only when updateMusic runs, which the constructor does once
 * at its end.
 */
package hooked.fisher.masters;

public class SoundEffects {
	/**
	 * Effects check game.soundOn each time they play; the theme follows game.musicOn through
	 * updateMusic.
	 */
	private GameScreen game;

	/**
	 * Fifteen effects in four groups, each loaded once in the constructor and passed to a() in
	 * dispose.
	 */
	private b.c.a.q.b_2 tapSound, tapUpSound, gunSound, shotSound, gullSound;
	private b.c.a.q.b_2 cardSound, bustSound, awardSound;
	private b.c.a.q.b_2 starNetSound, fishNetSound, newShipSound, explosionSound, moneySound;
	
	private b.c.a.q.b_2 fishHoldSound, netThrowSound;

	private b.c.a.q.a_2 mainTheme;

	public SoundEffects(GameScreen game) {
		this.game = game;
		
		tapSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/tap.wav"));
		gunSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/gun.mp3"));
		
		gullSound  = b.c.a.g.c.a(b.c.a.g.e.a("sounds/gull.mp3"));

		cardSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/card.mp3"));
		bustSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/bust.mp3"));
		shotSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/shot.mp3"));
		tapUpSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/tap_up.wav"));
		awardSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/award.mp3"));

		moneySound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/money.mp3"));
		starNetSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/star_net.mp3"));
		fishNetSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/fish_net.mp3"));
		newShipSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/new_ship.mp3"));
		fishHoldSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/fish_hold.wav"));
		netThrowSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/net_throw.mp3"));
		explosionSound = b.c.a.g.c.a(b.c.a.g.e.a("sounds/explosion.mp3"));

		// main theme
		mainTheme = b.c.a.g.c.b(b.c.a.g.e.a("sounds/main_theme.mp3"));
		mainTheme.a(true);
		mainTheme.b(0.2F);
	
		// Applies musicOn at once, so from construction on the theme is playing or paused to match
		// the flag.
		updateMusic();
	}

	public void vibrate(int milliseconds) {
		// Does nothing when vibration is off or the duration is zero or negative.
		if (game.vibrationOn && milliseconds > 0) b.c.a.g.d.c(milliseconds);
	}
	
	public void reset() {}

	public void playAward() {
		if (game.soundOn) awardSound.a(0.4f);
	}

	public void playBust() {
		if (game.soundOn) bustSound.a(1.0f);
	}

	public void playCard() {
		if (game.soundOn) cardSound.a(1.0f);
	}
	
	public void playExplosion() {
		if(game.soundOn) explosionSound.a(1.0f);
	}
	
	public void playFishHold() {
		if(game.soundOn) fishHoldSound.a(0.4f);
	}
	
	public void playFishNet() {
		if(game.soundOn) fishNetSound.a(0.6f);
	}

	public void playGull() {
		if(game.soundOn) gullSound.a(1.0f);
	}
	
	public void playGun() {
		if(game.soundOn) gunSound.a(1.0f);
	}
	
	public void updateMusic() {
		// The theme follows musicOn only when this runs; changing the flag alone neither starts
		// nor pauses it.
		if(game.musicOn) {
			mainTheme.play();
		} else {
			mainTheme.pause();
		}
	}
	
	public void playMoney() {
		if(game.soundOn) moneySound.a(0.15f);
	}

	public void playNetThrow() {
		if(game.soundOn) netThrowSound.a(0.2f);
	}
	
	public void playNewShip() {
		if(game.soundOn) newShipSound.a(1.0f);
	}
	
	public void playShot() {
		if(game.soundOn) shotSound.a(1.0f);
	}
	
	public void playStarNet() {
		if(game.soundOn) starNetSound.a(0.6f);
	}
	
	public void playTap() {
		if(game.soundOn) tapSound.a(1.0f);
	}
	
	public void playTapUp() {
		if (game.soundOn) tapUpSound.a(1.0f);
	}
	
	public void dispose() {
		// Calls a() on all fifteen effects and then on mainTheme, the same set the constructor
		// loaded.
		tapSound.a();
		gunSound.a();
		shotSound.a();
		gullSound.a();

		cardSound.a();
		bustSound.a();
		tapUpSound.a();
		awardSound.a();
		
		moneySound.a();
		starNetSound.a();
		newShipSound.a();
		fishNetSound.a();
		fishHoldSound.a();
		netThrowSound.a();
		explosionSound.a();

		mainTheme.a();
	}
}
