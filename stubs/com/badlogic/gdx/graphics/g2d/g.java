// Stand-in for libGDX's ParticleEffect.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class g {

    private final com.badlogic.gdx.utils.a<h> emitters = new com.badlogic.gdx.utils.a<>();

    /**
     * load: reads the emitters from the .efx file (each starts with its name and ends with its
     * image paths) and finds each image in the atlas; a missing image fails.
     */
    public void a(b.c.a.s.a_2 effectFile, o atlas) {
        // Only the emitter count and image names are read here; libGDX also parses each emitter's
        // settings and gives the found regions to the emitters as sprites.
        try (BufferedReader reader = effectFile.reader()) {
            boolean inEmitter = false;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!inEmitter) {
                    if (!line.trim().isEmpty()) {
                        emitters.add(new h());
                        inEmitter = true;
                    }
                } else if (line.equals("- Image Paths -")) {
                    while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                        String imageName = new File(line.trim()).getName();
                        if (imageName.lastIndexOf('.') != -1) {
                            imageName = imageName.substring(0, imageName.lastIndexOf('.'));
                        }
                        if (atlas.b(imageName) == null) {
                            throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
                        }
                    }
                    inEmitter = false;
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile.path(), e);
        }
    }

    /** getEmitters */
    public com.badlogic.gdx.utils.a<h> l() {
        return emitters;
    }

    /** scaleEffect: the particles are only drawn, and drawing does nothing here. */
    public void c(float scaleFactor) {
    }

    /** start */
    public void m() {
    }

    /** setPosition */
    public void a(float x, float y) {
    }

    /** update */
    public void d(float delta) {
    }

    /** draw: drawing does nothing here. */
    public void a(n batch) {
    }
}
