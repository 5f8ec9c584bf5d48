// Stand-in for libGDX's AndroidPreferences: Preferences kept in SharedPreferences.
package b.c.a.r.a;

import android.content.SharedPreferences;

import b.c.a.o;

class AndroidPreferences implements o {
    private final SharedPreferences sharedPrefs;
    private SharedPreferences.Editor editor;

    AndroidPreferences(SharedPreferences sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    @Override
    public void a(String key, String value) {
        putString(key, value);
    }

    @Override
    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    @Override
    public void flush() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    @Override
    public void clear() {
        edit().clear();
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = sharedPrefs.edit();
        return editor;
    }
}
