/*
 * Holds one RecyclerView row. It caches the row's image, completion marker and name views, each
 * looked up once by id, and keeps the click callback for the row's item.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final View completeView;
    public final ImageView imageView;
    /**
     * The callback is only stored here, and this constructor attaches no click listener to the
     * view.
     */
    public final Function1<CompletableItem, Unit> onItemClick;
    public final TextView nameView;

    public ItemViewHolder2(View view, Function1 onItemClick) {
        super(view);
        this.onItemClick = onItemClick;
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.completeView = view.findViewById(R.id.complete);
        this.nameView = (TextView) view.findViewById(R.id.name);
    }
}
