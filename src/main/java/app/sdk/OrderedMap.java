/*
 * Wrapper around a LinkedHashMap, so iteration follows insertion order.
 */
package app.sdk;

import java.util.LinkedHashMap;

public final class OrderedMap {
    public final LinkedHashMap map = new LinkedHashMap();
}
