// Stand-in for libGDX's FileHandle: a file among the app's assets.
package b.c.a.s;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** A missing file fails when it is read, with a GdxRuntimeException. */
public class a_2 {
    private final AssetManager assets;
    private final String path;

    public a_2(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public String path() {
        return path;
    }

    public a_2 parent() {
        int slash = path.lastIndexOf('/');
        return new a_2(assets, slash < 0 ? "" : path.substring(0, slash));
    }

    public a_2 child(String name) {
        return new a_2(assets, path.isEmpty() ? name : path + "/" + name);
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    /** reader: the file's text, in UTF-8. */
    public BufferedReader reader() {
        return new BufferedReader(new InputStreamReader(read(), StandardCharsets.UTF_8));
    }
}
