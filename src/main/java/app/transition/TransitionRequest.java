/*
 * Per-run state shared by TransitionHost and its pre-draw listeners, plus the one rule for reading
 * the name map in either direction.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of one run of TransitionHost.
 */
class TransitionRequest {
    /**
     * Never laid out. A transition with no other target targets it, so that it does not target
     * every view.
     */
    final View targetView;
    /**
     * Key: the name of a shared view in the leaving view; value: the name of its match in the
     * entering view.
     */
    final Map<String, String> names;
    final EpicenterCallback epicenter = new EpicenterCallback();
    final ArrayList<View> hiddenViews = new ArrayList<>();
    TransitionRequest(View targetView, Map<String, String> names) {
        this.targetView = targetView;
        this.names = names;
    }

    /**
     * The name map as this run reads it: the other way round on a pop.
     */
    Map<String, String> names(boolean isPop) {
        // Off a pop the stored map itself is returned. On a pop a new LinkedHashMap is built in
        // the same order; if two keys share a value the later key wins, so {a→x, b→x} gives {x→b}.
        if (!isPop) {
            return names;
        }
        Map<String, String> reversed = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : names.entrySet()) {
            reversed.put(entry.getValue(), entry.getKey());
        }
        return reversed;
    }
}
