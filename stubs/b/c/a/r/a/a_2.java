// Stand-in for libGDX's AndroidApplication: the activity that hosts the game view.
package b.c.a.r.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import b.c.a.Application;
import com.badlogic.gdx.ApplicationListener;
import b.c.a.GL20;
import com.badlogic.gdx.Preferences;

public class a_2 extends Activity implements Application {
    private AndroidGraphics graphics;
    private AndroidInput input;

    /** initializeForView: the view runs the listener's frames once it is attached. */
    public View a(ApplicationListener listener, c config) {
        // The configuration is ignored, so its immersive, accelerometer and compass settings have
        // no effect, unlike libGDX.
        input = new AndroidInput(this);
        graphics = new AndroidGraphics(this, listener, input);
        return graphics.view;
    }

    /** Called by the view once attached. */
    void setGdxFields() {
        // These are set only once the view is attached, unlike libGDX, which sets them during
        // initializeForView.
        b.c.a.g.a = this;
        b.c.a.g.b = graphics;
        b.c.a.g.c = new AndroidAudio();
        b.c.a.g.d = input;
        b.c.a.g.e = path -> new b.c.a.s.a_2(getAssets(), path);
        b.c.a.g.f = uri -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        b.c.a.g.g = new GL20() {
        };
    }

    /** exit */
    @Override
    public void a() {
        finish();
    }

    /** getPreferences: kept in the app's SharedPreferences of that name. */
    @Override
    public Preferences a(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (graphics != null) graphics.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (graphics != null) graphics.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (graphics != null) graphics.destroy();
    }
}
