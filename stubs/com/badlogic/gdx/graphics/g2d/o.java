// Stand-in for libGDX's TextureAtlas.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.utils.GdxRuntimeException;

import b.c.a.t.m;

public class o {

    private final List<AtlasRegion> regions = new ArrayList<>();

    /**
     * Reads the .atlas file: each page names its image (loaded from the atlas's folder) and lists
     * its regions by name, with "xy" and "size" in pixels.
     */
    public o(b.c.a.s.a_2 packFile) {
        b.c.a.s.a_2 imagesDir = packFile.parent();
        try (BufferedReader reader = packFile.reader()) {
            m page = null;
            String line = reader.readLine();
            while (line != null) {
                if (line.trim().isEmpty()) {
                    // a blank line ends a page
                    page = null;
                    line = reader.readLine();
                } else if (page == null) {
                    page = new m(imagesDir.child(line.trim()));
                    // page entries (size, format, filter, repeat) are GL settings
                    do {
                        line = reader.readLine();
                    } while (line != null && line.indexOf(':') >= 0);
                } else {
                    String name = line.trim();
                    int x = 0, y = 0, width = 0, height = 0;
                    while ((line = reader.readLine()) != null && line.indexOf(':') >= 0) {
                        String key = line.substring(0, line.indexOf(':')).trim();
                        String[] values = line.substring(line.indexOf(':') + 1).split(",");
                        // Only xy and size are read, and keys such as rotate, orig, offset and
                        // index are ignored, so a region packed rotated keeps its listed size
                        // here; libGDX swaps its width and height.
                        switch (key) {
                            case "xy":
                                x = Integer.parseInt(values[0].trim());
                                y = Integer.parseInt(values[1].trim());
                                break;
                            case "size":
                                width = Integer.parseInt(values[0].trim());
                                height = Integer.parseInt(values[1].trim());
                                break;
                        }
                    }
                    regions.add(new AtlasRegion(page, x, y, width, height, name));
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading pack file: " + packFile.path(), e);
        }
    }

    /** findRegion: the first region with this name, or null. */
    public p b(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    /** A region of a page, with the name the atlas gives it. */
    public static class AtlasRegion extends p {

        public final String name;

        AtlasRegion(m texture, int x, int y, int width, int height, String name) {
            super(texture, x, y, width, height);
            this.name = name;
        }
    }
}
