// Stand-in for libGDX's Color.
package b.c.a.t;

public class b_2 {

    public static final b_2 e = new b_2(com.badlogic.gdx.graphics.Color.WHITE);
    public static final b_2 f = new b_2(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
    public static final b_2 g = new b_2(com.badlogic.gdx.graphics.Color.GRAY);
    public static final b_2 h = new b_2(com.badlogic.gdx.graphics.Color.DARK_GRAY);
    public static final b_2 i = new b_2(com.badlogic.gdx.graphics.Color.BLACK);
    public static final b_2 s = new b_2(com.badlogic.gdx.graphics.Color.GREEN);
    public static final b_2 x = new b_2(com.badlogic.gdx.graphics.Color.YELLOW);
    public static final b_2 y = new b_2(com.badlogic.gdx.graphics.Color.GOLD);
    public static final b_2 A = new b_2(com.badlogic.gdx.graphics.Color.ORANGE);
    public static final b_2 B = new b_2(com.badlogic.gdx.graphics.Color.BROWN);
    public static final b_2 E = new b_2(com.badlogic.gdx.graphics.Color.RED);

    /** red, green, blue, alpha */
    public float a, b, c, d;

    /** Each component clamped to [0, 1], as the real Color does it. */
    public b_2(float r, float g, float b, float a) {
        this(new com.badlogic.gdx.graphics.Color(r, g, b, a));
    }

    public b_2(b_2 color) {
        this(color.a, color.b, color.c, color.d);
    }

    private b_2(com.badlogic.gdx.graphics.Color color) {
        a = color.r;
        b = color.g;
        c = color.b;
        d = color.a;
    }

    /** valueOf: "RRGGBB" or "RRGGBBAA", with or without a leading "#". */
    public static b_2 a(String hex) {
        return new b_2(com.badlogic.gdx.graphics.Color.valueOf(hex));
    }
}
