// Stand-in for libGDX's Gdx: the backend's parts, set once the game view is attached.
package b.c.a;

public class g {
    /** app */
    public static Application a;
    /** graphics */
    public static Graphics b;
    /** audio */
    public static Audio c;
    /** input */
    public static Input d;
    /** files */
    public static f e;
    /** net */
    public static Net f;
    /** gl */
    public static GL20 g;
}
