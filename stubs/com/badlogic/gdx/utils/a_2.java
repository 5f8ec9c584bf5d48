// Stand-in for libGDX's Array, under its second obfuscated name.
package com.badlogic.gdx.utils;

public class a_2<T> extends a<T> {
}
