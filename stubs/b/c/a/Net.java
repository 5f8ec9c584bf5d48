// Stand-in for libGDX's Net (its obfuscated name is not used by the game).
package b.c.a;

public interface Net {
    /** openURI */
    void a(String uri);
}
