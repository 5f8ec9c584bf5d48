/*
 * Keeps the camera and texture used for drawing shapes in static fields.
 */
package hooked.fisher.masters.engine.core.util;

import b.c.a.t.j;
import b.c.a.t.m;

/**
 * Shape drawing in the camera's coordinates, each shape stretched from a one-pixel texture.
 */
public class PrimitiveRenderer {

    private static j camera;
    private static m texture;

    /**
     * Both are shared by every caller, and a later call replaces them.
     */
    public static void init(j camera, m texture) {
        PrimitiveRenderer.camera = camera;
        PrimitiveRenderer.texture = texture;
    }
}
