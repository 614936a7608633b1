/*
 * A one-shot pre-draw listener: on the next pre-draw of sceneRoot it unregisters itself and asks
 * the owning host to exclude hidden views for the given request, container id and transition.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

class DelayedTransitionPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final TransitionHost owner;
    final View sceneRoot;
    final TransitionRequest state;
    final int containerId;
    final Object transition;
    DelayedTransitionPreDraw(TransitionHost owner, View sceneRoot, TransitionRequest state, int containerId, Object transition) {
        this.owner = owner;
        this.sceneRoot = sceneRoot;
        this.state = state;
        this.containerId = containerId;
        this.transition = transition;
    }

    @Override
    public boolean onPreDraw() {
        // The observer calls this before every frame, so removing the listener first limits the
        // exclusion to a single run.
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.excludeHiddenViews(this.state, this.containerId, this.transition);
        return true;
    }
}
