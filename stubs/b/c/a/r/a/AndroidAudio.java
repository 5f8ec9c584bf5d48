// Stand-in for libGDX's AndroidAudio: sounds and music that play nothing.
package b.c.a.r.a;

import b.c.a.Audio;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

class AndroidAudio implements Audio {
    @Override
    public b.c.a.q.b_2 a(b.c.a.s.a_2 file) {
        open(file);
        return new b.c.a.q.b_2() {
            @Override
            public long a(float volume) {
                // Plays nothing and always returns 0, where libGDX's backend plays through
                // SoundPool.
                return 0;
            }

            @Override
            public void a() {
            }
        };
    }

    @Override
    public b.c.a.q.a_2 b(b.c.a.s.a_2 file) {
        open(file);
        return new b.c.a.q.a_2() {
            @Override
            public void a(boolean looping) {
            }

            @Override
            public void b(float volume) {
            }

            @Override
            public void play() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void a() {
            }
        };
    }

    /** Opens the file among the app's assets, as the engine does on loading: a missing file fails. */
    private static void open(b.c.a.s.a_2 file) {
        try {
            // The file is only opened here, not decoded for playback.
            file.read().close();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error loading audio file: " + file.path(), e);
        }
    }
}
