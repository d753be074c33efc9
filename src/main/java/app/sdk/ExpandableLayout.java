/*
 * Layout widget whose update step runs the base update, then walks its items in a way chosen by
 * mode, then clears needsCallback.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpandableLayout extends BaseLayout {
    public final ArrayList<Item> items = new ArrayList<>();
    public int mode = 0;

    public final class Item {
    }

    @Override // app.sdk.BaseLayout
    public final void copyFrom(Widget widget, HashMap<Widget, Widget> map) {
        super.copyFrom(widget, map);
        // The cast means only another ExpandableLayout may be copied from; this method copies mode
        // alone and leaves items as they are.
        this.mode = ((ExpandableLayout) widget).mode;
    }

    @Override // app.sdk.BaseLayout, app.sdk.Widget
    public final void onUpdate(LinearSystem linearSystem, boolean z) {
        super.onUpdate(linearSystem, z);
        if (this.parent != null) {
            // The value is read but not used.
            boolean rtl = ((WidgetContainer) this.parent).rtl;
        }
        ArrayList<Item> arrayList = this.items;
        // Mode 0 visits only the first item when the list is non-empty, modes 1 and 3 visit every
        // item, and any other mode visits none; each visit only calls getClass, which throws on a
        // null entry.
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 3) {
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        arrayList.get(i2).getClass();
                    }
                }
            } else {
                int size2 = arrayList.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    arrayList.get(i3).getClass();
                }
            }
        } else if (arrayList.size() > 0) {
            arrayList.get(0).getClass();
        }
        // Cleared after every update, whatever the mode.
        this.needsCallback = false;
    }
}
