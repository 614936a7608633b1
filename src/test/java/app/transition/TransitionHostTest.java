/*
 * Robolectric tests of TransitionHost.beginTransition driven the way a caller would drive it, with
 * a row holding photo and a detail holding hero. Each test builds fresh views and records which
 * views each started part targeted and what the enter and exit callbacks heard. It then checks
 * these for a push, for a pop and for the exclusion of a hidden child.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionHostTest {

    /** What a caller's callback heard. */
    static class Heard implements TransitionCallback {
        Map<String, View> mapped;
        List<String> endNames;
        List<View> endViews;

        /**
         * Copied at once, so later changes to the map passed in do not alter what was heard.
         */
        public void onMapSharedElements(Map<String, View> sharedElements) {
            mapped = new HashMap<>(sharedElements);
        }

        public void onSharedElementEnd(List<String> names, List<View> views) {
            endNames = names;
            endViews = views;
        }
    }

    final Activity activity = Robolectric.setupActivity(Activity.class);
    final FrameLayout sceneRoot = new FrameLayout(activity);
    final View rowPhoto = named("photo");
    final View rowTitle = named(null);
    final View detailText = named(null);
    final View detailPhoto = named("hero");
    final LinearLayout row = group(rowPhoto, rowTitle);
    final LinearLayout detail = group(detailText, detailPhoto);
    final Heard enterCallback = new Heard();
    final Heard exitCallback = new Heard();
    final Map<Transition, List<View>> ranOn = new HashMap<>();

    View named(String name) {
        View view = new View(activity);
        view.setTransitionName(name);
        return view;
    }

    LinearLayout group(View... children) {
        LinearLayout group = new LinearLayout(activity);
        for (View child : children) {
            group.addView(child);
        }
        return group;
    }

    /**
     * The listener is added to the caller's transition, but onTransitionStart receives the
     * transition that actually started; its targets are copied right away and keyed by the
     * caller's transition.
     */
    Transition recorded(Transition transition) {
        return transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition clone) {
                ranOn.put(transition, new ArrayList<>(clone.getTargets()));
            }
        });
    }

    /** Runs the transition from leaving to entering, as a caller that swaps the views would. */
    void run(View leaving, View entering, Transition enter, Transition exit, Transition shared, boolean isPop) {
        // Laid out before beginTransition, then swapped and laid out again, so the start state
        // sees the leaving view and the end state sees the entering one.
        sceneRoot.addView(leaving);
        activity.setContentView(sceneRoot);
        shadowOf(Looper.getMainLooper()).idle();
        TransitionHost.beginTransition(sceneRoot, leaving, () -> entering.getParent() == null ? null : entering, enter, exit, shared, Collections.singletonMap("photo", "hero"), enterCallback, exitCallback, true, isPop);
        sceneRoot.removeView(leaving);
        sceneRoot.addView(entering);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharedElementTransitionRunsOnTheMatchedViewsAndGivesTheirNamesBack() {
        Transition enter = recorded(new Fade());
        Transition exit = recorded(new Fade());
        Transition shared = recorded(new ChangeBounds());
        run(row, detail, enter, exit, shared, false);

        // Shared runs on the entering match, exit on the rest of the row and enter on the rest of
        // the detail; neither photo is part of an enter or an exit.
        assertTrue(ranOn.get(shared).contains(detailPhoto));
        assertFalse(ranOn.get(shared).contains(rowPhoto));
        assertTrue(ranOn.get(exit).contains(rowTitle));
        assertFalse(ranOn.get(exit).contains(rowPhoto));
        assertTrue(ranOn.get(enter).contains(detailText));
        assertFalse(ranOn.get(enter).contains(detailPhoto));
        // The entering photo ends up with its own name again.
        assertEquals("hero", detailPhoto.getTransitionName());
        // Each callback maps its own side, and on a push only the enter callback hears the end.
        assertEquals(Collections.singletonMap("photo", rowPhoto), exitCallback.mapped);
        assertEquals(Collections.singletonMap("hero", detailPhoto), enterCallback.mapped);
        assertEquals(Arrays.asList("hero"), enterCallback.endNames);
        assertEquals(Arrays.asList(detailPhoto), enterCallback.endViews);
        assertEquals(null, exitCallback.endNames);
    }

    @Test
    public void popReadsTheNameMapTheOtherWayRound() {
        Transition shared = recorded(new ChangeBounds());
        // On a pop the map reads hero → photo, so detail leaves with hero, row enters with photo,
        // and the exit callback hears the end.
        run(detail, row, null, null, shared, true);

        assertEquals(Collections.singletonMap("hero", detailPhoto), exitCallback.mapped);
        assertEquals(Collections.singletonMap("photo", rowPhoto), enterCallback.mapped);
        assertEquals(Arrays.asList("photo"), exitCallback.endNames);
        assertEquals(null, enterCallback.endNames);
        assertTrue(ranOn.get(shared).contains(rowPhoto));
        assertEquals("photo", rowPhoto.getTransitionName());
    }

    @Test
    public void hiddenChildOfTheSceneRootIsExcludedOnTheFirstFrame() {
        // The root's id 7 is also the container id, so findViewById finds the root itself and
        // scans its children.
        sceneRoot.setId(7);
        View hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        sceneRoot.addView(hidden);
        sceneRoot.addView(row);
        TransitionRequest request = new TransitionRequest(new View(activity), Collections.emptyMap());
        // A null ViewProvider is enough, because excludeHiddenViews never calls it.
        new TransitionHost(sceneRoot, null).excludeHiddenViews(request, 7, new Fade());
        // The GONE child is recorded; the visible row is not.
        assertEquals(Arrays.asList(hidden), request.hiddenViews);
    }
}
