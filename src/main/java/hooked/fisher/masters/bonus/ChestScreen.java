/*
 * Runs the chest-opening overlay. open sets how many cards each roll bucket gives for a chest
 * type. Each tap rolls one card into row 8 of slots, render flies it upward, and placeItem moves
 * it into the first free of eight slots. Once the last card is rolled, TAKE and DOUBLE appear, and
 * collectRewards spawns the reward effects. It also keeps three cooldown deadlines in readyTimes,
 * saved to preferences as space-separated millisecond values. open must run before render or
 * collectRewards, since both read slots.
 */
package hooked.fisher.masters.bonus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.GameScreen.AdType;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonData;
import hooked.fisher.masters.anim.skeleton.SkeletonLoader;
import hooked.fisher.masters.anim.skeleton.attachments.RegionAttachment;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.effects.ItemEffect;
import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.engine.core.util.TextureFactory;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;

public class ChestScreen {

	private GameScreen game;
	private int chestType;
	/**
	 * Cards still to roll per bucket. For daily and boss chests the buckets are coins, gems and
	 * boosts; for other chests they pick tier 0 to 2, tier 3 and tier 4.
	 */
	private int[] remaining;
	
	// per slot: tier, reward kind, amount; row 8 is the card currently flying in
	private int[][] slots;
	private p slotImages[];
	private b.c.a.t.m dimmer;
	private p[] rewardImages;
	
	private DialogPanel closeButton;
	private DialogPanel doubleButton;
	private b.c.a.v.a.h stage;
	private SkeletonData chestSkeleton;
	private SkeletonActor chestActor;
	private AnimationState chestState;
	
	/**
	 * Flight progress of the card in row 8, from 0 to 1, or -1 when no card is flying; rollItem,
	 * render and collectRewards all test for -1.
	 */
	private float moveProgress;
	private float cardX, cardY;
	
	/**
	 * True while cards remain to roll; render then shows the tap prompt instead of the buttons.
	 */
	private boolean opening;
	
	/**
	 * Millisecond deadline per cooldown slot; in slots 1 and 2, 0 means no pending reward.
	 */
	private long[] readyTimes;
	// cooldown of each chest slot in minutes
	private final int[] durations = new int[]{720, 60, 360};
	
	public boolean active;
	
	public ChestScreen(GameScreen game) {
		this.game = game;
		slotImages = new p[9];
		
		dimmer = TextureFactory.fromColor(new Color(0, 0, 0, 0.8f));
		
		rewardImages = new p[]{
				GameScreen.findSprite("daily_money"),
				game.crystalIcon,
				GameScreen.findSprite("daily_bust1"),
				GameScreen.findSprite("daily_bust2"),
				GameScreen.findSprite("daily_bust3")
		};

		closeButton = new DialogPanel(GameScreen.findSprite("button5"),
				GameScreen.halfWidth - 208, 240, 417, 127, new b.c.a.v.a.k.b_2() {
					
					@Override
					public void b(b.c.a.v.a.f event, float x, float y) {
						collectRewards(false);
					}
			
		});
		doubleButton = new DialogPanel(GameScreen.findSprite("button14"),
				GameScreen.halfWidth - 270, 398, 539, 127, new b.c.a.v.a.k.b_2() {
					
					@Override
					public void b(b.c.a.v.a.f event, float x, float y) {
						game.showAd(chestType == 0 ? AdType.DoubleDaily : AdType.DoubleBoss);
					}
			
		});
		
		stage = new b.c.a.v.a.h(new com.badlogic.gdx.utils.v0.b_2(
				GameScreen.virtualWidth, GameScreen.virtualHeight,
				GameScreen.stage.n()));
		stage.a(closeButton);
		stage.a(doubleButton);
		
		chestSkeleton = new SkeletonLoader(GameScreen.atlas).readSkeletonData(
				b.c.a.g.e.a("animations/chest.json"));
		chestActor = new SkeletonActor(chestSkeleton);
		chestActor.setPosition(GameScreen.halfWidth, 1755f / 3);
		
		chestState = new AnimationState(new AnimationStateData(chestSkeleton));
		chestState.getData().setDefaultMix(0.1f);
		
		moveProgress = -1;
		
		readyTimes = new long[3];
		
		// An empty stored value leaves every deadline at 0; otherwise values are decoded and
		// parsed in slot order.
		String savedTimes = GameScreen.preferences.getString("iJde7vAq3L", "");
		if (!savedTimes.equals("")) {
			String[] times = FisherBalance.decodeSaved(savedTimes, "iJde7vAq3L").split(" ");
			for (int i = 0; i < times.length; i++) {
				readyTimes[i] = Long.parseLong(times[i]);
			}
		}
		
		// A zero daily deadline starts its first cooldown at once, so the daily chest is not ready
		// on first launch.
		if (getReadyTime(0) == 0) {
			startCooldown(0);
		}
		// A nonzero deadline in slot 1 or 2 marks a pending reward, so its indicator is shown
		// again on load.
		if (getReadyTime(1) != 0) {
			game.board.showIndicator(game.board.rewardIndicators[0]);
		}
		if (getReadyTime(2) != 0) {
			game.board.showIndicator(game.board.rewardIndicators[1]);
		}
	}
	
	/**
	 * Slot 0 restarts its cooldown, while slots 1 and 2 are cleared to 0; either way the change is
	 * saved.
	 */
	public void resetSlot(int slot) {
		if (slot == 0) {
			startCooldown(0);
		} else {
			readyTimes[slot] = 0;
			save();
		}
	}
	/**
	 * Sets the deadline to now, so isReady turns true once the clock moves past it.
	 */
	public void finishSlot(int slot) {
		readyTimes[slot] = TimeUtils.millis();
		save();
	}
	
	public void open(int chestType) {
		opening = true;
		closeButton.setEnabled(false);
		doubleButton.setEnabled(false);
		this.chestType = chestType;
		// Fresh rows hold amount 0, which render, placeItem and collectRewards read as an empty
		// slot.
		slots = new int[9][3];
		chestState.setAnimation(0, "idle", true);
		
		b.c.a.g.d.a(stage);
		
		active = true;
		
		// Every count sum here is at most eight, matching the eight slots; for example, type 3
		// gives 4 + 3 + 1 = 8 cards.
		if (this.chestType == 0) {
			if (game.board.shipIndex == 0) {
				remaining = new int[]{5, 3, 0};
			} else {
				remaining = new int[]{5, 2, 1};
			}
						
			// Opening the daily chest restarts its cooldown.
			resetSlot(0);
		} else if (this.chestType == 1) {
			remaining = new int[]{1, 0, 0};
		} else if (this.chestType == 2) {
			remaining = new int[]{3, 1, 0};
		} else if (this.chestType == 3) {
			remaining = new int[]{4, 3, 1};
		} else if (this.chestType == 4) {
			remaining = new int[]{0, 4, 4};
		} else if (this.chestType == 5) {
			remaining = new int[]{6, 2, 0};
		}
		
		((RegionAttachment) chestActor.findSlot("chest_up").getAttachment()).setRegion(
				GameScreen.findSprite("chest" + (this.chestType + 1) + "_up"));
		((RegionAttachment) chestActor.findSlot("chest_down").getAttachment()).setRegion(
				GameScreen.findSprite("chest" + (this.chestType + 1) + "_down"));
	}
	
	public void startCooldown(int slot) {
		if (slot != 0) {
			// Slot 1 maps to rewardIndicators[0] and slot 2 to rewardIndicators[1]; slot 0 has no
			// indicator.
			game.board.showIndicator(game.board.rewardIndicators[slot == 1 ? 0 : 1]);
		}
		
		// Minutes become milliseconds: slot 0 gives 720 * 1000 * 60 = 43,200,000 ms, twelve hours
		// from now.
		readyTimes[slot] = TimeUtils.millis() + durations[slot] * 1000 * 60;
		save();
	}
	
	private void save() {
		// Values are joined with single spaces, the format the constructor splits on, then encoded
		// and flushed at once so a restart keeps them.
		StringBuilder times = new StringBuilder();
		for (int i = 0; i < readyTimes.length; i++) {
			if (i != 0) {
				times.append(" ");
			}
			times.append(readyTimes[i]);
		}
		GameScreen.preferences.putString("iJde7vAq3L",
				FisherBalance.encodeSaved(times.toString(), "iJde7vAq3L"));
		GameScreen.preferences.flush();
	}
	public long getReadyTime(int slot) {
		return readyTimes[slot];
	}
	
	public void collectRewards(boolean doubleIt) {
		// TAKE and DOUBLE show as the last card starts its flight, so a card still flying is placed first.
		if (moveProgress != -1) placeItem();
		active = false;
		b.c.a.g.d.a(game.inputMultiplexer);
		
		// Slots form two rows of four cards, each 172 wide with 32-pixel gaps. For i = 5, x =
		// halfWidth - 391 + 204 and y = 1160, and effects start at the card centre (x + 86, y +
		// 101).
		int x = GameScreen.halfWidth - 391;
		int y = 1389;
		for (int i = 0; i < 8; i++) {
			// placeItem fills slots in order, so the first amount of 0 ends the filled slots.
			if (slots[i][2] == 0) {
				break;
			}
			
			if (i == 4) {
				x = GameScreen.halfWidth - 391;
				y = 1160;
			}
			
			if (chestType == 0 || chestType == 5) {
				// Doubling spawns two effects 30 pixels either side of the centre. For boosts it
				// also adds a second boost count on top of the one placeItem already gave.
				if (doubleIt) {
					if (slots[i][1] == 0) {
						game.board.coinEffects.add(new CoinEffect(x + 86 - 30, y + 101, slots[i][2]));
						game.board.coinEffects.add(new CoinEffect(x + 86 + 30, y + 101, slots[i][2]));
					} else if (slots[i][1] == 1) {
						game.board.gemEffects.add(new GemEffect(x + 86 - 30, y + 101, slots[i][2]));
						game.board.gemEffects.add(new GemEffect(x + 86 + 30, y + 101, slots[i][2]));
					} else if (slots[i][1] >= 2) {
						game.board.itemEffects.add(new ItemEffect(3, x + 86 - 30, y + 101, slotImages[i]));
						game.board.itemEffects.add(new ItemEffect(3, x + 86 + 30, y + 101, slotImages[i]));
						game.board.boosts.addCount(slots[i][1] - 2, 1);
					}
				} else {
					if (slots[i][1] == 0) {
						game.board.coinEffects.add(new CoinEffect(x + 86, y + 101, slots[i][2]));
					} else if (slots[i][1] == 1) {
						game.board.gemEffects.add(new GemEffect(x + 86, y + 101, slots[i][2]));
					} else if (slots[i][1] >= 2) {
						game.board.itemEffects.add(new ItemEffect(3, x + 86, y + 101, slotImages[i]));
					}
				}
			} else {
				// Item chests pass the reward kind as the effect's first argument; the inventory
				// was already updated in placeItem.
				game.board.itemEffects.add(new ItemEffect(
						slots[i][1], x + 86, y + 101, slotImages[i]));	
			}
			
			x += 172 + 32;
		}
		
		if (chestType == 5) {
			game.board.pendingBossChest = 0;
		}
		
		if (game.tutorial.getStep() == 3) {
			game.tutorial.advance();
		}
	}
	
	private void rollItem() {
		// A tap during a flight snaps the card to its end instead of rolling, so render places it
		// on the next frame.
		if (moveProgress != -1) {
			moveProgress = 1;
			return;
		}
		
		if (remaining[0] + remaining[1] + remaining[2] <= 0) {
			return;
		}
		
		// Picks random buckets until one still has cards. Tier -1 marks a currency card, which
		// render gives the plain frame.
		if (chestType == 0 || chestType == 5) {
			int drop = -1;
			slots[8][0] = -1;
			do {
				drop = MathUtils.random(0, 2);
				if (remaining[drop] <= 0) {
					drop = -1;
				}
			} while (drop == -1);
			
			remaining[drop] -= 1;
			
			if (drop == 0) {
				slots[8][1] = 0;
				// Daily coins come from getSpecialValue; boss coins are a sixth of rollRevenue,
				// truncated.
				slots[8][2] = (int) (chestType == 0 ? FisherBalance.getSpecialValue() : FisherBalance.rollRevenue() / 6D);
			} else if (drop == 1) {
				slots[8][1] = 1;
				// MathUtils.random with ints includes both ends, so daily gems are 2 to 4 and boss
				// gems 1 to 3.
				slots[8][2] = chestType == 0 ? MathUtils.random(2, 3 + 1) : MathUtils.random(1, 2 + 1);
			} else if (drop == 2) {
				// Boost kind is 2 plus up to two more by ship: shipIndex 1 gives only 2, and
				// shipIndex 3 or more gives 2 to 4. Kind minus 2 is the boost index used in
				// placeItem.
				slots[8][1] = MathUtils.random(2, 2 + Math.min(2, game.board.shipIndex - 1));
				slots[8][2] = 1;
			}
			slotImages[8] = rewardImages[slots[8][1]];
		} else {
			// Buckets are used in order: random tier 0 to 2 first, then tier 3, then tier 4. Chest
			// type 4 therefore gives four tier-3 cards, then four tier-4 cards.
			if (remaining[0] > 0) {
				remaining[0] -= 1;
				slots[8][0] = MathUtils.random(0, 2);
			} else if (remaining[1] > 0) {
				remaining[1] -= 1;
				slots[8][0] = 3;
			} else if (remaining[2] > 0) {
				remaining[2] -= 1;
				slots[8][0] = 4;
			}
			
			slots[8][1] = MathUtils.random(0, 3);
			slots[8][2] = 1;
			
			// A tier-0 card never becomes kind 3 while getLevel(0, 3) and getAmount(0, 3) are both
			// zero.
			if (slots[8][0] == 0 && game.items.getLevel(0, 3) == 0 && game.items.getAmount(0, 3) == 0) {
				while (slots[8][1] == 3) {
					slots[8][1] = MathUtils.random(0, 3);
				}
			}
			
			// During tutorial step 3, every rolled item is forced to tier 0, kind 1.
			if (game.tutorial.getStep() == 3) {
				slots[8][0] = 0;
				slots[8][1] = 1;
			}
			
			slotImages[8] = GameScreen.findSprite(
					game.inventory.slotNames[slots[8][1]] + (slots[8][0] + 1));
		}
		// The card starts over the chest at y 547, and render lifts it 684 pixels.
		cardX = GameScreen.halfWidth - 86;
		cardY = 547;
		moveProgress = 0f;
		
		chestState.setAnimation(0, "tap", false);
		// The tap animation plays once, then idle resumes after its full duration.
		chestState.addAnimation(0, "idle", true, chestSkeleton.findAnimation("tap").getDuration());
		
		GameScreen.soundEffects.playCard();
		
		// After the last card the buttons are labelled and enabled. The double button's staged
		// entries 1 and 2 are the loading and watch-ad texts that render switches between.
		opening = remaining[0] + remaining[1] + remaining[2] > 0;
		if (!opening) {
			closeButton.clearEntries();
			closeButton.addLabel(
					LocalizedStrings.takeButton, 0.9f, Color.BLACK);
			closeButton.setEnabled(true);
			if (chestType == 0 || chestType == 5) {
				doubleButton.clearEntries();
				doubleButton.addLabel(LocalizedStrings.doubleIncomeText, 0.9f,
						0, 103, 539, Color.WHITE);
				doubleButton.addStagedEntry(LocalizedStrings.loadingAdsText, 0.4f,
						0, 40, 539, Color.WHITE, 1);
				doubleButton.addStagedEntry(LocalizedStrings.byWatchingAdsText, 0.4f,
						0, 40, 539, Color.WHITE, 2);
				doubleButton.setEnabled(true);
			}
		}
	}
	
	public boolean isReady(int slot) {
		// Strict comparison: a deadline equal to now is not yet ready.
		return readyTimes[slot] < TimeUtils.millis();
	}

	private void placeItem() {
		// The first slot with amount 0 gets the card, so slots fill left to right.
		for (int i = 0; i < 8; i++) {
			if (slots[i][2] == 0) {
				slots[i][0] = slots[8][0];
				slots[i][1] = slots[8][1];
				slots[i][2] += slots[8][2];
				
				// For daily and boss chests, boost counts are granted here as the card lands; item
				// chests add the item to the inventory instead.
				if (chestType == 0 || chestType == 5) {
					slotImages[i] = rewardImages[slots[8][1]];
					if (slots[8][1] >= 2) {
						game.board.boosts.addCount(slots[8][1] - 2, 1);
					}
				} else {
					slotImages[i] = GameScreen.findSprite(game.inventory.slotNames[slots[i][1]] + (slots[i][0] + 1));
					game.inventory.placeItem(slots[8][0], slots[8][1], slots[8][2]);
				}
				break;
			}
		}
		
		// Clearing the flight lets collectRewards call this without placing the card twice.
		moveProgress = -1;
	}
	
	public void render(b.c.a.t.j camera, n batch, float delta) {
		if (!active) {
			return;
		}
		
		batch.a(dimmer, -10, 0, GameScreen.virtualWidth + 20, GameScreen.virtualHeight);
		
		// Same layout as collectRewards. The frame index is 0 for currency cards and rarity + 1
		// for items, and each image is centred in its 172 by 202 card.
		int x = GameScreen.halfWidth - 391;
		int y = 1389;
		for (int i = 0; i < 8; i++) {
			if (slots[i][2] == 0) {
				break;
			}
			
			if (i == 4) {
				x = GameScreen.halfWidth - 391;
				y = 1160;
			}
			batch.a(game.inventory.slotRegions[slots[i][0] == -1 ? 0 : game.items.getRarity(
					slots[i][0]) + 1], x, y, 172, 202);
			
			batch.a(slotImages[i],
					x + (172 - slotImages[i].b()) / 2,
					y + (202 - slotImages[i].a()) / 2,
					slotImages[i].b(), slotImages[i].a());
			
			// Currency cards get a DAILY or BOSS caption, plus the amount for coins (gold) and
			// gems (red), or the boost label.
			if (chestType == 0 || chestType == 5) {
				SpriteText.draw(chestType == 0 ? "DAILY" : "BOSS", 0.45f, x, y + 196,
						172, game.inventory.overlayColor);
				SpriteText.draw("" + (slots[i][1] == 0 || slots[i][1] == 1 ?
						slots[i][2] : LocalizedStrings.boostLabel), 0.4f, x, y + 30,
						172, slots[i][1] == 0 ? Color.GOLD :
							(slots[i][1] == 1 ? GameScreen.colorRed :
								game.inventory.overlayColor));
			}

			x += 172 + 32;
		}
		
		batch.c();
		
		game.polygonBatch.e().set(camera.f);
		game.polygonBatch.b();
		// The chest animation advances only while the screen is active; apply, then
		// updateWorldTransform, poses the skeleton before loadingLayer draws it.
		chestState.update(delta);
		
		chestState.apply(chestActor);
		chestActor.updateWorldTransform();
		
		game.loadingLayer.drawLayer(game.polygonBatch, chestActor);
		
		game.polygonBatch.d();
		game.polygonBatch.c();
		batch.a(camera.f);
		batch.b();
		
		if (moveProgress != -1) {
			// Progress grows at twice the rate of time, so a flight lasts half a second; at delta
			// 0.1 the card rises 0.2 * 684, about 137 pixels.
			moveProgress += delta * 2;
			if (moveProgress > 1) {
				moveProgress = 1;
			}
			
			ClipRegion.begin(batch);
			// Clipping below y 803 hides the card while it is still inside the chest, so it seems
			// to rise out of it.
			ClipRegion.setArea(0, 803, GameScreen.virtualWidth, GameScreen.virtualHeight);
			ClipRegion.apply();
			
			batch.a(game.inventory.slotRegions[slots[8][0] == -1 ? 0 :
				game.items.getRarity(slots[8][0]) + 1],
					cardX, cardY + 684 * moveProgress, 86, 101,
					172, 202,
					1.5f, 1.5f, 0);
			batch.a(slotImages[8],
					cardX + (172 - slotImages[8].b()) / 2,
					cardY + 684 * moveProgress + (202 - slotImages[8].a()) / 2,
					slotImages[8].b() / 2, slotImages[8].a() / 2,
					slotImages[8].b(), slotImages[8].a(),
					1.5f, 1.5f, 0);
			
			ClipRegion.end();
			
			// Progress is clamped to exactly 1, so this equality test catches the landing frame.
			if (moveProgress == 1) {
				moveProgress = -1;
				placeItem();
			}
		}
		
		// Title colour follows chest type: 0 pale, 1 silver, 2 green, 3 purple, and any other dark
		// red.
		SpriteText.draw(
				LocalizedStrings.chestRarityNames[chestType] + " "	+ LocalizedStrings.chestLabel, 1.0f,
				0, 1709, GameScreen.virtualWidth, chestType == 0 ? GameScreen.colorPale :
					(chestType == 1 ? GameScreen.colorSilver :
						(chestType == 2 ? GameScreen.colorGreen :
							(chestType == 3 ? GameScreen.colorPurple : GameScreen.colorDarkRed))));
		
		if (opening) {
			SpriteText.draw(LocalizedStrings.tapToOpenText, game.wave.value,
					GameScreen.halfWidth + 13 * game.wave.value, 462 + 25 * game.wave.value, 2,
					Color.WHITE);
			batch.a(game.board.pointerRegion,
					GameScreen.halfWidth - 278, 433, 278, 35, 42, 70,
					game.wave.value, game.wave.value, 0);
			
			// Each time this check passes, rollItem rolls the next card or snaps a flying one to
			// its end.
			if (b.c.a.g.d.b()) {
				rollItem();
			}
		} else {
			if (chestType == 0 || chestType == 5) {
				// Stage 2 shows the watch-ad line when an ad can be shown; otherwise stage 1 shows
				// the loading line and the button stays disabled.
				doubleButton.setCurrentStage(game.canShowAd ? 2 : 1);
				doubleButton.setEnabled(game.canShowAd);
				doubleButton.draw(batch);
			}
			closeButton.draw(batch);
		}
	}
	
}
