// Stand-in for libGDX's Texture.
package b.c.a.t;

import java.io.DataInputStream;
import java.io.IOException;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import b.c.a.g;
import b.c.a.s.a_2;

public class m {

    private final int width, height;
    private int pixel;

    public m(String internalPath) {
        this(g.e.a(internalPath));
    }

    /** Reads the image's size from its PNG header; a missing or unreadable file fails. */
    public m(a_2 file) {
        // Only the size in the header is read, and no pixels are decoded or uploaded, unlike
        // libGDX, which loads the whole image.
        try (DataInputStream in = new DataInputStream(file.read())) {
            long signature = in.readLong();
            in.readInt();
            int chunk = in.readInt();
            if (signature != 0x89504E470D0A1A0AL || chunk != 0x49484452) {
                throw new GdxRuntimeException("Not a PNG image: " + file.path());
            }
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
        }
    }

    /**
     * A texture of the given size filled with one RGBA8888 colour, as made from a filled Pixmap
     * (its pixels are never drawn here).
     */
    public m(int width, int height, int rgba8888) {
        this.width = width;
        this.height = height;
        this.pixel = rgba8888;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** setFilter: a GL setting, so it does nothing here. */
    public void a(Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
    }

    /** dispose */
    public void a() {
    }
}
