// Stand-in for libGDX's ApplicationAdapter.
package b.c.a;

public abstract class b_2 implements ApplicationListener {
    /** create */
    @Override
    public void b() {
    }

    /** render */
    @Override
    public void c() {
    }

    @Override
    public void pause() {
    }

    /** dispose */
    @Override
    public void a() {
    }
}
