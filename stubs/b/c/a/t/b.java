// Stand-in for libGDX's Color, under the second name the game uses for two of its constants.
package b.c.a.t;

public final class b {

    public static final b_2 e = b_2.e;
    public static final b_2 i = b_2.i;
}
