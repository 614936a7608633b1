/*
 * Defers shared-element retargeting until the next pre-draw of sceneRoot, when the entering views
 * have been laid out. The listener removes itself, then, if a transition was given, swaps the
 * transition's old targets for the views the host maps as shared elements. It then sets the
 * epicenter from them and reports the end of the shared elements to the host with both callbacks.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import app.support.compat.collection.SharedElementNames;

class FragmentTransitionPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final TransitionHost owner;
    final View sceneRoot;
    final Object transition;
    final ArrayList transitionViews;
    final TransitionRequest request;
    final boolean isPop;
    final TransitionCallback enterCallback;
    final TransitionCallback exitCallback;
    FragmentTransitionPreDraw(TransitionHost owner, View sceneRoot, Object transition, ArrayList transitionViews, TransitionRequest request, boolean isPop, TransitionCallback enterCallback, TransitionCallback exitCallback) {
        this.owner = owner;
        this.sceneRoot = sceneRoot;
        this.transition = transition;
        this.transitionViews = transitionViews;
        this.request = request;
        this.isPop = isPop;
        this.enterCallback = enterCallback;
        this.exitCallback = exitCallback;
    }

    @Override
    public boolean onPreDraw() {
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        // A null transition means there is nothing to retarget, but the listener still unregisters
        // and lets the frame draw.
        if(this.transition != null) {
            // removeTargets only takes these views off a leaf whose targets are exactly this list,
            // so targets added some other way stay.
            TransitionCompat.removeTargets(this.transition, this.transitionViews);
            this.transitionViews.clear();
            SharedElementNames sharedNames = this.owner.mapSharedElementsIn(this.request, this.isPop, this.enterCallback);
            TransitionCompat.replaceTargets(this.transition, this.request.targetView, sharedNames, this.transitionViews);
            this.owner.setEpicenterIn(sharedNames, this.request);
            this.owner.callSharedElementEnd(this.request, this.enterCallback, this.exitCallback, this.isPop, sharedNames);
        }

        return true;
    }
}
