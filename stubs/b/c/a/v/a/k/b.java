// Stand-in for libGDX's ClickListener, under the second name the game uses for it.
package b.c.a.v.a.k;

public class b extends b_2 {
}
