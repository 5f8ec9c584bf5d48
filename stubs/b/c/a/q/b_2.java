// Stand-in for libGDX's Sound: sound does nothing here.
package b.c.a.q;

public interface b_2 {
    /** play: returns the id of the sound instance. */
    long a(float volume);

    /** dispose */
    void a();
}
