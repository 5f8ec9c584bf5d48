// Stand-in for libGDX's Touchable.
package b.c.a.v.a;

public enum i {
    enabled, disabled
}
