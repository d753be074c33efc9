package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists destination accounts with stable ids and reports clicks through the callback.
 */
public final class DestinationAccountAdapter extends BaseListAdapter {

    public final Function1<String, Unit> clickCallback;
    public final ImageLoader imageLoader;
    public final ArrayList<DestinationItem> items;

    public DestinationAccountAdapter(
            final ImageLoader imageLoader,
            final DestinationAccountsScreen.DestinationClickHandler clickCallback
    ) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.clickCallback = clickCallback;
        // Starts empty, so the item count is 0 until items are added.
        this.items = new ArrayList<>();
        // Stable ids require that no two items' id strings share a hash code.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(final int i) {
        // A null id throws NullPointerException.
        String id = ((DestinationItem) this.items.get(i)).id;
        return (long) id.hashCode();
    }

    /**
     * Rebinds every field of a recycled holder, so nothing from a previous item remains.
     */
    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int i
    ) {
        DestinationViewHolder destinationViewHolder = (DestinationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(destinationViewHolder, "holder");
        final DestinationItem destinationItem = (DestinationItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(destinationItem, "item");
        destinationViewHolder.titleView.setText(destinationItem.title);
        destinationViewHolder.subtitleView.setText(destinationItem.subtitle);
        destinationViewHolder.detailView.setText(destinationItem.detail);
        ShapeableImageView icon = destinationViewHolder.iconView;
        GeometryUtils.loadIcon(
                icon,
                destinationItem.iconUrl,
                destinationViewHolder.imageLoader
        );
        // Both branches set a background, so a recycled row drops any earlier highlight. A null
        // highlighted value throws on unboxing.
        destinationViewHolder.itemView.setBackgroundResource(
                ((Boolean) destinationItem.highlighted).booleanValue() ?
                        R.drawable.rounded_rect_surface2_border_candy :
                        R.drawable.rounded_rect_surface2
        );
        // A new listener is set on each bind so that the click refers to the current item.
        destinationViewHolder.itemView.setOnClickListener(
                new DestinationClickListener(1, destinationViewHolder, destinationItem)
        );
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            final int i
    ) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int holderFlags = DestinationViewHolder.FLAGS;
        ImageLoader loader = this.imageLoader;
        Function1<String, Unit> callback = this.clickCallback;
        // Checks the callback and returns an inflater for the parent's context
        View view = LayoutInflaters.fromParentChecked(callback, "onDestinationAccountClicked", viewGroup)
                .inflate(R.layout.view_pnpl_destination_item, viewGroup, false);
        return new DestinationViewHolder(view, loader, callback);
    }
}
