// Stand-in for libGDX's AssetManager: it loads texture atlases, as the game asks of it.
package b.c.a.p;

import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {
    private final List<String> queue = new ArrayList<>();
    private final Map<String, Object> assets = new HashMap<>();

    /** load: the file is read by m(). */
    public void b(String fileName, Class<?> type) {
        // Only one type is accepted here, while libGDX's AssetManager has loaders for textures,
        // sounds, fonts and more.
        if (type != o.class) throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        queue.add(fileName);
    }

    /** finishLoading: reads every queued file from the assets; a missing file fails. */
    public void m() {
        for (String fileName : queue) {
            assets.put(fileName, new o(b.c.a.g.e.a(fileName)));
        }
        queue.clear();
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T a(String fileName) {
        Object asset = assets.get(fileName);
        if (asset == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return (T) asset;
    }

    /** dispose */
    public void a() {
        queue.clear();
        assets.clear();
    }
}
