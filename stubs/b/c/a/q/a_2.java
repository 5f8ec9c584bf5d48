// Stand-in for libGDX's Music: sound does nothing here.
package b.c.a.q;

public interface a_2 {
    /** setLooping */
    void a(boolean looping);

    /** setVolume */
    void b(float volume);

    void play();

    void pause();

    /** dispose */
    void a();
}
