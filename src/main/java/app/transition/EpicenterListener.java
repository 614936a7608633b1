/*
 * Transition epicenter that waits on an EpicenterCallback holder: it is null while the holder is
 * empty, then the holder view's screen bounds, worked out on first use and cached.
 */
package app.transition;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * No epicenter until the holder has a view; then that view's screen bounds, taken once.
 */
class EpicenterListener extends Transition.EpicenterCallback {
    final EpicenterCallback epicenterCallback;
    Rect bounds;
    EpicenterListener(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        // Testing bounds first freezes the first answer, so later moves of the view are ignored.
        if (this.bounds == null && this.epicenterCallback.epicenter != null) {
            this.bounds = TransitionCompat.getScreenBounds(this.epicenterCallback.epicenter);
        }
        return this.bounds;
    }
}
