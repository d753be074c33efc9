/*
 * Ordered list of path parts tied to a LayoutHolder, starting with the given key.
 */
package app.sdk;

import java.util.ArrayList;

public final class PathTrail {
    public final LayoutHolder owner;
    public final ArrayList<String> parts = new ArrayList<>();

    public PathTrail(LayoutHolder holder, String startingKey) {
        this.owner = holder;
        parts.add(startingKey);
    }
}
