/*
 * Scroll helper bound to a ListView, which also keeps a typed reference to that list.
 */
package app.sdk;

import android.widget.ListView;

public final class ListViewHolder extends ScrollHelper {

    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
