// Stand-in for the Firebase Realtime Database's DatabaseReference (obfuscated com.google.firebase.database.d): a path in the in-memory tree.
package com.google.firebase.database;

public class d {
    private final f database;
    private final String path;

    d(f database, String path) {
        this.database = database;
        this.path = path;
    }

    /** child: the reference at a path below this one, parts split by '/'. */
    public d a(String child) {
        return new d(database, f.join(path, child));
    }

    /** addValueEventListener: the listener hears the value now and after every change, on the main looper. */
    public l a(l listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** removeEventListener */
    public void b(l listener) {
        database.removeListener(path, listener);
    }

    /** Puts a value here (a map makes a node; null removes it); the listeners hear of it. */
    public void setValue(Object value) {
        database.set(path, value);
    }
}
