// Stand-in for libGDX's EventListener.
package b.c.a.v.a;

public interface d {

    /** Returns true if the listener handled the event. */
    boolean handle(f event);
}
