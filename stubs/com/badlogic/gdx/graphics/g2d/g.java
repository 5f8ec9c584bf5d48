// Stand-in for libGDX's ParticleEffect.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class g {

    private final com.badlogic.gdx.utils.a<h> emitters = new com.badlogic.gdx.utils.a<>();

    /**
     * load: reads the emitters from the .efx file (each starts with its name and ends with its
     * image paths) and finds each emitter's images in the atlas; a missing image fails.
     */
    public void a(b.c.a.s.a_2 effectFile, o atlas) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.read(), StandardCharsets.UTF_8))) {
            h emitter = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (emitter == null) {
                    if (!line.trim().isEmpty()) {
                        emitter = new h(line.trim());
                        emitters.add(emitter);
                    }
                } else if (line.equals("- Image Paths -")) {
                    while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                        emitter.imagePaths.add(line.trim());
                    }
                    emitter = null;
                } else if (line.equals("- Image Path -")) {
                    emitter.imagePaths.add(reader.readLine().trim());
                    emitter = null;
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile.path(), e);
        }
        for (h each : emitters) {
            for (String imagePath : each.imagePaths) {
                String imageName = new File(imagePath.replace('\\', '/')).getName();
                if (imageName.lastIndexOf('.') != -1) {
                    imageName = imageName.substring(0, imageName.lastIndexOf('.'));
                }
                p sprite = atlas.b(imageName);
                if (sprite == null) {
                    throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
                }
                each.sprites.add(sprite);
            }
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
