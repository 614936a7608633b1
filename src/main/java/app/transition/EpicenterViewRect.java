/*
 * Transition epicenter fixed when built; the same Rect object is returned on every call, so
 * changes made to it show through.
 */
package app.transition;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Always answers the bounds it was made with.
 */
class EpicenterViewRect extends Transition.EpicenterCallback {
    final Rect bounds;
    EpicenterViewRect(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return this.bounds;
    }
}
