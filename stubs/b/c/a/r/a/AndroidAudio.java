// Stand-in for libGDX's AndroidAudio: sounds and music that play nothing.
package b.c.a.r.a;

import b.c.a.Audio;

class AndroidAudio implements Audio {
    @Override
    public b.c.a.q.b_2 a(b.c.a.s.a_2 file) {
        return new b.c.a.q.b_2() {
            @Override
            public long a(float volume) {
                return 0;
            }

            @Override
            public void a() {
            }
        };
    }

    @Override
    public b.c.a.q.a_2 b(b.c.a.s.a_2 file) {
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
}
