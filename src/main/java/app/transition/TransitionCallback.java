package app.transition;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Told about the shared elements of a transition.
 */
public interface TransitionCallback {

    /**
     * May change the name-to-view map before it is used.
     */
    void onMapSharedElements(Map<String, View> sharedElements);

    /**
     * Called once the entering shared elements are known.
     */
    void onSharedElementEnd(List<String> names, List<View> views);
}
