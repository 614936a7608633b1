package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot listener that forwards the stored state to the owner on the next frame.
 */
class DelayedTransitionPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final TransitionHost owner;
    final View hostView;
    final TransitionRequest state;
    final int transitionId;
    final Object payload;
    DelayedTransitionPreDraw(TransitionHost owner, View hostView, TransitionRequest state, int transitionId, Object payload) {
        this.owner = owner;
        this.hostView = hostView;
        this.state = state;
        this.transitionId = transitionId;
        this.payload = payload;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before forwarding so the callback cannot run twice.
        this.hostView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.excludeHiddenViews(this.state, this.transitionId, this.payload);
        // Returning true lets this frame draw.
        return true;
    }
}
