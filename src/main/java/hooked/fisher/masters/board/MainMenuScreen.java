/*
 * Lays out a settings board with four rows (language, sound, music and vibration), each with an
 * arrow button at the left and at the right, plus three large buttons and a privacy caption. The
 * language arrows step the language by -1 or +1, and both arrows in any other row call the same
 * toggle. The constructor creates the controls, show passes all twelve to GameScreen.stage, and
 * draw re-applies every y from bounds.y each frame before drawing them. refreshText updates the
 * one caption that keeps its text between frames.
 */
package hooked.fisher.masters.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.Rectangle;

import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.dialog.ToggleCaption;

public class MainMenuScreen {

	private GameScreen game;
	private Rectangle bounds;

	private p titleRegion;
	private p setupRegion;
	private p setupIconRegion;

	/**
	 * Indices 0-3 are the left arrows and 4-7 the right arrows, in row order language, sound,
	 * music, vibration. Each arrow's y is 18 above its row's setupRegion y in draw.
	 */
	private DialogPanel[] menuButtons;
	private DialogPanel gamePlayButton;
	private DialogPanel ratingButton;
	private DialogPanel teamButton;
	private ToggleCaption privacyButton;

	public MainMenuScreen(final GameScreen game, Rectangle bounds) {
		this.game = game;
		this.bounds = bounds;

		titleRegion = GameScreen.findSprite("board_title");
		setupRegion = GameScreen.findSprite("board_setup");
		setupIconRegion = GameScreen.findSprite("icon_setup");

		menuButtons = new DialogPanel[8];
		menuButtons[0] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 443, bounds.y + 780, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.changeLanguage(-1);
			}
		});
		menuButtons[1] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 443, bounds.y + 663, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleSound();
			}
		});
		menuButtons[2] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 443, bounds.y + 546, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleMusic();
			}
		});
		menuButtons[3] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 443, bounds.y + 429, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleVibration();
			}
		});
		menuButtons[4] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 802, bounds.y + 780, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.changeLanguage(1);
			}
		});
		menuButtons[5] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 802, bounds.y + 663, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleSound();
			}
		});
		menuButtons[6] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 802, bounds.y + 546, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleMusic();
			}
		});
		menuButtons[7] = new DialogPanel(GameScreen.findSprite("icon_slide"), bounds.x + 802, bounds.y + 429, 15, 39, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.settings.toggleVibration();
			}
		});
		for (int i = 0; i < menuButtons.length; i++) {
			menuButtons[i].a(menuButtons[i].o() - 32, menuButtons[i].p() - 20, 80, 80);
		}
		// The right-column arrows use the same icon_slide sprite as the left ones, with
		// setFrameFlip(true, false) applied.
		menuButtons[4].setFrameFlip(true, false);
		menuButtons[5].setFrameFlip(true, false);
		menuButtons[6].setFrameFlip(true, false);
		menuButtons[7].setFrameFlip(true, false);

		gamePlayButton = new DialogPanel(GameScreen.findSprite("icon_gp"), bounds.x + 75, bounds.y + 161, 172, 172, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				// One button both signs in and signs out, depending on the current platform state.
				if (game.platform.isSignedIn()) {
					game.platform.signOut();
				} else {
					game.platform.signIn();
				}
			}
		});

		ratingButton = new DialogPanel(GameScreen.findSprite("icon_rating"), bounds.x + 361, bounds.y + 161, 172, 172, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.platform.showAchievements();
			}
		});

		teamButton = new DialogPanel(GameScreen.findSprite("icon_team"), bounds.x + 644, bounds.y + 161, 172, 172, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				game.dialog.showDialog(200);
				GameScreen.soundEffects.playTap();
			}
		});

		privacyButton = new ToggleCaption(LocalizedStrings.privacyPolicyButton, 0.5f, Color.GOLD, Color.GRAY, bounds.x + bounds.width / 2, bounds.y + 50, new b.c.a.v.a.k.b_2() {
			@Override
			public void b(b.c.a.v.a.f actor, float x, float y) {
				b.c.a.g.f.a("https://developer.example/privacy_policy.html");
				GameScreen.soundEffects.playTap();
			}
		});
	}

	public void show() {
		for (int i = 0; i < menuButtons.length; i++) {
			GameScreen.stage.a(menuButtons[i]);
		}
		GameScreen.stage.a(gamePlayButton);
		GameScreen.stage.a(ratingButton);
		GameScreen.stage.a(teamButton);
		GameScreen.stage.a(privacyButton);
	}

	/**
	 * ToggleCaption holds its text, so it must be reset after a language change. The row labels in
	 * draw read LocalizedStrings every frame and need no refresh.
	 */
	public void refreshText() {
		privacyButton.setText(LocalizedStrings.privacyPolicyButton);
	}

	public void draw(n batch, float delta) {
		batch.a(titleRegion, bounds.x + 39, bounds.y + 879, 812, 77);
		batch.a(setupIconRegion, bounds.x + 79, bounds.y + 897, 38, 38);
		// Rows start at bounds.y + 762 and step down 117, giving 762, 645, 528 and 411. Labels are
		// drawn 58 above each row's y.
		int y = (int) bounds.y + 762;
		for (int i = 0; i < 4; i++) {
			batch.a(setupRegion, bounds.x + 39, y, 812, 77);
			// The empty defaults apply only if the loop ran past index 3; indices 0 to 3 each set
			// both strings.
			String rowLabel = "";
			String rowValue = "";
			if (i == 0) {
				rowLabel = LocalizedStrings.languageLabel;
				rowValue = LocalizedStrings.languageName;
			} else if (i == 1) {
				rowLabel = LocalizedStrings.soundLabel;
				rowValue = game.soundOn ? LocalizedStrings.onLabel : LocalizedStrings.offLabel;
			} else if (i == 2) {
				rowLabel = LocalizedStrings.musicLabel;
				rowValue = game.musicOn ? LocalizedStrings.onLabel : LocalizedStrings.offLabel;
			} else if (i == 3) {
				rowLabel = LocalizedStrings.vibrationLabel;
				rowValue = game.vibrationOn ? LocalizedStrings.onLabel : LocalizedStrings.offLabel;
			}
			SpriteText.draw(rowLabel, 0.7f, bounds.x + 75, y + 58, 0, Color.WHITE);
			SpriteText.draw(rowValue, 0.7f, bounds.x + 630, y + 58, 2, Color.WHITE);
			y -= 117;
		}

		// Y is re-applied from bounds.y every frame so the buttons follow the board; the values
		// equal the constructor's.
		menuButtons[0].setPanelY(bounds.y + 780);
		menuButtons[1].setPanelY(bounds.y + 663);
		menuButtons[2].setPanelY(bounds.y + 546);
		menuButtons[3].setPanelY(bounds.y + 429);

		menuButtons[4].setPanelY(bounds.y + 780);
		menuButtons[5].setPanelY(bounds.y + 663);
		menuButtons[6].setPanelY(bounds.y + 546);
		menuButtons[7].setPanelY(bounds.y + 429);

		// Enabled state follows sign-in state and is re-read each frame, so it stays current after
		// platform changes.
		gamePlayButton.setEnabled(game.platform.isSignedIn());
		gamePlayButton.setPanelY(bounds.y + 161);
		ratingButton.setPanelY(bounds.y + 161);
		teamButton.setPanelY(bounds.y + 161);
		privacyButton.e(bounds.y + 50);
		for (int i = 0; i < menuButtons.length; i++) {
			menuButtons[i].e(menuButtons[i].p() - 20);
			menuButtons[i].draw(batch);
		}
		gamePlayButton.draw(batch);
		ratingButton.draw(batch);
		teamButton.draw(batch);
		privacyButton.drawCaption(batch);
	}
}
