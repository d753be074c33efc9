/*
 * Mutable holder pairing a list of routes with a selected index that starts at 0.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class ItemHolder {
    public final List<Route> items;
    public int selectedIndex = 0;

    public ItemHolder(ArrayList arrayList) {
        this.items = arrayList;
    }
}
