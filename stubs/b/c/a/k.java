// Stand-in for libGDX's InputMultiplexer.
package b.c.a;

/** Hands each event to its processors in order, until one of them handles it. */
public class k implements l {
    /**
     * Fixed at construction here; libGDX's InputMultiplexer also lets processors be added and
     * removed later.
     */
    private final l[] processors;

    public k(l... processors) {
        this.processors = processors;
    }

    @Override
    public boolean b(int keycode) {
        for (l processor : processors) if (processor.b(keycode)) return true;
        return false;
    }

    @Override
    public boolean c(int keycode) {
        for (l processor : processors) if (processor.c(keycode)) return true;
        return false;
    }

    @Override
    public boolean a(char character) {
        for (l processor : processors) if (processor.a(character)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        for (l processor : processors) if (processor.a(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        for (l processor : processors) if (processor.b(screenX, screenY, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        for (l processor : processors) if (processor.a(screenX, screenY, pointer)) return true;
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY) {
        for (l processor : processors) if (processor.b(screenX, screenY)) return true;
        return false;
    }

    @Override
    public boolean a(int amount) {
        for (l processor : processors) if (processor.a(amount)) return true;
        return false;
    }
}
