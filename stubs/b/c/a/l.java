// Stand-in for libGDX's InputProcessor.
package b.c.a;

public interface l {
    /** keyDown */
    boolean b(int keycode);

    /** keyUp */
    boolean c(int keycode);

    /** keyTyped */
    boolean a(char character);

    /** touchDown */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** touchUp */
    boolean b(int screenX, int screenY, int pointer, int button);

    /** touchDragged */
    boolean a(int screenX, int screenY, int pointer);

    /** mouseMoved */
    boolean b(int screenX, int screenY);

    /** scrolled */
    boolean a(int amount);
}
