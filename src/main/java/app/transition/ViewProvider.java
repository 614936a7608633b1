/*
 * Lets TransitionHost look up the entering view only when it needs it.
 */
package app.transition;

import android.view.View;

/**
 * Gives the entering view, or null while it does not exist yet.
 */
public interface ViewProvider {
    View getView();
}
