/*
 * Undoes, on a single pre-draw, the temporary set-up made for one transition. The constructor only
 * stores references to lists and a map that its creator fills. onPreDraw then strips those views
 * from each part transition that exists, writes back the views' own transition names, and clears
 * the exclusion of the hidden views and of the target view on the merged transition.
 */
package app.transition;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * One-shot clean-up on the scene root's next pre-draw, once the transition has captured its
 * values: drops the temporary targets, gives the renamed views their own names back and lifts
 * the exclusions of the placeholder and of the hidden views.
 */
class SharedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final View sceneRoot;
    final Transition enterTransition;
    final ArrayList enteringViews;
    final Transition exitTransition;
    final ArrayList exitingViews;
    final Transition sharedTransition;
    final ArrayList sharedTargets;
    final Map renamedViews;
    final ArrayList hiddenViews;
    final Transition transition;
    final View targetView;
    SharedPreDrawListener(View sceneRoot, Transition enterTransition, ArrayList enteringViews, Transition exitTransition, ArrayList exitingViews, Transition sharedTransition, ArrayList sharedTargets, Map renamedViews, ArrayList hiddenViews, Transition transition, View targetView) {
        this.sceneRoot = sceneRoot;
        this.enterTransition = enterTransition;
        this.enteringViews = enteringViews;
        this.exitTransition = exitTransition;
        this.exitingViews = exitingViews;
        this.sharedTransition = sharedTransition;
        this.sharedTargets = sharedTargets;
        this.renamedViews = renamedViews;
        this.hiddenViews = hiddenViews;
        this.transition = transition;
        this.targetView = targetView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before anything else, so the work runs on one pre-draw only.
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        // Each part is tested for null because any of them may be absent; the merged transition is
        // not tested and must be set.
        if(this.enterTransition != null) {
            TransitionCompat.removeTargets(this.enterTransition, this.enteringViews);
        }
        if(this.exitTransition != null) {
            TransitionCompat.removeTargets(this.exitTransition, this.exitingViews);
        }
        if(this.sharedTransition != null) {
            TransitionCompat.removeTargets(this.sharedTransition, this.sharedTargets);
        }

        // Keys are the views' own names.
        Iterator iterator = this.renamedViews.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ((View)entry.getValue()).setTransitionName((String)entry.getKey());
        }

        // Views excluded with true are let back in with false, one at a time, and the target view
        // after them.
        for(int i = 0; i < this.hiddenViews.size(); i++) {
            this.transition.excludeTarget((View)this.hiddenViews.get(i), false);
        }
        this.transition.excludeTarget(this.targetView, false);
        // Returning true lets this frame draw.
        return true;
    }
}
