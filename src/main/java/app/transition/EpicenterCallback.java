/*
 * Mutable holder that EpicenterListener reads and TransitionHost.setEpicenterIn fills.
 */
package app.transition;

import android.view.View;

/**
 * Holds the entering transition's epicenter view, null until the entering shared elements are
 * known.
 */
class EpicenterCallback {
    View epicenter;
}
