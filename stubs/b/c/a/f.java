// Stand-in for libGDX's Files.
package b.c.a;

public interface f {
    /** internal: a file among the app's assets. */
    b.c.a.s.a_2 a(String path);
}
