/*
 * Runs once, on the next pre-draw of sceneRoot, to finish the entering side of a transition once
 * the entering view exists. It drops the targetView target and renames entering views so their
 * transition names become the shared-element keys. It then points the enter transition at the
 * remaining visible entering views plus targetView.
 */
package app.transition;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class SharedElementPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final View sceneRoot;
    final Transition enterTransition;
    final View targetView;
    final ViewProvider viewProvider;
    final Map sharedNames;
    final Map renamedViews;
    final ArrayList enteringViews;
    SharedElementPreDraw(View sceneRoot, Transition enterTransition, View targetView, ViewProvider viewProvider, Map sharedNames, Map renamedViews, ArrayList enteringViews) {
        this.sceneRoot = sceneRoot;
        this.enterTransition = enterTransition;
        this.targetView = targetView;
        this.viewProvider = viewProvider;
        this.sharedNames = sharedNames;
        this.renamedViews = renamedViews;
        this.enteringViews = enteringViews;
    }

    @Override
    public boolean onPreDraw() {
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        if(this.enterTransition != null) {
            // addTargets below only adds to a transition with an empty target list, so the
            // targetView added in prepareSharedTransition has to be removed first.
            this.enterTransition.removeTarget(this.targetView);
        }

        View enteringView = this.viewProvider.getView();
        // If the provider has no view yet, no renaming or targeting happens, and the listener is
        // already gone.
        if(enteringView != null) {
            if(!this.sharedNames.isEmpty()) {
                TransitionCompat.captureTransitionNames(this.renamedViews, enteringView);
                // Keeps only views whose names are values of sharedNames; e.g. with sharedNames
                // {"hero" -> "img"} and entering views named "img" and "title", only "img"
                // remains.
                this.renamedViews.keySet().retainAll(this.sharedNames.values());

                Iterator iterator = this.sharedNames.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String vSourceTransitionName = (String)entry.getValue();
                    View v = (View)this.renamedViews.get(vSourceTransitionName);
                    if(v != null) {
                        // The matched entering view takes the key's name, so for "hero" -> "img"
                        // the view named "img" is renamed "hero".
                        v.setTransitionName((String)entry.getKey());
                    }
                }
            }

            if(this.enterTransition != null) {
                TransitionCompat.collectTransitioningViews(this.enteringViews, enteringView);
                // The renamed shared-element views are taken out of the enter targets, and
                // targetView goes last.
                this.enteringViews.removeAll(this.renamedViews.values());
                this.enteringViews.add(this.targetView);
                TransitionCompat.addTargets(this.enterTransition, this.enteringViews);
            }
        }

        return true;
    }
}
