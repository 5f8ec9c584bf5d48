/*
 * Drives the tutorial speech board and the tutorial girl. The current step and a completed flag
 * are saved to preferences. Step -1 means the tutorial has not started. advance moves to the next
 * step, shows the board, loads that step's message and saves. drawStepTutorial draws the message
 * and girl while active, and hides some steps by itself after a delay. drawMapTutorial draws one
 * of the boat ad texts on the map screen; show(int) picks which one, and complete() turns it off
 * with -1.
 */
package hooked.fisher.masters.bonus;

import b.c.a.t.j;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.GameScreen.Mode;
import hooked.fisher.masters.GameScreen.Panel;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.ui.ClipRegion;

public class LearnBoard {
	private String message;
	private String adText;
	private p boardSprite;
	private GameScreen screen;
	private int step;
	private boolean completed;
	private float messageHeight;
	private float adHeight;
	public float elapsed;
	private boolean active;
	private int adIndex;
	
	public LearnBoard(GameScreen screen) {
		this.screen = screen;
		this.boardSprite = GameScreen.findSprite("learn_board");
		step = -1;
		String data = GameScreen.preferences.getString("kT6nWahHa6", "");
		if (!data.equals("")) {
			data = FisherBalance.decodeSaved(data, "kT6nWahHa6");
			String[] vals = data.split(" ");
			if (vals.length > 0) {
				step = Integer.parseInt(vals[0]);
			}
			if (vals.length > 1) {
				completed = Integer.parseInt(vals[1]) == 1;
			}
		}
		screen.dialog.tutorialGirlAnim.setAnimation(0, "tutorial", true);
		// Step 4 reopens at once when loaded.
		if (step == 4) {
			show();
		}
	}
	
	private void saveState() {
		GameScreen.preferences.putString("kT6nWahHa6", FisherBalance
				.encodeSaved(FisherBalance.joinInts(" ", new int[] {step, completed ? 1 : 0}), "kT6nWahHa6"));
		GameScreen.preferences.flush();
	}

	public void complete() {
		show(-1);
		completed = true;
		saveState();
	}
	
	public boolean isCompleted() {
		return completed;
	}

	public int getStep() {
		return step;
	}

	public int getCurrent() {
		return adIndex;
	}
	
	public void hide() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void advance() {
		elapsed = 0;
		step++;
		active = true;
		refreshMessage();
		saveState();
	}

	public void refreshMessage() {
		if (step == -1) return;
		message = LocalizedStrings.tutorialMessages[step];
		messageHeight = SpriteText.measureHeight(message, 0.55f, 486, true);
		// This centres the text in the 198-high board. A measured height of 98 gives 198 - 50 =
		// 148 as the text's offset from the board's bottom.
		messageHeight = 198 - (198 - messageHeight) / 2;
	}

	public void show() {
		active = true;
	}

	public void drawMapTutorial(j camera, n batcher, float delta) {
		// Drawn only on the map with no panel open, and only while an ad index is set.
		if (adIndex != -1 && screen.mode == Mode.Map && screen.panel == Panel.None) {
			batcher.a(boardSprite, GameScreen.virtualWidth - 671, 1302, 671, 198);
			SpriteText.drawTextStyled(adText, 0.55f, GameScreen.virtualWidth - 624, 1302 + adHeight, 486,
					8, true, GameScreen.colorCharcoal);
			// Order matters here. The board and text go through batcher, the girl goes through
			// polygonBatch, then batcher is set back to camera.f.
			batcher.c();
			screen.polygonBatch.e().set(camera.f);
			screen.polygonBatch.b();

			screen.dialog.girlActor.setPosition(GameScreen.virtualWidth + 160, 1040);
			screen.dialog.tutorialGirlAnim.update(delta);
			screen.dialog.tutorialGirlAnim.apply(screen.dialog.girlActor);
			screen.dialog.girlActor.c().a(30);
			screen.dialog.girlActor.c().b(1);
			screen.dialog.girlActor.updateWorldTransform();
			screen.loadingLayer.drawLayer(screen.polygonBatch, screen.dialog.girlActor);

			screen.polygonBatch.d();
			screen.polygonBatch.c();
			batcher.a(camera.f);
			batcher.b();
		}
	}

	public void show(int index) {
		adIndex = index;
		if (adIndex == -1) return;
		adText = LocalizedStrings.boatAdTexts[adIndex];
		adHeight = SpriteText.measureHeight(adText, 0.55f, 486, true);
		adHeight = 198 - (198 - adHeight) / 2;
	}

	public void drawStepTutorial(j camera, n batcher, float delta) {
		if (!active) return;
		
		// Step 5 hides after 3 s and steps 10 to 13 after 5 s. advance resets elapsed for each
		// step. Other steps stay until hide is called, as GullAttack does for step 7.
		if (step == 5) {
			elapsed += delta;
			if (elapsed > 3) {
				hide();
			}
		} else if (step == 10 || step == 11 || step == 12 || step == 13) {
			elapsed += delta;
			if (elapsed > 5) {
				hide();
			}
		}
		
		batcher.a(boardSprite, GameScreen.halfWidth - 333, 205, 671, 198);
		SpriteText.drawTextStyled(message, 0.55f, GameScreen.halfWidth - 186, 205 + messageHeight, 486,
				8, true, GameScreen.colorCharcoal);
		
		// The clip keeps the girl inside the band from y 159 to 659, so her lower part is cut off
		// at the bottom of that band.
		ClipRegion.begin(batcher);
		ClipRegion.setArea(0, 159, GameScreen.virtualWidth, 500);
		ClipRegion.apply();
		
		// The same batch hand-off as on the map: batcher stops, polygonBatch draws the girl, then
		// batcher restarts with camera.f.
		batcher.c();
		screen.polygonBatch.e().set(camera.f);
		screen.polygonBatch.b();
		
		screen.dialog.girlActor.setPosition(GameScreen.halfWidth-346, -110);
		screen.dialog.tutorialGirlAnim.update(delta);
		screen.dialog.tutorialGirlAnim.apply(screen.dialog.girlActor);
		screen.dialog.girlActor.c().a(0);
		screen.dialog.girlActor.c().b(1);
		screen.dialog.girlActor.updateWorldTransform();
		screen.loadingLayer.drawLayer(screen.polygonBatch, screen.dialog.girlActor);
		
		screen.polygonBatch.d();
		screen.polygonBatch.c();
		batcher.a(camera.f);
		batcher.b();
		ClipRegion.end();
	}

}
