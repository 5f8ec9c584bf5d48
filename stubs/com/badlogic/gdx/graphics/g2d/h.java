// Stand-in for libGDX's ParticleEmitter.
package com.badlogic.gdx.graphics.g2d;

/** Its particles are only drawn, and drawing does nothing here, so its settings are not kept. */
public class h {

    private final ScaledNumericValue angle = new ScaledNumericValue();
    private final ScaledNumericValue velocity = new ScaledNumericValue();
    private final ScaledNumericValue life = new ScaledNumericValue();

    /** setContinuous (inf.) */
    public void a(boolean continuous) {
    }

    /** getAngle (inf.) */
    public ScaledNumericValue b() {
        return angle;
    }

    /** getVelocity (inf.) */
    public ScaledNumericValue g() {
        return velocity;
    }

    /** getLife (inf.) */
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
