// Stand-in for the Firebase Realtime Database's DataSnapshot (obfuscated com.google.firebase.database.a): the value at a path when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** getValue: a Map for a node, else the leaf, or null where nothing is. */
    public Object d() {
        // Gives the live tree map itself, so edits to it bypass set and its listeners, unlike the
        // fresh values that Firebase returns.
        return value;
    }

    /** getChildren, in key order. */
    public Iterable<a_2> a() {
        List<a_2> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) children.add(new a_2(child));
        }
        return children;
    }

    /** child */
    public a_2 a(String path) {
        return new a_2(f.at(value, path));
    }
}
