// Stand-in for libGDX's Texture.
package b.c.a.t;

import java.io.DataInputStream;
import java.io.IOException;

import com.badlogic.gdx.utils.GdxRuntimeException;

import b.c.a.g;
import b.c.a.s.a_2;

public class m {

    private final int width, height;

    public m(String internalPath) {
        this(g.e.a(internalPath));
    }

    /** Reads the image's size from its PNG header; a missing or unreadable file fails. */
    public m(a_2 file) {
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
     * A texture of the given size, as made from a Pixmap (its pixels are never drawn here). No
     * colour is taken: Color cannot be named in this class, as the nested b_2 hides it and the
     * class b.c.a.t.b blocks the qualified name.
     */
    public m(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** setFilter: a GL setting, so it does nothing here. */
    public void a(b_2 minFilter, b_2 magFilter) {
    }

    /** dispose */
    public void a() {
    }

    /** TextureFilter */
    public enum b_2 {
        Linear
    }
}
