/*
 * RecyclerView holder that keeps a click callback taking an Int and looks up its text view once,
 * when the holder is created.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final Function1<Integer, Unit> clickListener;
    public final TextView label;

    public ItemViewHolder3(Function1 clickListener, View itemView) {
        super(itemView);
        this.clickListener = clickListener;
        // Null if the item layout has no view with this id.
        this.label = itemView.findViewById(R.id.text);
    }
}
