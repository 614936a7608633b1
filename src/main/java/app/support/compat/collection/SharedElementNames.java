package app.support.compat.collection;

import android.view.View;

import java.util.LinkedHashMap;

/**
 * Shared elements by transition name, in insertion order.
 */
public class SharedElementNames extends LinkedHashMap<String, View> {
}
