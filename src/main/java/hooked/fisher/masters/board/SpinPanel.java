/*
 * Draws and runs a vertically scrolling shop inside clipBounds: a prize wheel, a special offer, a
 * daily chest, three chests bought with crystals, a set pack, a gold pack and three crystal packs,
 * most of them at fixed offsets from top, which is viewport.y plus scrollY. show() puts the
 * buttons on GameScreen.stage and render does all per-frame work. touchDown, touchDragged, touchUp
 * and fling write scrollY and scrollVelocity, and updateScroll inside render eases and clamps them
 * to 0..maxScroll. Button callbacks call game.platform.purchase, game.chests or the ad request,
 * and onPurchase turns a returned product id into rewards. spin() picks the prize up front, and
 * render slows the wheel and calls awardPrize when it stops.
 */
package hooked.fisher.masters.board;

import b.c.a.t.j;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import hooked.fisher.masters.BoardDialog;
import hooked.fisher.masters.FisherBalance;
import hooked.fisher.masters.GameScreen;
import hooked.fisher.masters.LocalizedStrings;
import hooked.fisher.masters.effects.CoinEffect;
import hooked.fisher.masters.effects.GemEffect;
import hooked.fisher.masters.effects.ItemEffect;
import hooked.fisher.masters.ui.ClipRegion;
import hooked.fisher.masters.lib.gfx.core.TimeFormat;
import hooked.fisher.masters.animation.ValueRamp;
import hooked.fisher.masters.dialog.DialogPanel;
import hooked.fisher.masters.dialog.SpriteText;
import hooked.fisher.masters.anim.skeleton.AnimationState;
import hooked.fisher.masters.anim.skeleton.AnimationStateData;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;
import hooked.fisher.masters.anim.skeleton.SkeletonData;
import hooked.fisher.masters.anim.skeleton.SkeletonLoader;

/**
 * This is the scrolling shop board: a prize wheel, offer and chest boards, and purchase buttons.
 * All of them are placed relative to viewport.y plus scrollY.
 */
public class SpinPanel
{
	private GameScreen game;
	
	private Rectangle viewport;
	/**
	 * Left edge of the 870-wide board. halfWidth - 435 centers it on screen, and every x below is
	 * originX plus a fixed offset.
	 */
	private float originX;
	
	/**
	 * True from spin() until render's slowdown drops wheelSpeed below 10. While it is true the
	 * spin callback ignores taps and spinButton is disabled.
	 */
	private boolean spinning;
	private ValueRamp timerPulse;
	
	/**
	 * Rotation in degrees. It grows without wrapping, and spin() overwrites it with the chosen
	 * prize's start angle.
	 */
	private float wheelAngle;
	
	/**
	 * Touch y recorded at touchDown, or -1 when no drag is active. touchDragged and touchUp return
	 * early while it is -1.
	 */
	private float dragStart;
	/**
	 * Degrees per second at 60 render calls a second, because render adds wheelSpeed/60 per call:
	 * the idle cap of 30 turns the wheel 0.5 degree a call. A negative value after a spin holds
	 * the wheel still until it climbs past 0.
	 */
	private float wheelSpeed;
	
	/**
	 * Written by spin() and read by awardPrize on the render call that stops the wheel.
	 */
	private Prize pendingPrize;
	
	/**
	 * Formatted FisherBalance.getSum(). It is refreshed only by updatePrices, and render centers
	 * it on the gold pack board.
	 */
	public String moneyText;
	public String setPackGoldText;
	
	/**
	 * rewards holds the gem amounts of the three crystal packs, productIds 1 to 3. onPurchase
	 * grants them and render shows them.
	 */
	private final int[] 
		chestPrices = {50, 90, 300, 500}, 
		rewards = {150, 450, 1200};
	
	private DialogPanel.DialogEntry timerLabel;
	
	private DialogPanel[]
		crystalButtons, 
		buyButtons, 
		infoButtons, 
		chestButtons;
	
	/**
	 * Set by touchUp and fling and cleared by touchDown. updateScroll applies momentum and
	 * spring-back only while it is true, so a finger that is down is never moved by leftover
	 * inertia.
	 */
	private boolean scrolling;
	/**
	 * scrollY stays in 0..maxScroll except while rubber-banding. dragStartOffset is scrollY minus
	 * the touch y at touchDown, so dragStartOffset + y keeps the content under the finger.
	 */
	private float 
		scrollY, 
		scrollVelocity,
		dragStartOffset;
	private long dragTime;
	/**
	 * Largest scrollY. updateScroll clamps to it, and dragTo rubber-bands past it and past 0.
	 */
	private int maxScroll = 555;
	
	private DialogPanel
		spinButton,
		timeButton,
		goldButton;
	
	/**
	 * Screen-space board area: x starts one unit left of originX and spans 870 by 1511. y is
	 * copied from viewport.y on every render. It bounds both clipping passes and the spot where
	 * touchDown may start a drag.
	 */
	private Rectangle clipBounds;
	private SkeletonActor
		offerSkeleton;
	private AnimationState
		offerAnimState;
	
	//Wheel graphics
	private p
		wheelTexture;

	//Common graphics
	public p goldTexture;
	private p boardLineTexture;
	private p spinPrizeTexture;
	
	//Special graphics
	public p[]
		iconSetTextures,
		blockTextures,
		chestTextures;
	private p[]
		crystalTextures,
		titleTextures,
		spinTextures;
	
	public p[] boardTextures;
	
	/**
	 * Builds every texture, the offer skeleton and all button callbacks once. Button y is left at
	 * 0 here because render sets each panel's y every frame from top.
	 */
	public SpinPanel(GameScreen game, Rectangle viewport)
	{
		this.game = game;
		this.viewport = viewport;
		
		originX = GameScreen.halfWidth - 435;
		
		wheelTexture = GameScreen.findSprite("spin");
		
		//Load shop graphics
		goldTexture = GameScreen.findSprite("shop_gold1");
		spinPrizeTexture = GameScreen.findSprite("spin_prize");
		boardLineTexture = GameScreen.findSprite("shop_board_line");

		iconSetTextures = new p[]{
			GameScreen.findSprite("shop_icon_set1"),
			GameScreen.findSprite("shop_icon_set2")
		};
		
		blockTextures = new p[]{
			GameScreen.findSprite("special_block1"),
			GameScreen.findSprite("special_block2")
		};
		
		crystalTextures = new p[]{
			GameScreen.findSprite("shop_crystal1"),
			GameScreen.findSprite("shop_crystal2"),
			GameScreen.findSprite("shop_crystal3")
		};
		
		titleTextures = new p[]{
			GameScreen.findSprite("shop_title_special"),
			GameScreen.findSprite("shop_title_chest"),
			GameScreen.findSprite("shop_title_crystal")
		};
		
		chestTextures = new p[]{
			GameScreen.findSprite("shop_chest_daily"),
			GameScreen.findSprite("shop_chest1"),
			GameScreen.findSprite("shop_chest2"),
			GameScreen.findSprite("shop_chest3")
		};
		
		spinTextures = new p[]{
				GameScreen.findSprite("spin1"),
				GameScreen.findSprite("spin2"),
				GameScreen.findSprite("spin3"),
				GameScreen.findSprite("spin4"),
				GameScreen.findSprite("spin5"),
				GameScreen.findSprite("spin6"),
				GameScreen.findSprite("spin7")
		};
		
		boardTextures = new p[]{
			GameScreen.findSprite("shop_board"),
			GameScreen.findSprite("shop_board_daily"),
			GameScreen.findSprite("shop_board_chest1"),
			GameScreen.findSprite("shop_board_chest2"),
			GameScreen.findSprite("shop_board_chest3"),
			GameScreen.findSprite("shop_board_crystal"),
			GameScreen.findSprite("shop_board_gold"),
			GameScreen.findSprite("shop_board_set")
		};
		
		// The offer skeleton is loaded once and its x is fixed. render sets its y and advances
		// offerAnimState only while item 100 is still locked.
		SkeletonData skeletonData = new SkeletonLoader(GameScreen.atlas)
				.readSkeletonData(b.c.a.g.e.a("animations/special1.json"));
		offerSkeleton = new SkeletonActor(skeletonData);
		offerAnimState = new AnimationState(new AnimationStateData(skeletonData));
		offerAnimState.setAnimation(0, "animtion0", true);
		offerSkeleton.setX(originX + 463);
		
		//Init fx
		timerPulse = new ValueRamp();
		
		//Init buttons
		crystalButtons = new DialogPanel[3];
		buyButtons = new DialogPanel[2];
		infoButtons = new DialogPanel[4];
		chestButtons = new DialogPanel[3];
		
		p spinTexture = GameScreen.findSprite("button17");
		b.c.a.v.a.k.b_2 spinCallback = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// The callback only requests an ad and does not call spin() itself.
				if(spinning) return;

				game.showAd(GameScreen.AdType.Spin);
			}
		};
		
		spinButton = new DialogPanel(spinTexture, originX + 66, 0, 747, 127, spinCallback);
		
		p timeTexture = GameScreen.findSprite("shop_board_time");
		b.c.a.v.a.k.b_2 timeCallback = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// Slot 0 is the timed chest. The tap opens it only when isReady(0) is true, the
				// same test render uses to show the open text instead of the countdown.
				if(game.chests.isReady(0))
					game.chests.open(0);
			}
		};
		
		timeButton = new DialogPanel(timeTexture, originX + 623, 0, 184, 73, timeCallback);

		//Info buttons
		int[] infoXs = {799, 275, 537, 799};
		for(int i = 0; i < infoButtons.length; i++)
		{
			p infoTexture = GameScreen.findSprite("shop_icon_info");
			
			final int index = i;
			float infoX = infoXs[index] + originX;
			b.c.a.v.a.k.b_2 infoCallback = new b.c.a.v.a.k.b_2()
			{
				@Override
                public void b(b.c.a.v.a.f event, float x, float y) {
					// Each info button passes its own index and chestPrices[index] to popup 108.
					game.dialog.showDialogWithArgs(108, index, chestPrices[index]);

					System.out.println("Infofff");
				}
			};
			
			infoButtons[i] = new DialogPanel(infoTexture, infoX, 0, 30, 30, infoCallback);
			infoButtons[i].a(infoButtons[i].o() - 20, 0, 70, 70);
		}

		p goldButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 goldCallback = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// Product 0 pays out in onPurchase as coins worth FisherBalance.getSum(), flown
				// from this button.
				game.platform.purchase(0);
			}
		};
		goldButton = new DialogPanel(goldButtonTexture, originX + 623, 0, 184, 73, goldCallback);

		p shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 chestCallback1 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// The check counts pendingCrystals, and the cost goes to addCrystals as a negative
				// amount. render enables this button under the same threshold test.
				if(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[1])
				{
					game.board.addCrystals(-chestPrices[1]);
					game.chests.open(2);
				}
			}
		};
		// Chest button x values are the render columns plus 22: 77+22=99, 339+22=361, 601+22=623.
		chestButtons[0] = new DialogPanel(shopButtonTexture, originX + 99, 0, 184, 73, chestCallback1);
		
		shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 chestCallback2 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				if(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[2])
				{
					game.board.addCrystals(-chestPrices[2]);
					game.chests.open(3);
				}
			}
		};
		chestButtons[1] = new DialogPanel(shopButtonTexture, originX + 361, 0, 184, 73, chestCallback2);
		
		shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 chestCallback3 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				if(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[3])
				{
					game.board.addCrystals(-chestPrices[3]);
					game.chests.open(4);
				}
			}
		};
		chestButtons[2] = new DialogPanel(shopButtonTexture, originX + 623, 0, 184, 73, chestCallback3);
		
		shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 crystalCallback0 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// Products 1 to 3 come back in onPurchase as rewards[0..2] gems, each flown from
				// the crystal button that bought it.
				game.platform.purchase(1);
			}
		};
		crystalButtons[0] = new DialogPanel(shopButtonTexture, originX + 99, 0, 184, 73, crystalCallback0);
		
		shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 crystalCallback1 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				game.platform.purchase(2);
			}
		};
		crystalButtons[1] = new DialogPanel(shopButtonTexture, originX + 361, 0, 184, 73, crystalCallback1);
		
		shopButtonTexture = GameScreen.findSprite("shop_button2");
		b.c.a.v.a.k.b_2 crystalCallback2 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				game.platform.purchase(3);
			}
		};
		crystalButtons[2] = new DialogPanel(shopButtonTexture, originX + 623, 0, 184, 73, crystalCallback2);
		
		shopButtonTexture = GameScreen.findSprite("shop_button1");
		b.c.a.v.a.k.b_2 buyCallback0 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
                // Once inventory item 100 is owned, this button sells product 9 instead of product
                // 4. This matches render, which then shows stage 2 with offerPrices[9].
                if(!game.items.isUnlocked(100))
					game.platform.purchase(4);
				else
					game.platform.purchase(9);
			}
		};
		// Both buy buttons share x 70. render places buyButtons[0] on the special offer row and
		// buyButtons[1] on the set pack row.
		buyButtons[0] = new DialogPanel(shopButtonTexture, originX + 70, 0, 270, 74, buyCallback0);
		
		shopButtonTexture = GameScreen.findSprite("shop_button1");
		b.c.a.v.a.k.b_2 buyCallback1 = new b.c.a.v.a.k.b_2()
		{
			@Override
            public void b(b.c.a.v.a.f event, float x, float y) {
				// Product 8 is the set pack. onPurchase grants FisherBalance.getTotalSum() coins
				// plus 1500 gems for it.
				game.platform.purchase(8);
			}
		};
		buyButtons[1] = new DialogPanel(shopButtonTexture, originX + 70, 0, 270, 74, buyCallback1);

		// Labels are built here so the buttons have entries before the first render, and show()
		// rebuilds them.
		createLabels();
		
		for(int i = 0; i < chestButtons.length; i++)
		{
			// chestButtons[i] costs chestPrices[i + 1] (90, 300 or 500) and opens chests
			// slot i + 2. chestPrices[0] is only shown by the first info button.
			Vector2 box = SpriteText.centerRect((int)chestButtons[i].n(), 23, SpriteText.measureWidth(chestPrices[i + 1] + "", 0.45f), 10);
			// createLabels never clears chestButtons, so this icon and price, added once, stay
			// through later show() calls.
			chestButtons[i].addImageEntry(game.crystalIcon, (int)box.x, 25, 23, 23);
			chestButtons[i].addLabel(chestPrices[i + 1] + "", 0.45f, box.y, 49, 0, Color.RED);
		}
		
		goldButton.setWarnOnMove(true);
		timeButton.setWarnOnMove(true);

		for(DialogPanel button : crystalButtons)
			button.setWarnOnMove(true);

		for(DialogPanel button : buyButtons)
			button.setWarnOnMove(true);
		
		for(DialogPanel button : chestButtons)
			button.setWarnOnMove(true);
		
		//Init wheel
		clipBounds = new Rectangle(originX - 1, 0, 870, 1511);
		wheelAngle = MathUtils.random(360);
		dragStart = -1;
		// Idle speed starts at the cap that render's non-spinning branch keeps it under.
		wheelSpeed = 30;
		
		// The shop girl's animation state belongs to game.dialog. render updates, poses and draws
		// it each frame in the wheel band.
		game.dialog.shopGirlAnim.setAnimation(0, "passiveincome", true);
	}

	/**
	 * Turns pendingPrize into its reward and plays the award sound first. Every effect starts at
	 * originX+384, top+1329, which lies inside the area where render draws spinPrizeTexture (x
	 * 79..430 from originX, y from top+1329), so rewards fly out of the prize box. Chest opens
	 * chests slot 2, the same slot chestButtons[0] opens. Boost2 and Boost3 add one to boost index
	 * 1 and 2. A null pendingPrize gives only the sound.
	 */
	private void awardPrize()
	{
		GameScreen.soundEffects.playAward();
		Prize prize = pendingPrize;
		if(prize == Prize.Chest)
			game.chests.open(2);
		else if(prize == Prize.G5)
			game.board.gemEffects.add(new GemEffect(originX + 384, viewport.y + scrollY + 1329, 5));
		else if(prize == Prize.G1)
			game.board.gemEffects.add(new GemEffect(originX + 384, viewport.y + scrollY + 1329, 1));
		else if(prize == Prize.Boost2)
		{
			game.board.itemEffects.add(new ItemEffect(3, originX + 384, viewport.y + scrollY + 1329,
					GameScreen.findSprite("daily_bust2")));
			game.board.boosts.addCount(1, 1);
		}
		else if(prize == Prize.Boost3)
		{
			game.board.itemEffects.add(new ItemEffect(3, originX + 384, viewport.y + scrollY + 1329,
					GameScreen.findSprite("daily_bust3")));
			game.board.boosts.addCount(2, 1);
		}
		else if(prize == Prize.X2)
		{
			game.board.itemEffects.add(new ItemEffect(4, originX + 384, viewport.y + scrollY + 1329,
					GameScreen.findSprite("icon_x2")));
			game.board.activateDouble();
		}
		else if(prize == Prize.X3)
		{
			game.board.itemEffects.add(new ItemEffect(4, originX + 384, viewport.y + scrollY + 1329,
					GameScreen.findSprite("icon_x3")));
			game.board.activateTriple();
		}
	}

	/**
	 * Each call re-adds every button to GameScreen.stage, refreshes the price text and labels, and
	 * scrolls back to the top.
	 */
	public void show()
	{
		GameScreen.stage.a(spinButton);
		GameScreen.stage.a(goldButton);
		GameScreen.stage.a(timeButton);

		for(DialogPanel button : crystalButtons)
			GameScreen.stage.a(button);

		for(DialogPanel button : infoButtons)
			GameScreen.stage.a(button);

		for(DialogPanel button : buyButtons)
			GameScreen.stage.a(button);

		for(DialogPanel button : chestButtons)
			GameScreen.stage.a(button);

		updatePrices();
		createLabels();
		scrollY = 0;
	}

	/**
	 * Chooses the prize before the wheel moves. Over rolls 1..35 the weights are Chest 2, Boost2
	 * 3, Boost3 3, X3 4, G5 5, X2 12 (split over angles 45 and 180) and G1 6.
	 */
	public void spin()
	{
		spinning = true;
		wheelSpeed = 1500;
		// At scrollY 0 the wheel, drawn from top+783 to top+1449, lies inside clipBounds' 1511
		// height.
		scrollY = 0;

		//Reroll boost prizes while not enough boosts are unlocked
		int roll;
		// With unlockedBoosts below 2, rolls 3 to 8 are all redrawn. With exactly 2, only 6 to 8
		// are redrawn. Example: unlockedBoosts 1 and a roll of 4 loop until the roll is 1, 2 or
		// 9..35.
		do
		{
			roll = MathUtils.random(1, 35);
		}
		while(roll >= 3 && roll <= 5 && game.board.unlockedBoosts < 2
				|| roll >= 6 && roll <= 8 && game.board.unlockedBoosts < 3);

		if(roll <= 2)
		{
			wheelAngle = 135;
			pendingPrize = Prize.Chest;
		}
		else if(roll <= 5)
		{
			wheelAngle = 270;
			pendingPrize = Prize.Boost2;
		}
		else if(roll <= 8)
		{
			wheelAngle = 0;
			pendingPrize = Prize.Boost3;
		}
		else if(roll <= 12)
		{
			wheelAngle = 315;
			pendingPrize = Prize.X3;
		}
		else if(roll <= 17)
		{
			wheelAngle = 225;
			pendingPrize = Prize.G5;
		}
		else if(roll <= 23)
		{
			wheelAngle = 45;
			pendingPrize = Prize.X2;
		}
		else if(roll <= 29)
		{
			wheelAngle = 180;
			pendingPrize = Prize.X2;
		}
		else if(roll <= 35)
		{
			wheelAngle = 90;
			pendingPrize = Prize.G1;
		}
	}

	/**
	 * Moves scrollY with the finger inside 0..maxScroll. Past an edge it keeps only a tenth-scale
	 * overshoot: raw - overshoot/1.1 leaves raw/11 beyond the limit. Example: raw -110 gives
	 * scrollY -10, and raw 665 gives 555 + 110/11 = 565.
	 */
	private void dragTo(float y)
	{
		if(dragStartOffset + y <= maxScroll && dragStartOffset + y >= 0)
			scrollY = dragStartOffset + y;
		else
		{
			//Rubber band past the scroll limits
			float overshoot = dragStartOffset + y < 0 ? -(dragStartOffset + y) : maxScroll - (dragStartOffset + y);
			scrollY = dragStartOffset + y + overshoot / 1.1f;
		}
	}

	/**
	 * Closes any open popup, then applies the first productIds entry equal to productId. An
	 * unmatched id is only logged.
	 */
	public void onPurchase(String productId)
	{
		game.platform.logEvent("\u041f\u043e\u043a\u0443\u043f\u043a\u0430_" + productId);
		BoardDialog popups = game.dialog;
		if(popups.showing)
			popups.hide();

		// Coin and gem effects start at the button that made the purchase, read through its a(1)
		// and b(1).
		if(GameScreen.productIds[0].equals(productId))
			game.board.coinEffects.add(new CoinEffect(goldButton.a(1), goldButton.b(1), FisherBalance.getSum()));
		else if(GameScreen.productIds[1].equals(productId))
			game.board.gemEffects.add(new GemEffect(crystalButtons[0].a(1), crystalButtons[0].b(1), rewards[0]));
		else if(GameScreen.productIds[2].equals(productId))
			game.board.gemEffects.add(new GemEffect(crystalButtons[1].a(1), crystalButtons[1].b(1), rewards[1]));
		else if(GameScreen.productIds[3].equals(productId))
			game.board.gemEffects.add(new GemEffect(crystalButtons[2].a(1), crystalButtons[2].b(1), rewards[2]));
		else if(GameScreen.productIds[4].equals(productId))
			game.items.unlock(100);
		else if(GameScreen.productIds[5].equals(productId))
			game.items.unlock(101);
		else if(GameScreen.productIds[6].equals(productId))
			game.items.unlock(102);
		else if(GameScreen.productIds[7].equals(productId))
			game.items.unlock(103);
		else if(GameScreen.productIds[8].equals(productId))
		{
			game.board.coinEffects.add(new CoinEffect(buyButtons[1].a(1), buyButtons[1].b(1), FisherBalance.getTotalSum()));
			game.board.gemEffects.add(new GemEffect(buyButtons[1].a(1), buyButtons[1].b(1), 1500));
		}
		else if(GameScreen.productIds[9].equals(productId))
		{
			// Ten of each boost index 0, 1 and 2. This is the 10 that render puts into
			// boostsPerSpeciesText.
			game.board.boosts.addCount(2, 10);
			game.board.boosts.addCount(1, 10);
			game.board.boosts.addCount(0, 10);
		}
		else if(GameScreen.productIds[10].equals(productId))
		{
			// Product 10 gives eight of each of the same three boost indexes.
			game.board.boosts.addCount(2, 8);
			game.board.boosts.addCount(1, 8);
			game.board.boosts.addCount(0, 8);
		}
		else if(GameScreen.productIds[11].equals(productId))
			game.board.coinEffects.add(new CoinEffect(GameScreen.halfWidth, GameScreen.halfHeight,
					FisherBalance.getSum()));
		else if(GameScreen.productIds[12].equals(productId))
			game.chests.open(4);
	}

	/**
	 * Clears and rebuilds the text on every button except chestButtons and infoButtons. Staged
	 * entries are grouped by the number in their last argument, and render chooses the shown group
	 * with setCurrentStage.
	 */
	public void createLabels()
	{
		spinButton.clearEntries();
		goldButton.clearEntries();
		timeButton.clearEntries();

		for(DialogPanel button : crystalButtons)
			button.clearEntries();

		for(DialogPanel button : buyButtons)
			button.clearEntries();

		// Stage 1 carries loadingAdsText and stage 2 carries byWatchingAdsText. render picks stage
		// 2 when game.canShowAd is true.
		spinButton.addLabel(LocalizedStrings.spinWheelButton, 0.9f, 0, 103, 747, Color.WHITE);
		spinButton.addStagedEntry(LocalizedStrings.loadingAdsText, 0.4f, 0, 40, 747, Color.WHITE, 1);
		spinButton.addStagedEntry(LocalizedStrings.byWatchingAdsText, 0.4f, 0, 40, 747, Color.WHITE, 2);
		goldButton.addLabel(GameScreen.offerPrices[0], 0.45f, GameScreen.textColor);
		crystalButtons[0].addLabel(GameScreen.offerPrices[1], 0.45f, GameScreen.textColor);
		crystalButtons[1].addLabel(GameScreen.offerPrices[2], 0.45f, GameScreen.textColor);
		crystalButtons[2].addLabel(GameScreen.offerPrices[3], 0.45f, GameScreen.textColor);
		// Stage 1 shows product 4's price and stage 2 shows product 9's, matching the two products
		// buyCallback0 can buy.
		buyButtons[0].addStagedEntry(GameScreen.offerPrices[4], 0.45f, 184, 49, 2, GameScreen.textColor, 1);
		buyButtons[0].addStagedEntry(GameScreen.offerPrices[9], 0.45f, 184, 49, 2, GameScreen.textColor, 2);
		buyButtons[1].addLabel(GameScreen.offerPrices[8], 0.45f, 184, 49, 2, GameScreen.textColor);
		// timerLabel is replaced on every call because clearEntries drops the old entry; render
		// writes the timer text into it.
		timerLabel = timeButton.addWrappedEntry("", 0.45f, true, Color.RED);
		buyButtons[0].addLabel(LocalizedStrings.buyButton, 0.45f, 70, 49, 2, Color.RED);
		buyButtons[1].addLabel(LocalizedStrings.buyButton, 0.45f, 70, 49, 2, Color.RED);
	}

	/**
	 * Does nothing until touchUp or fling sets scrolling.
	 */
	private void updateScroll(float delta)
	{
		if(scrolling)
		{
			// At an edge, velocity heading further out of range is dropped, so only the
			// spring-back below moves scrollY.
			if(scrollVelocity < 0 && scrollY <= 0)
				scrollVelocity = 0;

			if(scrollVelocity > 0 && scrollY >= maxScroll)
				scrollVelocity = 0;

			if(scrollY < 0)
			{
				//Spring back from the top edge
				float step = delta * 1000;
				if(scrollY + step > 0)
					scrollY = 0;
				else
					scrollY = scrollY + step;
			}
			else if(scrollY > maxScroll)
			{
				//Spring back from the bottom edge
				float step = delta * 1000;
				if(scrollY - step < maxScroll)
					scrollY = maxScroll;
				else
					scrollY = scrollY - step;
			}
			else
			{
				// Friction removes 1500 units per second each second. Once the speed is within 10
				// it snaps to 0 and movement stops. Example: 600 at delta 1/60 loses 25 a call and
				// stops after about 24 calls.
				if(scrollVelocity > 10)
					scrollVelocity -= 1500 * delta;
				else if(scrollVelocity < -10)
					scrollVelocity += 1500 * delta;
				else
					scrollVelocity = 0;

				if(scrollVelocity != 0)
				{
					// Momentum clamps hard at 0 and maxScroll. Only dragTo overshoots the edges.
					if(scrollVelocity * delta + scrollY <= 0)
						scrollY = 0;
					else if(scrollVelocity * delta + scrollY >= maxScroll)
						scrollY = maxScroll;
					else
						scrollY = scrollY + scrollVelocity * delta;
				}
			}
		}
	}

	public void touchUp(float y)
	{
		if(dragStart == -1)
			return;

		scrolling = true;
		// Velocity is the drag distance times 1000 divided by the TimeUtils.millis() difference since
		// touchDown. dragStart goes back to -1 afterwards, so later drags and releases are ignored
		// until the next touchDown.
		scrollVelocity = (y - dragStart) * 1000 / (TimeUtils.millis() - dragTime);
		dragStart = -1;
	}

	/**
	 * Text is formatted here, not every frame, so balance changes appear only after the next
	 * updatePrices call, such as from show().
	 */
	public void updatePrices()
	{
		moneyText = FisherBalance.format(FisherBalance.getSum());
		setPackGoldText = FisherBalance.format(FisherBalance.getTotalSum());
	}

	/**
	 * Per frame, in order: scroll easing, button placement, wheel physics, then two clip passes.
	 * The first pass covers the wheel band with the shop girl. The second covers the whole board
	 * with every board, text and button.
	 */
	public void render(j camera, n batch, float delta)
	{
		updateScroll(delta);
		// clipBounds follows viewport.y every frame. The clip rectangles and the button checks
		// below use the current value.
		clipBounds.y = viewport.y;
		float top = viewport.y + scrollY;

		// Rows measured from top: spin 946, special offer and timer 630, info 866 or 506, chests
		// 273, set and gold -88, crystal packs -447.
		buyButtons[0].setPanelY(630 + top);
		buyButtons[1].setPanelY(top - 88);
		spinButton.setPanelY(946 + top);
		goldButton.setPanelY(top - 88);
		timeButton.setPanelY(630 + top);

		for(int i = 0; i < infoButtons.length; i++)
		{
			infoButtons[i].setPanelY((i == 0 ? 866 : 506) + top);
			infoButtons[i].e(infoButtons[i].p() - 20);
		}

		for(DialogPanel button : crystalButtons)
		{
			button.setPanelY(top - 447);
			button.a(button.l() > clipBounds.y);
		}

		for(DialogPanel button : chestButtons)
			button.setPanelY(273 + top);

		spinButton.a(spinButton.p() < clipBounds.y + clipBounds.height);
		goldButton.a(goldButton.l() > clipBounds.y);
		buyButtons[1].a(buyButtons[1].l() > clipBounds.y);

		// The shop heading and the backing board are fixed to viewport.y and do not scroll.
		SpriteText.draw(LocalizedStrings.shopButton, 0.9f, originX + 51, viewport.y + 1558, 0, GameScreen.textColor);
		batch.a(boardTextures[0], originX, viewport.y, 870, 1558);

		//Wheel speed: decelerate while spinning, otherwise idle drift
		if(spinning)
		{
			// Each render call multiplies wheelSpeed by 29/30 and ignores delta, so a spin lasts a
			// fixed number of render calls. From 1500 it drops below 10 on the 148th call. The 147
			// calls before that turn the wheel two whole turns (720 degrees), so the wheel stops at
			// the start angle set in spin(), on the prize's sector.
			wheelSpeed = wheelSpeed - 2 * wheelSpeed / 60f;
			if(wheelSpeed < 10)
			{
				// Starting at -20 and rising 1/6 per call, the wheel stays still for 120 idle
				// calls, then needs 180 more to reach the cap of 30.
				wheelSpeed = -20;
				spinning = false;
				awardPrize();
			}
		}
		else
		{
			wheelSpeed += 1 / 6f;
			if(wheelSpeed > 30)
				wheelSpeed = 30;
		}

		// Negative speed is skipped so the wheel never turns backward.
		if(wheelSpeed > 0)
			wheelAngle += wheelSpeed * (1 / 60f);

		ClipRegion.begin(batch);
		// The first clip runs from top+1111, just above the board line at top+1103, up to
		// clipBounds' top, so the wheel and the girl stay out of the boards below. Example: at
		// scrollY 500, clipBottom is viewport.y+1611, which is above the top at viewport.y+1511,
		// so the height clamps to 0.
		float clipBottom = 1111 + top;
		float clipHeight = clipBounds.y + clipBounds.height - clipBottom;
		ClipRegion.setArea(clipBounds.x, clipBottom, clipBounds.width, clipHeight < 0 ? 0 : clipHeight);
		ClipRegion.apply();

		//Draw wheel
		batch.a(wheelTexture, 142 + originX, top + 783, 333, 333, 666, 666, 1, 1, wheelAngle);
		// Eight sectors 45 degrees apart, each shifted 22.5 to its center. spinTextures[0] is
		// drawn twice (at 180 and 315) so seven textures fill eight sectors.
		float segmentY = top + 1186;
		batch.a(spinTextures[6], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 22.5f);
		batch.a(spinTextures[5], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 45 + 22.5f);
		batch.a(spinTextures[4], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 90 + 22.5f);
		batch.a(spinTextures[3], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 135 + 22.5f);
		batch.a(spinTextures[0], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 180 + 22.5f);
		batch.a(spinTextures[2], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 225 + 22.5f);
		batch.a(spinTextures[1], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 270 + 22.5f);
		batch.a(spinTextures[0], originX + 398, segmentY, 77, -70, 155, 200, 1, 1, wheelAngle + 315 + 22.5f);
		batch.c();

		//Draw the character skeleton
		game.polygonBatch.e().set(camera.f);
		game.polygonBatch.b();
		game.dialog.girlActor.setPosition(originX + 170, 960 + top);
		game.dialog.shopGirlAnim.update(delta);
		game.dialog.shopGirlAnim.apply(game.dialog.girlActor);
		game.dialog.girlActor.c().a(5);
		game.dialog.girlActor.c().b(0.65f);
		game.dialog.girlActor.updateWorldTransform();
		game.loadingLayer.drawLayer(game.polygonBatch, game.dialog.girlActor);
		game.polygonBatch.d();
		game.polygonBatch.c();
		batch.a(camera.f);
		batch.b();
		ClipRegion.end();

		ClipRegion.begin(batch);
		ClipRegion.setArea(clipBounds);
		ClipRegion.apply();

		batch.a(titleTextures[0], originX - 1, top + 1174, 44, 288);
		batch.a(spinPrizeTexture, 79 + originX, top + 1329, 351, 143);
		float wheelTitleY = top + 1432;
		SpriteText.draw(LocalizedStrings.happyChanceLabel, 0.5f, originX + 8, wheelTitleY, 0, originX + 8, wheelTitleY,
				90, 16, true, Color.WHITE);
		SpriteText.draw(LocalizedStrings.yourPrizeLabel, 0.5f, originX + 205, 1441 + top, 2, Color.GOLD);
		batch.a(boardLineTexture, originX + 77, top + 1103, 752, 16);

		//Special offer
		float specialY = top + 612;
		batch.a(boardTextures[7], 19 + originX, specialY, 548, 284);
		// Item 100 picks the offer's content: while it is locked, the animated suit offer and
		// stage 1; once it is unlocked, the boost set art and stage 2.
		if(!game.items.isUnlocked(100))
		{
			batch.c();
			game.polygonBatch.e().set(camera.f);
			game.polygonBatch.b();
			offerSkeleton.setY(specialY + 8);
			offerAnimState.update(delta);
			offerAnimState.apply(offerSkeleton);
			offerSkeleton.updateWorldTransform();
			game.loadingLayer.drawLayer(game.polygonBatch, offerSkeleton);
			game.polygonBatch.d();
			game.polygonBatch.c();
			batch.a(camera.f);
			batch.b();
			SpriteText.draw(LocalizedStrings.superSuitName, 0.45f, originX + 70, top + 859, 0, GameScreen.colorCream);
			SpriteText.draw(LocalizedStrings.seaTitles[0], 0.55f, originX + 70, top + 824, 0, Color.GOLD);
			SpriteText.draw(LocalizedStrings.incomeBonusTexts[0], 0.45f, originX + 70, top + 780, 0, Color.WHITE);
			buyButtons[0].setCurrentStage(1);
		}
		else
		{
			batch.a(iconSetTextures[1], 399 + originX, top + 650, 179, 215);
			SpriteText.draw(LocalizedStrings.boostSetName, 0.45f, originX + 70, top + 859, 0, GameScreen.colorCream);
			SpriteText.draw(LocalizedStrings.beTheFastestText, 0.55f, originX + 70, 824 + top, 0, Color.GOLD);
			SpriteText.draw(SpriteText.fillPlaceholders(LocalizedStrings.boostsPerSpeciesText, new Object[]{10}),
					0.45f, originX + 70, top + 780, 0, Color.WHITE);
			buyButtons[0].setCurrentStage(2);
		}

		batch.a(titleTextures[0], originX - 1, top + 610, 44, 288);
		float specialTitleY = top + 868;
		SpriteText.draw(LocalizedStrings.specialOfferLabel, 0.5f, originX + 8, specialTitleY, 0, originX + 8, specialTitleY,
				90, 16, true, Color.WHITE);

		//Daily chest
		batch.a(boardTextures[1], originX + 601, specialY, 228, 284);
		batch.a(chestTextures[0], 650 + originX, top + 716, 130, 107);
		SpriteText.draw(LocalizedStrings.chestRarityNames[0], 0.45f, originX + 601, specialY + 254, 228, GameScreen.textColor);
		batch.a(boardLineTexture, originX + 77, top + 564, 752, 16);

		//Chests
		int columnX = 77;
		for(int i = 0; i < 3; i++)
		{
			float x = columnX;
			float boardY = top + 252;
			batch.a(boardTextures[i + 2], originX + x, boardY, 228, 284);
			batch.a(chestTextures[i + 1], 49 + (originX + x), top + 357, 130, 107);
			SpriteText.draw(LocalizedStrings.chestRarityNames[i + 2], 0.45f, originX + x, boardY + 254, 228, GameScreen.textColor);
			columnX += 262;
		}

		batch.a(titleTextures[1], originX - 1, top + 252, 44, 337);
		float chestTitleY = top + 559;
		SpriteText.draw(LocalizedStrings.chestsLabel, 0.5f, originX + 8, chestTitleY, 0, originX + 8, chestTitleY,
				90, 16, true, Color.WHITE);
		batch.a(boardLineTexture, originX + 77, top + 204, 752, 16);

		//Set offer
		float setY = top - 108;
		batch.a(boardTextures[7], 19 + originX, setY, 548, 284);
		batch.a(iconSetTextures[0], 348 + originX, top - 90, 205, 235);
		batch.a(game.crystalIcon, 104 + originX, top + 55, 35, 35);
		batch.a(game.moneyIcon, 104 + originX, top + 5, 35, 35);
		// This figure matches the 1500 gems onPurchase grants for product 8.
		SpriteText.draw("1 500", 0.45f, originX + 158, top + 85, 0, Color.WHITE);
		// setPackGoldText holds FisherBalance.getTotalSum() and is drawn beside the coin icon.
		SpriteText.draw(setPackGoldText, 0.45f, originX + 158, 35 + top, 0, Color.WHITE);
		float setTitleY = top + 148;
		SpriteText.draw(LocalizedStrings.goldenParachuteName, 0.6f, originX + 70, setTitleY, 0, Color.GOLD);
		batch.a(titleTextures[0], originX - 1, top - 110, 44, 288);
		SpriteText.draw(LocalizedStrings.specialOfferLabel, 0.5f, originX + 8, setTitleY, 0, originX + 8, setTitleY,
				90, 16, true, Color.WHITE);

		//Gold pack
		batch.a(boardTextures[6], originX + 601, setY, 228, 284);
		batch.a(goldTexture, 618 + originX, top - 10, 195, 119);
		// centerRect places the icon and the text across the 228-wide board: x offsets the icon
		// and y offsets the text, the same pattern the chest buttons use.
		Vector2 goldBox = SpriteText.centerRect(228, 35, SpriteText.measureWidth(moneyText, 0.45f), 10);
		batch.a(game.moneyIcon, goldBox.x + (originX + 601), setY + 224, 35, 35);
		SpriteText.draw(moneyText, 0.45f, originX + 601 + goldBox.y, setY + 254, 0, GameScreen.textColor);
		batch.a(boardLineTexture, 77 + originX, top - 156, 752, 16);

		//Crystal packs
		columnX = 77;
		for(int i = 0; i < crystalTextures.length; i++)
		{
			float x = columnX;
			float boardY = top - 468;
			batch.a(boardTextures[5], originX + x, boardY, 228, 284);
			// Centers each crystal on its column at 114, half of 228, using half of b() from the
			// texture.
			batch.a(crystalTextures[i], originX + x + 114 - crystalTextures[i].b() / 2, boardY + 106,
					crystalTextures[i].b(), crystalTextures[i].a());
			String amount = FisherBalance.format(rewards[i]);
			Vector2 box = SpriteText.centerRect(228, 35, SpriteText.measureWidth(amount, 0.45f), 10);
			batch.a(game.crystalIcon, box.x + (originX + x), boardY + 224, 35, 35);
			SpriteText.draw(amount, 0.45f, originX + x + box.y, boardY + 254, 0, Color.RED);
			columnX += 262;
		}

		batch.a(titleTextures[2], originX - 1, top - 477, 44, 298);
		float crystalTitleY = top - 209;
		SpriteText.draw(LocalizedStrings.crystalsLabel, 0.5f, originX + 8, crystalTitleY, 0, originX + 8, crystalTitleY,
				90, 16, true, Color.WHITE);

		//Buttons
		timerPulse.decreaseOrReset(0.2f * delta, 1.05f, true);
		timerLabel.setText(game.chests.isReady(0) ? LocalizedStrings.openButton
				: TimeFormat.format(game.chests.getReadyTime(0)));
		timeButton.setScale(game.chests.isReady(0) ? timerPulse.value : 1);
		spinButton.setCurrentStage(game.canShowAd ? 2 : 1);
		spinButton.setEnabled(!spinning && game.canShowAd);
		// The same chestPrices as the chest callbacks, rechecked every frame.
		chestButtons[0].setEnabled(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[1]);
		chestButtons[1].setEnabled(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[2]);
		chestButtons[2].setEnabled(game.board.getCrystals() + game.board.pendingCrystals >= chestPrices[3]);

		spinButton.draw(batch);
		goldButton.draw(batch);
		timeButton.draw(batch);

		for(DialogPanel button : crystalButtons)
			button.draw(batch);

		for(DialogPanel button : infoButtons)
			button.draw(batch);

		for(DialogPanel button : buyButtons)
			button.draw(batch);

		for(DialogPanel button : chestButtons)
			button.draw(batch);

		// The attention icon appears only while slot 0 is ready, drawn beside timeButton at the
		// same pulse scale.
		if(game.chests.isReady(0))
		{
			float pulse = timerPulse.value;
			batch.a(game.attentionIcon, 157 + timeButton.o(), 12 + timeButton.p(), -65, 24, 44, 48, pulse, pulse, 0);
		}

		ClipRegion.end();
	}

	/**
	 * Records the start of a drag and stops any momentum, because it clears scrolling.
	 */
	public void touchDown(float x, float y)
	{
		// A touch where clipBounds.contains(x, y) is false starts no drag, and the scroll momentum keeps
		// running.
		if(!clipBounds.contains(x, y))
			return;

		dragStartOffset = scrollY - y;
		scrolling = false;
		dragStart = y;
		// Subtracting 1 ms makes the divisor in touchUp at least 1, even when the release comes in
		// the same millisecond.
		dragTime = TimeUtils.millis() - 1L;
	}

	/**
	 * Follows the finger through dragTo, only between a touchDown inside clipBounds and its
	 * touchUp.
	 */
	public void touchDragged(float y)
	{
		if(dragStart == -1)
			return;

		dragTo(y);
	}

	/**
	 * Scales the gesture velocity by 2000. Example: a velocity of 1 becomes 2000 units a second,
	 * which the friction of 1500 per second wears down in about 1.3 seconds unless an edge stops
	 * it first.
	 */
	public void fling(int velocity)
	{
		scrolling = true;
		scrollVelocity = velocity * 2000;
	}

	public void hide()
	{
	}

	/**
	 * Seven prizes. spin() maps X2 to two wheel angles and every other prize to one.
	 */
	private enum Prize
	{
		Chest,
		Boost2,
		Boost3,
		X3,
		X2,
		G5,
		G1
	}
}
