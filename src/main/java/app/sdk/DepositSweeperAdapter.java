/*
 * RecyclerView adapter that shows at most one header row with deposit sweep details. The row
 * exists once the loaded flag is set or details are present. Binding resets which views are shown
 * and fills title, subtitle, amount and description from the details. It also queues a Coil image
 * request that loads the category icon through the holder's image loader.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import coil.ImageLoader;
import coil.request.ImageRequest;

@SuppressLint("NotifyDataSetChanged")
public final class DepositSweeperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until details are assigned; while it is null, binding writes null text into every
     * field.
     */
    public DepositSweeperState.Details sweepDetails;
    public boolean loaded;
    public final ImageLoader imageLoader;

    public DepositSweeperAdapter(ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        // Stable ids can be the position here because there is never more than one item, whose id
        // is 0.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Returns 1 when loaded is set even if the details are still null, which shows a header
        // with empty fields; otherwise returns 0.
        return (this.loaded || this.sweepDetails != null) ? 1 : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepositSweeperViewHolder viewHolder = (DepositSweeperViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holderDepositSweeper");
        DepositSweeperState.Details details = this.sweepDetails;
        // Hidden views are set to GONE and visible ones to VISIBLE on every bind, so the row's
        // layout does not depend on how it was last bound.
        for (View hiddenView : viewHolder.hiddenViews) {
            hiddenView.setVisibility(View.GONE);
        }
        for (View visibleView : viewHolder.visibleViews) {
            Intrinsics.checkNotNullExpressionValue(visibleView, "");
            visibleView.setVisibility(View.VISIBLE);
        }
        CharSequence title = details != null ? details.title : null;
        viewHolder.titleView.setText(title);
        CharSequence subtitle = details != null ? details.subtitle : null;
        viewHolder.subtitleView.setText(subtitle);
        CharSequence amount = details != null ? details.amount : null;
        viewHolder.amountView.setText(amount);
        ImageView categoryIcon = viewHolder.categoryIcon;
        Intrinsics.checkNotNullExpressionValue(categoryIcon, "categoryIcon");
        String valueOf = String.valueOf(details != null ? details.iconUrl : null);
        ImageRequest.Builder builder = new ImageRequest.Builder(categoryIcon.getContext());
        builder.data(valueOf);
        builder.target(categoryIcon);
        ImageRequest build = builder.build();
        // enqueue loads the image asynchronously and writes it into the icon view when the load
        // completes, so the bind returns before the icon appears.
        viewHolder.imageLoader.enqueue(build);
        CharSequence description = details != null ? details.description : null;
        viewHolder.descriptionView.setText(description);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutType = DepositSweeperViewHolder.LAYOUT_TYPE;
        ImageLoader imageLoader = this.imageLoader;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View viewInflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_deposit_sweeper_history_details_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new DepositSweeperViewHolder(viewInflate, imageLoader);
    }
}
