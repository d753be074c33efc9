/*
 * RecyclerView adapter for a list of selectable images backed by the public items list: each row
 * inflates one item layout, loads the item's image resource through Coil with rounded corners,
 * reflects the item's selected flag, and sends the item's option type to the listener on tap.
 */
package app.sdk;

import android.view.LayoutInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import coil.transform.RoundedCornersTransformation;

public final class JarImageSelectAdapter extends RecyclerView.Adapter {
    public final Function1<ImageOption, Unit> onImageClickedListener;
    public final ArrayList<JarImageItem> items = new ArrayList<>();

    public JarImageSelectAdapter(Function1<ImageOption, Unit> onImageClickedListener2) {
        this.onImageClickedListener = onImageClickedListener2;
        // Stable ids come from each item's type ordinal, so each type may appear at most once in
        // items.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Function1<ImageOption, Unit> listener = this.onImageClickedListener;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_select_jar_image_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The listener goes to the holder, and the click handler set in onBindViewHolder reads it
        // back from there.
        return new JarImageViewHolder(view, listener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JarImageViewHolder holder = (JarImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        JarImageItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // Drives the row's selected state, so selector drawables can reflect the choice.
        holder.itemView.setSelected(item.isSelected);
        ImageView image = holder.image;
        Intrinsics.checkNotNullExpressionValue(image, "image");
        Integer imageRes = item.imageRes;
        ImageLoader loader = Coil.imageLoader(image.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(image.getContext());
        builder.data(imageRes);
        builder.target(image);
        // One pixel-size radius from resources is used for all four corners.
        float radius = image.getResources().getDimensionPixelSize(R.dimen.create_jar_image_selection_corner_radius);
        builder.transformations(new Transformation[]{new RoundedCornersTransformation(radius, radius, radius, radius)});
        loader.enqueue(builder.build());
        // The handler is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        image.setOnClickListener(v -> holder.listener.invoke(item.type));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // Ordinals are fixed per enum constant, keeping ids stable as items are reordered.
        return this.items.get(position).type.ordinal();
    }
}
