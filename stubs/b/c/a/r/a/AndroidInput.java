// Stand-in for libGDX's AndroidInput: the game view's touches (pointer 0), keys and vibration.
package b.c.a.r.a;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import b.c.a.Input;
import b.c.a.l;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Touches are queued as they come and handed to the processor at the start of the next frame. */
class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2;

    private final List<int[]> events = new ArrayList<>();
    private final Set<Integer> pressedKeys = new HashSet<>();
    private final Vibrator vibrator;
    private l processor;
    private boolean justTouched;
    private int touchX, touchY;

    AndroidInput(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                type = TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                type = TOUCH_DRAGGED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                type = TOUCH_UP;
                break;
            default:
                return true;
        }
        events.add(new int[] { type, (int) event.getX(), (int) event.getY() });
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) pressedKeys.add(keyCode);
        else if (event.getAction() == KeyEvent.ACTION_UP) pressedKeys.remove(keyCode);
        // Keys only update the pressed set and are never handed to the processor, unlike libGDX,
        // which passes key down and up events to it.
        return false;
    }

    /** Hands the queued touches to the processor; justTouched holds for this frame after a down. */
    void processEvents() {
        justTouched = false;
        for (int[] event : events) {
            touchX = event[1];
            touchY = event[2];
            if (event[0] == TOUCH_DOWN) justTouched = true;
            if (processor == null) continue;
            if (event[0] == TOUCH_DOWN) processor.a(touchX, touchY, 0, 0);
            else if (event[0] == TOUCH_UP) processor.b(touchX, touchY, 0, 0);
            else processor.a(touchX, touchY, 0);
        }
        events.clear();
    }

    @Override
    public void a(l processor) {
        this.processor = processor;
    }

    @Override
    public l a() {
        return processor;
    }

    @Override
    public boolean b() {
        return justTouched;
    }

    /**
     * The pointer is ignored: the x of the last queued touch is given for any pointer, unlike
     * libGDX, which keeps a position per pointer.
     */
    @Override
    public int b(int pointer) {
        return touchX;
    }

    @Override
    public int a(int pointer) {
        return touchY;
    }

    /** vibrate: handed on to Android's Vibrator. */
    @Override
    public void c(int milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    @Override
    public boolean d(int key) {
        return pressedKeys.contains(key);
    }
}
