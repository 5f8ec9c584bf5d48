// Stand-in for the Firebase Realtime Database's FirebaseDatabase (obfuscated com.google.firebase.database.f): an in-memory tree read by path, starting from firebase-database.json on the class path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The tree lives only in memory and is read once from the class path, with no server, sign-in or
 * disk, so writes end with the process.
 */
public class f {
    /** Keys that are 32-bit integers come first, by value; the rest follow in string order. */
    private static final Comparator<String> KEY_ORDER = (x, y) -> {
        Integer i = asInt(x), j = asInt(y);
        if (i != null && j != null) return Integer.compare(i, j);
        if (i != null) return -1;
        if (j != null) return 1;
        return x.compareTo(y);
    };

    private static f instance;

    /** The whole tree: nodes are maps by key, leaves are Long, Double, String or Boolean. */
    private final Map<String, Object> root;
    /** The registered value listeners, each with the path it listens to. */
    private final List<Watch> watches = new ArrayList<>();

    private f(Map<String, Object> root) {
        this.root = root;
    }

    /** getInstance */
    @SuppressWarnings("unchecked")
    public static f c() {
        // Unlike Firebase, this needs no initialized app, and a missing or unreadable file throws
        // a RuntimeException on the first call.
        if (instance == null) {
            try (InputStream in = f.class.getResourceAsStream("/firebase-database.json")) {
                instance = new f((Map<String, Object>) node(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))));
            } catch (Exception e) {
                throw new RuntimeException("firebase-database.json", e);
            }
        }
        return instance;
    }

    /** getReference: the root of the tree. */
    public d a() {
        return new d(this, "");
    }

    void addListener(String path, l listener) {
        Watch watch = new Watch(path, listener);
        watches.add(watch);
        deliver(watch);
    }

    void removeListener(String path, l listener) {
        watches.removeIf(w -> w.path.equals(path) && w.listener == listener);
    }

    /** Puts the value at the path (null removes it), then tells the listeners at, above and below it. */
    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> parent = root;
        for (int k = 0; k < keys.length - 1; k++) {
            Object child = parent.get(keys[k]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>(KEY_ORDER);
                parent.put(keys[k], child);
            }
            parent = (Map<String, Object>) child;
        }
        Object v = node(value);
        // A removal leaves an emptied parent map in place, whereas Firebase drops nodes with no
        // children, so readers may see an empty map rather than null.
        if (v == null) parent.remove(keys[keys.length - 1]);
        else parent.put(keys[keys.length - 1], v);

        // Listeners are told on every set, even when the value did not change, whereas Firebase
        // fires only on a real change.
        for (Watch w : new ArrayList<>(watches)) {
            if (w.path.isEmpty() || (w.path + "/").startsWith(path + "/") || (path + "/").startsWith(w.path + "/")) deliver(w);
        }
    }

    /** Calls the listener on the main looper with the value at its path then, if it is still registered. */
    private void deliver(Watch w) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watches.contains(w)) w.listener.a(new a_2(at(root, w.path)));
        });
    }

    /** The value at the path below the node, or null. */
    static Object at(Object node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Joins a path and a relative path, dropping empty parts. */
    static String join(String path, String child) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : child.split("/")) {
            if (key.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(key);
        }
        return joined.toString();
    }

    /** A value as the database keeps it: maps and JSON become key-ordered nodes, whole numbers Long. */
    private static Object node(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = node(json.opt(key));
                if (v != null) map.put(key, v);
            }
            return map;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = node(e.getValue());
                if (v != null) map.put(e.getKey().toString(), v);
            }
            return map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value == JSONObject.NULL) return null;
        return value;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Watch {
        final String path;
        final l listener;

        Watch(String path, l listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
