/*
 * Tests the animation helpers on their own, without starting the game. Recorder overrides a to
 * record each call's x, y, width and height instead of drawing, so the geometry can be checked in
 * call order. region() builds the same 1000 by 100 p for every test. Movers are driven by calling
 * move, stepDown or growUntil with fixed steps, and their public fields are read afterwards.
 */
package hooked.fisher.masters.animation;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The movers and strips the views draw with: the pulses, blinks, map strips and waves. */
public class AnimationTest {
    /** A batch that keeps each region draw as {x, y, width, height}. */
    static class Recorder extends n {
        final List<float[]> draws = new ArrayList<>();

        @Override
        public void a(p region, float x, float y, float width, float height) {
            // Only position and size are kept, in call order, so tests pick draws by their index.
            draws.add(new float[] {x, y, width, height});
        }
    }

    static p region() {
        return new p(new b.c.a.t.m(1000, 100, 0), 0, 0, 1000, 100);
    }

    /** The "tap to start" pulse: down first, then back and forth, clamped at each bound. */
    @Test
    public void pingPongReversesAtTheBounds() {
        PingPongMover pulse = new PingPongMover(0, 1);
        assertTrue(pulse.position >= 0 && pulse.position <= 1);
        // From 0.5, moving down by 0.3 gives 0.2. The next step clamps at 0 and turns, the one
        // after rises to 0.3, and a step of 5 overshoots and clamps at 1.
        pulse.position = 0.5f;
        pulse.move(0.3f);
        assertEquals(0.2f, pulse.position, 1e-6);
        pulse.move(0.3f);
        assertEquals(0, pulse.position, 0);
        pulse.move(0.3f);
        assertEquals(0.3f, pulse.position, 1e-6);
        pulse.move(5);
        assertEquals(1, pulse.position, 0);
    }

    /** The tutorial pointer's scale: from 0 it jumps to 1.15, shrinks at half the rate to 1 or just below, then jumps again; growUntil snaps back to 1. */
    @Test
    public void rampPulses() {
        ValueRamp ramp = new ValueRamp();
        // The first step from 0 jumps to 1.15. Four more steps of 0.1 shrink it by 0.05 each, to
        // 0.95, and the next step jumps again.
        ramp.stepDown(0.1f);
        assertEquals(1.15f, ramp.value, 1e-6);
        for (int i = 0; i < 4; i++) ramp.stepDown(0.1f);
        assertTrue(ramp.value <= 1 && ramp.value > 0.9f);
        ramp.stepDown(0.1f);
        assertEquals(1.15f, ramp.value, 1e-6);
        // Each call adds 0.5: 1.15 becomes 1.65, then 2.15. Once the value is past the limit 2,
        // the next call snaps it to 1.
        ramp.growUntil(0.5f, 2);
        ramp.growUntil(0.5f, 2);
        assertEquals(2.15f, ramp.value, 1e-6);
        ramp.growUntil(0.5f, 2);
        assertEquals(1, ramp.value, 0);
    }

    /** A blink (non-looping ring) draws nothing until reset, then its growing dots until the last one passes 1; a looping one never ends. */
    @Test
    public void orbitRingBlinksOnceAfterReset() {
        Recorder batch = new Recorder();
        // A ring of five dots around (100, 100) with size 240. A non-looping ring starts out
        // finished, so it draws nothing before reset.
        OrbitRing blink = new OrbitRing(region(), 5, 100, 100, 240, 240, false);
        assertTrue(blink.isFinished());
        blink.drawOrbit(batch, 0.5f);
        assertTrue(batch.draws.isEmpty());
        blink.reset();
        blink.drawOrbit(batch, 0.5f);
        assertEquals(3, batch.draws.size());
        // After 0.5 s, three of the five dots are drawn. The first is 120 wide and centred, so its
        // corner is at 100 - 60 = 40.
        assertArrayEquals(new float[] {40, 40, 120, 120}, batch.draws.get(0), 1e-4f);
        // At 1.8 s in total the ring is still running; at 1.9 s the last dot has passed 1.
        blink.drawOrbit(batch, 1.3f);
        assertFalse(blink.isFinished());
        blink.drawOrbit(batch, 0.1f);
        assertTrue(blink.isFinished());

        OrbitRing glow = new OrbitRing(region(), 5, 0, 0, 230, 230, true);
        batch.draws.clear();
        // A looping ring stays unfinished even after 7.3 s and draws all five dots.
        glow.drawOrbit(batch, 7.3f);
        assertFalse(glow.isFinished());
        assertEquals(5, batch.draws.size());
    }

    /** A map strip scrolls within its width (both ways) as two pieces that overlap by one unit. */
    @Test
    public void wrappingStripSplitsAtItsOffset() {
        Recorder batch = new Recorder();
        WrappingStrip strip = new WrappingStrip(region(), 10, 20, 100, 50);
        // The offset 130 wraps to 30 within the width 100. One piece starts at 10 + 30 = 40 and is
        // 100 - 30 + 1 = 71 wide; the other starts at 10 and is 30 + 1 = 31 wide, so the seam
        // overlaps by one unit.
        strip.updateAndDraw(batch, 130);
        assertArrayEquals(new float[] {40, 20, 71, 50}, batch.draws.get(0), 0);
        assertArrayEquals(new float[] {10, 20, 31, 50}, batch.draws.get(1), 0);
        batch.draws.clear();
        // The offset adds up: 130 - 40 = 90. The first piece starts at 10 + 90 = 100 and is 100 -
        // 90 + 1 = 11 wide.
        strip.updateAndDraw(batch, -40);
        assertArrayEquals(new float[] {100, 20, 11, 50}, batch.draws.get(0), 0);
    }

    /** The waves: enough tiles to cover the width plus one, stepping tileWidth - overlap, wrapping by one step. */
    @Test
    public void scrollingStripCoversTheWidth() {
        Recorder batch = new Recorder();
        // 64-wide tiles that overlap by 4 step 60 apart. A width of 120 needs 120 / 60 + 1 = 3
        // tiles, placed from -50 to 70.
        ScrollingStrip waves = new ScrollingStrip(region(), 5, 64, 10, 4, 120, true);
        waves.scrollAndDraw(batch, 1, 10);
        assertEquals(3, batch.draws.size());
        assertEquals(-50, batch.draws.get(0)[0], 0);
        assertEquals(70, batch.draws.get(2)[0], 0);
        batch.draws.clear();
        // The scroll so far adds up to 10 + 55 = 65, which wraps by one step of 60 to 5, so the
        // first tile sits at 5 - 60 = -55.
        waves.scrollAndDraw(batch, 1, 55);
        assertEquals(-55, batch.draws.get(0)[0], 0);
    }
}
