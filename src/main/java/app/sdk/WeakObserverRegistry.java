/*
 * Holds observers grouped by integer key through weak references; the map is null until assigned.
 */
package app.sdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakObserverRegistry {
    public HashMap<Integer, HashSet<WeakReference<Object>>> observers;
}
