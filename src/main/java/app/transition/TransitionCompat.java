/*
 * Static helpers over android.transition that take transitions as plain Objects and cast them,
 * building and retargeting the transitions used when one view hierarchy replaces another. Targets
 * come from walking the view tree: collectTransitioningViews gathers visible leaf views and
 * transition groups, and captureTransitionNames gathers named views. addTargets and removeTargets
 * recurse through TransitionSets and only touch leaf transitions that have no id, name or type
 * filters. The pre-draw listeners registered here finish targeting once the new views are laid
 * out.
 */
package app.transition;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TransitionCompat {

    /**
     * Returns a clone, so retargeting the result leaves the passed transition unchanged; null is
     * returned as null.
     */
    public static Object cloneTransition(Object transition) {
        if (transition != null) {
            return ((Transition) transition).clone();
        }
        return transition;
    }

    /**
     * Mutates the caller's list: it ends up holding the visible views under exitingView, minus the
     * shared-element views, plus targetView. Returns null when no such views remain, so the
     * caller runs no exit transition at all.
     */
    public static Object captureExitingViews(Object transitionObj, View exitingView, ArrayList transitioning, Map namedViews, View targetView) {
        if (transitionObj != null) {
            // The list is appended to, not cleared, so entries already in transitioning stay and
            // count toward the emptiness check.
            collectTransitioningViews(transitioning, exitingView);
            if (namedViews != null) {
                transitioning.removeAll(namedViews.values());
            }
            if (transitioning.isEmpty()) {
                transitionObj = null;
            } else {
                // Only added after the emptiness check, so targetView alone never keeps the
                // transition alive.
                transitioning.add(targetView);
                addTargets(transitionObj, transitioning);
            }
        }
        return transitionObj;
    }

    /**
     * When enter or exit is null, or overlapExit is true, every non-null transition goes into one
     * TransitionSet, which plays its children together by default. With all three null, that is an
     * empty set. Otherwise exit then enter run in sequence, and any shared transition runs
     * alongside that sequence.
     */
    public static Object mergeTransitions(Object entering, Object exiting, Object share, boolean overlapExit) {
        Transition enter = (Transition) entering;
        Transition exit = (Transition) exiting;
        Transition shared = (Transition) share;
        Transition result;

        if (enter == null || exit == null || overlapExit) {
            result = new TransitionSet();
            if (enter != null) {
                ((TransitionSet) result).addTransition(enter);
            }
            if (exit != null) {
                ((TransitionSet) result).addTransition(exit);
            }
            if (shared != null) {
                ((TransitionSet) result).addTransition(shared);
            }
        } else {
            Transition tMerged;
            if (exit != null && enter != null) {
                // Exit runs first, then enter
                tMerged = new TransitionSet().addTransition(exit).addTransition(enter).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            } else if (exit != null) {
                tMerged = exit;
            } else if (enter != null) {
                tMerged = enter;
            } else {
                tMerged = null;
            }

            if (shared != null) {
                result = new TransitionSet();
                if (tMerged != null) {
                    ((TransitionSet) result).addTransition(tMerged);
                }
                ((TransitionSet) result).addTransition(shared);
            } else {
                // With no shared transition, the sequential enter/exit set is returned itself, not
                // wrapped again.
                result = tMerged;
            }
        }

        return result;
    }

    public static String getSharedName(View view) {
        return view.getTransitionName();
    }

    /**
     * A null transition is skipped; otherwise the callback is wrapped in an EpicenterListener.
     */
    private static void applyEpicenterCallback(Transition transition, EpicenterCallback epicenterCallback) {
        if (transition != null) {
            transition.setEpicenterCallback(new EpicenterListener(epicenterCallback));
        }
    }

    /**
     * Only registers a SharedPreDrawListener when the combined transition is non-null. All lists
     * and maps are handed over as they are, for the listener to use at the next pre-draw.
     */
    public static void addPreDrawTransition(View sceneRoot, View targetView, Object enterTransition, ArrayList entering, Object exitTransition, ArrayList exiting, Object shared, ArrayList sharedTargets, Object transitionObj, ArrayList hiddenViews, Map renamedViews) {
        Transition enter = (Transition) enterTransition;
        Transition exit = (Transition) exitTransition;
        Transition share = (Transition) shared;
        Transition transition = (Transition) transitionObj;

        if (transition != null) {
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(new SharedPreDrawListener(sceneRoot, enter, entering, exit, exiting, share, sharedTargets, renamedViews, hiddenViews, transition, targetView));
        }
    }


    /**
     * beginDelayedTransition records the current state of sceneRoot; the view changes made
     * afterwards are what the transition animates.
     */
    public static void beginTransition(ViewGroup sceneRoot, Object sharedElementTransition) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) sharedElementTransition);
    }

    /**
     * Screen bounds are measured once here, so the epicenter stays where the view was at this call
     * even if the view moves later.
     */
    public static void setEpicenterToView(Object transition, final View epicenterView) {
        ((Transition) transition).setEpicenterCallback(new EpicenterViewRect(getScreenBounds(epicenterView)));
    }


    /**
     * Requires a TransitionSet. Afterwards replaceViews holds the values of targets followed by
     * targetView. The set's own target list is rebuilt from those views and all their
     * descendants.
     */
    public static void replaceTargets(Object transition, View targetView, final Map targets, ArrayList replaceViews) {
        TransitionSet transitionSet = (TransitionSet) transition;
        replaceViews.clear();
        replaceViews.addAll(targets.values());
        // getTargets gives the set's own target list, so clearing and refilling it here changes
        // the set directly.
        List tempTargets = transitionSet.getTargets();
        tempTargets.clear();
        int N = replaceViews.size();
        for (int i = 0; i < N; i++) {
            View view = (View) replaceViews.get(i);
            // The shared views and all their descendants become targets of the set itself.
            TransitionCompat.addTargetsRecursive(tempTargets, view);
        }
        // targetView is appended after the walk, so it reaches the child transitions through
        // addTargets but its descendants are not added.
        replaceViews.add(targetView);
        TransitionCompat.addTargets(transitionSet, replaceViews);
    }

    /**
     * Passing true removes view from the transition; false lifts an earlier exclusion of it.
     */
    public static void excludeTargetView(Object transitionObj, View view, boolean exclude) {
        Transition transition = (Transition) transitionObj;
        transition.excludeTarget(view, exclude);
    }

    /**
     * Does nothing when both transitions are null. The shared-element targets are replaced
     * immediately. When viewProvider is non-null, the entering targets are resolved on the next
     * pre-draw of sceneRoot.
     */
    public static void prepareSharedTransition(Object transitionObj, Object sharedElementTransitionObj, View sceneRoot, ViewProvider viewProvider, View targetView, EpicenterCallback epicenterCallback, Map sharedNames, ArrayList enteringViews, Map namedViews, Map renamedViews, ArrayList sharedTargets) {
        if (transitionObj != null || sharedElementTransitionObj != null) {
            Transition t = (Transition) transitionObj;
            if (t != null) {
                // targetView is targeted at once; SharedElementPreDraw removes it again before
                // adding the real entering views.
                t.addTarget(targetView);
            }

            if (sharedElementTransitionObj != null) {
                replaceTargets(sharedElementTransitionObj, targetView, namedViews, sharedTargets);
            }

            if (viewProvider != null) {
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(new SharedElementPreDraw(sceneRoot, t, targetView, viewProvider, sharedNames, renamedViews, enteringViews));
            }
            // The epicenter callback only goes on the enter transition, and is skipped when that
            // is null.
            applyEpicenterCallback(t, epicenterCallback);
        }
    }

    /**
     * Reverses addTargets. A leaf loses the views only when its targets are exactly those views in
     * any order: targets [a,b] with list [b,a] are removed, but targets [a,b,c] with list [a,b]
     * stay.
     */
    public static void removeTargets(Object transitionObj, ArrayList descendantViews) {
        Transition transition = (Transition) transitionObj;
        if(transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet)transition;
            for(int i = 0, count = set.getTransitionCount(); i < count; i++) {
                removeTargets(set.getTransitionAt(i), descendantViews);
            }
        } else if(!hasTargetFilters(transition)) {
            List targets = transition.getTargets();
            if(targets != null && targets.size() == descendantViews.size() && targets.containsAll(descendantViews)) {
                for(int i = descendantViews.size() -1; i>= 0; i--) {
                    transition.removeTarget((View) descendantViews.get(i));
                }
            }

        }
    }

    /**
     * Appends view and all its descendants breadth-first, unless view is already among the entries
     * present before this call. The loop reads the list while it grows, so each added ViewGroup's
     * children are queued behind it. E.g. starting from [A], adding group B with children C and D
     * gives [A,B,C,D].
     */
    private static void addTargetsRecursive(List tempTargets, View view) {
        int numViewsToProcess = tempTargets.size();

        if (!containsViewUpTo(tempTargets, view, numViewsToProcess)) {
            tempTargets.add(view);

            for (int i = numViewsToProcess; i < tempTargets.size(); i++) {
                View target = (View) tempTargets.get(i);

                if (!(target instanceof ViewGroup)) {
                    continue;
                }

                ViewGroup targetGroup = (ViewGroup) target;
                int childCount = targetGroup.getChildCount();

                for (int c = 0; c < childCount; c++) {
                    View child = targetGroup.getChildAt(c);
                    // Children are only checked against entries present before this call, not
                    // against ones added during this walk.
                    if (containsViewUpTo(tempTargets, child, numViewsToProcess)) {
                        continue;
                    }
                    tempTargets.add(child);
                }

            }
        }
    }

    /**
     * Fills namedViews with every visible named view under target, keyed by transition name; a
     * view that isn't VISIBLE hides its whole subtree. A name that appears twice keeps the view
     * visited later in pre-order.
     */
    public static void captureTransitionNames(Map namedViews, View target) {
        if (target.getVisibility() == View.VISIBLE) {
            String name = target.getTransitionName();
            if (name != null) {
                namedViews.put(name, target);
            }
            if (target instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) target;
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    captureTransitionNames(namedViews, group.getChildAt(i));
                }
            }
        }
    }
    /**
     * True when the transition picks targets by id, name or type; addTargets and removeTargets
     * leave such transitions alone.
     */
    private static boolean hasTargetFilters(Transition transition) {
        if(!isNullOrEmpty(transition.getTargetIds()) || !isNullOrEmpty(transition.getTargetNames()) || !isNullOrEmpty(transition.getTargetTypes())) {
            return true;
        }

        return false;
    }


    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Compares by identity over the first numViewsToProcess entries only.
     */
    private static boolean containsViewUpTo(List tempTargets, View view, int numViewsToProcess) {
        boolean result = false;
        for (int i = 0; i < numViewsToProcess; i++) {
            if (tempTargets.get(i) == view) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * replaceTargets casts to TransitionSet, so a single transition must be wrapped before it is
     * passed there; null stays null.
     */
    public static Object wrapInTransitionSet(Object transition) {
        TransitionSet result = null;
        if (transition != null) {
            result = new TransitionSet();
            result.addTransition((Transition) transition);
        }
        return result;
    }

    public static void addTargets(Object transitionObj, ArrayList views) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet)transition;
            int numTransitions = set.getTransitionCount();

            for(int i = 0; i < numTransitions; i++) {
                addTargets(set.getTransitionAt(i), views);
            }

        } else if(!hasTargetFilters(transition)) {
            List targets = transition.getTargets();
            // A leaf that already has targets keeps them; the views are only added to an empty
            // target list.
            if(isNullOrEmpty(targets)) {
                int numViews = views.size();
                for (int i = 0; i < numViews; i++) {
                    transition.addTarget((View) views.get(i));
                }
            }
        }
    }

    /**
     * Depth-first walk. A visible leaf view is appended; a visible ViewGroup marked as a
     * transition group is appended as one entry without its children. Anything not VISIBLE is
     * skipped together with its subtree.
     */
    static void collectTransitioningViews(ArrayList transitioningViews, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.isTransitionGroup()) {
                transitioningViews.add(viewGroup);
            } else {
                int numChildren = viewGroup.getChildCount();
                for (int i = 0; i < numChildren; ++i) {
                    collectTransitioningViews(transitioningViews, viewGroup.getChildAt(i));
                }
            }
        } else {
            transitioningViews.add(view);
            return;

        }
    }

    /**
     * Top-left corner on screen plus the current width and height; e.g. a 100x50 view at (20,40)
     * gives Rect(20,40,120,90).
     */
    static Rect getScreenBounds(View requestingView) {
        Rect bounds = new Rect();
        int[] loc = new int[2];
        requestingView.getLocationOnScreen(loc);
        bounds.set(loc[0], loc[1],
                loc[0] + requestingView.getWidth(),
                loc[1] + requestingView.getHeight());
        return bounds;
    }

}
