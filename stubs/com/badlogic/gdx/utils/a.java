// Stand-in for libGDX's Array.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class a<T> implements Iterable<T> {
    private Object[] items = new Object[16];
    /** size */
    public int c;

    public void add(T value) {
        if (c == items.length) {
            Object[] larger = new Object[c * 2];
            System.arraycopy(items, 0, larger, 0, c);
            items = larger;
        }
        items[c++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= c) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + c);
        return (T) items[index];
    }

    /** removeValue: compares with == if identity, else with equals. */
    public boolean c(T value, boolean identity) {
        for (int i = 0; i < c; i++) {
            if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) {
                System.arraycopy(items, i + 1, items, i, c - i - 1);
                items[--c] = null;
                return true;
            }
        }
        return false;
    }

    /** first */
    public T f() {
        if (c == 0) throw new IllegalStateException("Array is empty.");
        return get(0);
    }

    public void clear() {
        for (int i = 0; i < c; i++) items[i] = null;
        c = 0;
    }

    /**
     * Walks by index. An element removed during the walk (the current one, or one before it) makes
     * the walk step back, so the element that moved into its place is not skipped.
     */
    @Override
    public Iterator<T> iterator() {
        // libGDX's Array iterator has no step-back, so removing an element during a walk skips the
        // next one there; it also supports remove(), which here throws
        // UnsupportedOperationException.
        return new Iterator<T>() {
            private int index;
            private Object last;
            private boolean stepped;

            @Override
            public boolean hasNext() {
                if (stepped && (index > c || items[index - 1] != last)) index--;
                stepped = false;
                return index < c;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                if (!hasNext()) throw new NoSuchElementException(String.valueOf(index));
                last = items[index++];
                stepped = true;
                return (T) last;
            }
        };
    }
}
