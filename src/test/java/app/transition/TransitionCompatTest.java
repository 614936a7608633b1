/*
 * Robolectric tests that pin down TransitionCompat's behaviour: how the three parts are merged,
 * which transitions in a set take added targets and give them up, which views a tree walk
 * collects, when an exit transition is dropped, and how EpicenterListener caches its answer. JUnit
 * builds the fields fresh for each test method, so enter, exit and shared start unused every time.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionCompatTest {

    final Context context = RuntimeEnvironment.getApplication();
    final Transition enter = new Fade();
    final Transition exit = new Fade();
    final Transition shared = new ChangeBounds();

    @Test
    public void mergeOverlapsOrRunsExitBeforeEnterWithSharedAlongside() {
        // With overlap allowed, all three parts sit side by side in one TOGETHER set.
        TransitionSet together = (TransitionSet) TransitionCompat.mergeTransitions(enter, exit, shared, true);
        assertEquals(TransitionSet.ORDERING_TOGETHER, together.getOrdering());
        assertEquals(3, together.getTransitionCount());

        // Without overlap, exit and enter form a SEQUENTIAL set with exit first, and shared runs
        // beside that set.
        TransitionSet merged = (TransitionSet) TransitionCompat.mergeTransitions(enter, exit, shared, false);
        TransitionSet sequence = (TransitionSet) merged.getTransitionAt(0);
        assertEquals(TransitionSet.ORDERING_SEQUENTIAL, sequence.getOrdering());
        assertSame(exit, sequence.getTransitionAt(0));
        assertSame(enter, sequence.getTransitionAt(1));
        assertSame(shared, merged.getTransitionAt(1));

        // A null part is left out rather than kept as a slot; with all three null the result is
        // still an empty set, not null.
        TransitionSet withoutEnter = (TransitionSet) TransitionCompat.mergeTransitions(null, exit, shared, false);
        assertEquals(Arrays.asList(exit, shared), Arrays.asList(withoutEnter.getTransitionAt(0), withoutEnter.getTransitionAt(1)));
        assertEquals(0, ((TransitionSet) TransitionCompat.mergeTransitions(null, null, null, false)).getTransitionCount());
    }

    @Test
    public void targetsAreOnlyAddedToAndRemovedFromLeavesThatNothingElseTargets() {
        View a = new View(context);
        View b = new View(context);
        View elsewhere = new View(context);
        ArrayList<View> views = new ArrayList<>(Arrays.asList(a, b));
        Transition filtered = new Fade().addTarget(5);
        Transition targeted = new Fade().addTarget(elsewhere);
        TransitionSet set = new TransitionSet().addTransition(enter).addTransition(filtered).addTransition(targeted);

        // Only enter, which has no target of its own, takes the views; filtered has an id target
        // and targeted a view target, so both are left as they were.
        TransitionCompat.addTargets(set, views);
        assertEquals(views, enter.getTargets());
        assertEquals(0, filtered.getTargets().size());
        assertEquals(Arrays.asList(elsewhere), targeted.getTargets());

        // Removing a list that covers only part of enter's targets leaves all of them in place;
        // the full list removes both, and targeted keeps its own view.
        TransitionCompat.removeTargets(set, new ArrayList<>(Arrays.asList(a)));
        assertEquals(views, enter.getTargets());
        TransitionCompat.removeTargets(set, views);
        assertEquals(0, enter.getTargets().size());
        assertEquals(Arrays.asList(elsewhere), targeted.getTargets());
    }

    @Test
    public void hiddenSubtreesAreSkippedAndTransitionGroupsCountAsOneView() {
        View shown = new View(context);
        shown.setTransitionName("shown");
        View inHidden = new View(context);
        inHidden.setTransitionName("inHidden");
        FrameLayout hidden = new FrameLayout(context);
        hidden.addView(inHidden);
        hidden.setVisibility(View.INVISIBLE);
        FrameLayout group = new FrameLayout(context);
        group.addView(new View(context));
        group.setTransitionGroup(true);
        FrameLayout root = new FrameLayout(context);
        root.addView(shown);
        root.addView(hidden);
        root.addView(group);

        ArrayList<View> transitioning = new ArrayList<>();
        // The hidden FrameLayout and its child are skipped, and group counts as one view in place
        // of its child.
        TransitionCompat.collectTransitioningViews(transitioning, root);
        assertEquals(Arrays.asList(shown, group), transitioning);
        Map<String, View> named = new HashMap<>();
        // inHidden has a name but sits under an INVISIBLE parent, so only shown is captured.
        TransitionCompat.captureTransitionNames(named, root);
        assertEquals(Map.of("shown", shown), named);
    }

    @Test
    public void exitWithNothingLeavingBesidesSharedViewsIsDropped() {
        View photo = new View(context);
        FrameLayout leaving = new FrameLayout(context);
        leaving.addView(photo);
        // The only child of leaving is the shared photo, so nothing else leaves and the exit comes
        // back null.
        assertNull(TransitionCompat.captureExitingViews(exit, leaving, new ArrayList<>(), Map.of("photo", photo), new View(context)));
    }

    @Test
    public void enteringEpicenterIsNoneUntilItsViewIsKnownThenTakenOnce() {
        EpicenterCallback holder = new EpicenterCallback();
        EpicenterListener listener = new EpicenterListener(holder);
        assertNull(listener.onGetEpicenter(enter));
        holder.epicenter = new View(context);
        holder.epicenter.layout(10, 20, 60, 50); // detached: no offset on screen
        // layout(10, 20, 60, 50) gives a width of 60 − 10 = 50 and a height of 50 − 20 = 30.
        assertEquals(new Rect(0, 0, 50, 30), listener.onGetEpicenter(enter));
        holder.epicenter.layout(0, 0, 5, 5);
        // The second layout would give 5 by 5, but the first answer was cached.
        assertEquals(new Rect(0, 0, 50, 30), listener.onGetEpicenter(enter));
    }
}
