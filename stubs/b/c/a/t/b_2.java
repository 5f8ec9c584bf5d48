// Stand-in for libGDX's Color.
package b.c.a.t;

public class b_2 {

    public static final b_2 e = of(com.badlogic.gdx.graphics.Color.WHITE);
    public static final b_2 f = of(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
    public static final b_2 g = of(com.badlogic.gdx.graphics.Color.GRAY);
    public static final b_2 h = of(com.badlogic.gdx.graphics.Color.DARK_GRAY);
    public static final b_2 i = of(com.badlogic.gdx.graphics.Color.BLACK);
    public static final b_2 s = of(com.badlogic.gdx.graphics.Color.GREEN);
    public static final b_2 x = of(com.badlogic.gdx.graphics.Color.YELLOW);
    public static final b_2 y = of(com.badlogic.gdx.graphics.Color.GOLD);
    public static final b_2 A = of(com.badlogic.gdx.graphics.Color.ORANGE);
    public static final b_2 B = of(com.badlogic.gdx.graphics.Color.BROWN);
    public static final b_2 E = of(com.badlogic.gdx.graphics.Color.RED);

    /** red, green, blue, alpha */
    public float a, b, c, d;

    public b_2(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
        clamp();
    }

    public b_2(b_2 color) {
        this(color.a, color.b, color.c, color.d);
    }

    /** valueOf: "RRGGBB" or "RRGGBBAA", with or without a leading "#". */
    public static b_2 a(String hex) {
        return of(com.badlogic.gdx.graphics.Color.valueOf(hex));
    }

    private static b_2 of(com.badlogic.gdx.graphics.Color color) {
        return new b_2(color.r, color.g, color.b, color.a);
    }

    private void clamp() {
        a = Math.min(1, Math.max(0, a));
        b = Math.min(1, Math.max(0, b));
        c = Math.min(1, Math.max(0, c));
        d = Math.min(1, Math.max(0, d));
    }
}
