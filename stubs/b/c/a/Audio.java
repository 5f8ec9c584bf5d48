// Stand-in for libGDX's Audio (its obfuscated name is not used by the game).
package b.c.a;

public interface Audio {
    /** newSound */
    b.c.a.q.b_2 a(b.c.a.s.a_2 file);

    /** newMusic */
    b.c.a.q.a_2 b(b.c.a.s.a_2 file);
}
