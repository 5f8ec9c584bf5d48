// Stand-in for libGDX's ParticleEmitter.
package com.badlogic.gdx.graphics.g2d;

/** Its particles are only drawn, and drawing does nothing here, so its settings are not kept. */
public class h {

    private final ScaledNumericValue angle = new ScaledNumericValue();
    private final ScaledNumericValue velocity = new ScaledNumericValue();
    private final ScaledNumericValue life = new ScaledNumericValue();

    /** setContinuous */
    public void a(boolean continuous) {
    }

    /** getAngle */
    public ScaledNumericValue b() {
        return angle;
    }

    /** getVelocity */
    public ScaledNumericValue g() {
        return velocity;
    }

    /** getLife */
    public ScaledNumericValue d() {
        return life;
    }

    /** A value that each particle picks between its high bounds. */
    public static class ScaledNumericValue {

        /** setHigh */
        public void a(float min, float max) {
        }

        /** setHigh */
        public void c(float value) {
        }
    }
}
