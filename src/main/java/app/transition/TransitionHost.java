/*
 * Runs a view-to-view scene change as one Android transition. The static beginTransition handles
 * the leaving side at once: it finds the named views, sets the epicenter and collects the exiting
 * views, then merges the three parts and begins them on the scene root. An instance holding the
 * scene root and the ViewProvider is handed to the pre-draw listeners together with one
 * TransitionRequest. The instance methods all take that request, so what a run learns later lands
 * in it, such as the entering epicenter and the hidden views.
 */
package app.transition;

import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import app.support.compat.collection.SharedElementNames;

/**
 * Runs an enter, exit and shared-element transition in a scene root, from a view that leaves to a
 * view that comes in. Shared elements are matched by transition name.
 */
public class TransitionHost {
    final ViewGroup sceneRoot;
    final ViewProvider viewProvider;
    TransitionHost(ViewGroup sceneRoot, ViewProvider viewProvider) {
        this.sceneRoot = sceneRoot;
        this.viewProvider = viewProvider;
    }

    /**
     * Call before the scene changes: the transition takes its start state now and runs on the
     * scene root's next pre-draw, once the entering view is in place. Any of the transitions and
     * callbacks may be null. names maps the name of each shared view in the leaving view to the
     * name of its match in the entering view; on a pop it is read the other way round. Hidden
     * children of the scene root are excluded from the transition when the root has an id.
     */
    public static void beginTransition(ViewGroup sceneRoot, View leavingView, ViewProvider viewProvider, Transition enterTransition, Transition exitTransition, Transition sharedTransition, Map<String, String> names, TransitionCallback enterCallback, TransitionCallback exitCallback, boolean allowOverlap, boolean isPop) {
        TransitionHost owner = new TransitionHost(sceneRoot, viewProvider);
        // The target view is a fresh View that is never added to the hierarchy; it is excluded
        // from the merged transition below.
        TransitionRequest request = new TransitionRequest(new View(sceneRoot.getContext()), names);
        // For names {photo→hero} this is {photo→hero}, or {hero→photo} on a pop, so the keys
        // always name views in the leaving view.
        Map<String, String> sharedNames = request.names(isPop);
        // From here on the parts are held as Object and passed only to TransitionCompat; the
        // caller's transitions are not touched again in this method.
        Object enter = TransitionCompat.cloneTransition(enterTransition);
        Object exit = TransitionCompat.cloneTransition(exitTransition);
        Object shared = TransitionCompat.wrapInTransitionSet(TransitionCompat.cloneTransition(sharedTransition));

        // With a null leavingView the map stays empty, but the exit callback is still called with
        // it.
        SharedElementNames namedViews = mapNamedViews(leavingView, sharedNames.keySet(), exitCallback);
        if (!namedViews.isEmpty()) {
            // SharedElementNames keeps insertion order, so this is the first view put in the map;
            // with no shared views, no epicenter is set on the leaving side.
            View epicenterView = namedViews.values().iterator().next();
            if (exit != null) {
                TransitionCompat.setEpicenterToView(exit, epicenterView);
            }
            if (shared != null) {
                TransitionCompat.setEpicenterToView(shared, epicenterView);
            }
        }
        ArrayList<View> exitingViews = new ArrayList<>();
        // exit is replaced by whatever captureExitingViews returns, which TransitionCompatTest
        // shows is null when only shared views would leave.
        exit = TransitionCompat.captureExitingViews(exit, leavingView, exitingViews, namedViews, request.targetView);

        Object transition = TransitionCompat.mergeTransitions(enter, exit, shared, allowOverlap);
        // If merging yields null, no listener is added and nothing begins.
        if (transition != null) {
            ArrayList<View> enteringViews = new ArrayList<>();
            ArrayList<View> sharedTargets = new ArrayList<>();
            SharedElementNames renamedViews = new SharedElementNames();
            // Registered first: it must find the entering shared views under their own names,
            // before prepareSharedTransition's listener renames them.
            if (shared != null) {
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(new FragmentTransitionPreDraw(owner, sceneRoot, shared, sharedTargets, request, isPop, enterCallback, exitCallback));
            }
            TransitionCompat.prepareSharedTransition(enter, shared, sceneRoot, viewProvider, request.targetView, request.epicenter, sharedNames, enteringViews, namedViews, renamedViews, sharedTargets);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(new DelayedTransitionPreDraw(owner, sceneRoot, request, sceneRoot.getId(), transition));
            TransitionCompat.excludeTargetView(transition, request.targetView, true);
            TransitionCompat.beginTransition(sceneRoot, transition);
            // Gets the same list and map objects that the calls above were given, so it sees
            // whatever those calls put into them.
            TransitionCompat.addPreDrawTransition(sceneRoot, request.targetView, enter, enteringViews, exit, exitingViews, shared, sharedTargets, transition, request.hiddenViews, renamedViews);
        }
    }

    /**
     * The named views under root whose names are kept, as the callback changes them.
     */
    private static SharedElementNames mapNamedViews(View root, Collection<String> kept, TransitionCallback callback) {
        SharedElementNames namedViews = new SharedElementNames();
        if (root != null) {
            TransitionCompat.captureTransitionNames(namedViews, root);
            // retainAll on keySet drops every entry whose name is not kept; the callback runs
            // after this, so views it adds stay even if their names are not in kept.
            namedViews.keySet().retainAll(kept);
        }
        if (callback != null) {
            callback.onMapSharedElements(namedViews);
        }
        return namedViews;
    }

    /**
     * Entering side: the values of the name map pick the views, so for {photo→hero} off a pop this
     * is the view named hero. A null view from the provider gives an empty map.
     */
    SharedElementNames mapSharedElementsIn(TransitionRequest request, boolean isPop, TransitionCallback enterCallback) {
        return mapNamedViews(this.viewProvider.getView(), request.names(isPop).values(), enterCallback);
    }

    /**
     * Scans only the direct children of the view found under containerId; a root whose own id is
     * containerId finds itself. A child that is not VISIBLE (INVISIBLE or GONE) is excluded and
     * recorded once; the contains test keeps a second call from adding it twice.
     */
    void excludeHiddenViews(TransitionRequest request, int containerId, Object transition) {
        View container = this.sceneRoot.findViewById(containerId);
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE && !request.hiddenViews.contains(child)) {
                    TransitionCompat.excludeTargetView(transition, child, true);
                    request.hiddenViews.add(child);
                }
            }
        }
    }

    /**
     * On a pop the exit callback is told, otherwise the enter callback. Both lists are copied from
     * the same LinkedHashMap, so names.get(i) is the name of views.get(i).
     */
    void callSharedElementEnd(TransitionRequest request, TransitionCallback enterCallback, TransitionCallback exitCallback, boolean isPop, SharedElementNames sharedNames) {
        TransitionCallback callback = isPop ? exitCallback : enterCallback;
        if (callback != null) {
            callback.onSharedElementEnd(new ArrayList<>(sharedNames.keySet()), new ArrayList<>(sharedNames.values()));
        }
    }

    /**
     * Stores the first entering view in the holder; with none it stays null and EpicenterListener
     * keeps answering null.
     */
    void setEpicenterIn(SharedElementNames sharedNames, TransitionRequest request) {
        if (!sharedNames.isEmpty()) {
            request.epicenter.epicenter = sharedNames.values().iterator().next();
        }
    }
}
