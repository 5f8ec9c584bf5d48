// Stand-in for libGDX's ParticleEmitter.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class h {

    final String name;
    final List<String> imagePaths = new ArrayList<>();
    final List<p> sprites = new ArrayList<>();
    private final ScaledNumericValue angle = new ScaledNumericValue();
    private final ScaledNumericValue velocity = new ScaledNumericValue();
    private final ScaledNumericValue life = new ScaledNumericValue();
    private boolean continuous;

    h(String name) {
        this.name = name;
    }

    /** setContinuous (inf.) */
    public void a(boolean continuous) {
        this.continuous = continuous;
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

        private float highMin, highMax;

        /** setHigh */
        public void a(float min, float max) {
            highMin = min;
            highMax = max;
        }

        /** setHigh */
        public void c(float value) {
            highMin = value;
            highMax = value;
        }
    }
}
