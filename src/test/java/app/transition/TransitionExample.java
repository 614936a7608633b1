/*
 * Runnable example: builds a row and a detail layout under a scene root and begins the transition
 * with the row leaving. It then swaps the row for the detail and idles the main looper so that the
 * pre-draw listeners and the transitions run. A listener on each part prints the TextViews that
 * part targeted, the enter callback prints the entering shared names, and the last line prints the
 * detail photo's name.
 */
package app.transition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The transition library's example: a list row's photo moves into a detail view as a shared
 * element, while the rest of the row fades out. Prints the views that each part ran on.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitionExample {

    /**
     * A null transitionName leaves the view unnamed, so it can only enter or exit, never be
     * shared.
     */
    static TextView view(Activity activity, String text, String transitionName) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTransitionName(transitionName);
        return view;
    }

    static Transition.TransitionListener printer(String part) {
        return new android.transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                StringBuilder line = new StringBuilder(part + " ran on:");
                // Only TextViews are printed; any plain View target is skipped.
                for (View target : transition.getTargets()) {
                    if (target instanceof TextView) {
                        line.append(" [").append(((TextView) target).getText()).append(']');
                    }
                }
                System.out.println(line);
            }
        };
    }

    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout sceneRoot = new FrameLayout(activity);
        sceneRoot.setId(1);
        LinearLayout row = new LinearLayout(activity);
        row.addView(view(activity, "row photo", "photo"));
        row.addView(view(activity, "row title", null));
        LinearLayout detail = new LinearLayout(activity);
        detail.setOrientation(LinearLayout.VERTICAL);
        detail.addView(view(activity, "detail text", null));
        detail.addView(view(activity, "detail photo", "hero"));
        sceneRoot.addView(row);
        activity.setContentView(sceneRoot);
        // Lays out the row first, so its views have positions when beginTransition takes the start
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        Transition enter = new Fade().addListener(printer("enter"));
        Transition exit = new Fade().addListener(printer("exit"));
        Transition shared = new ChangeBounds().addListener(printer("shared"));
        TransitionCallback callback = new TransitionCallback() {
            public void onMapSharedElements(Map<String, View> sharedElements) {
            }

            public void onSharedElementEnd(List<String> names, List<View> views) {
                System.out.println("shared elements in: " + names);
            }
        };
        // The provider answers null until detail has a parent, so the entering view is only seen
        // after the swap below. The callback is passed as the enter callback only, overlap is
        // allowed, and this is not a pop.
        TransitionHost.beginTransition(sceneRoot, row, () -> detail.getParent() == null ? null : detail, enter, exit, shared, Collections.singletonMap("photo", "hero"), callback, null, true, false);
        sceneRoot.removeView(row);
        sceneRoot.addView(detail);
        // Idling runs the queued pre-draws and starts the transitions.
        shadowOf(Looper.getMainLooper()).idle();
        // TransitionHostTest asserts that this name is hero again.
        System.out.println("detail photo's name afterwards: " + detail.getChildAt(1).getTransitionName());
    }
}
