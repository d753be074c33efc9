/*
 * Shows RepaymentCardItem values from a list the adapter owns in a RecyclerView. Holders are
 * created from one item layout together with the shared image loader and click callback. Item ids
 * come from each item's id hash with stable ids enabled. Binding sets every view's content and
 * visibility from the item and wires a click that reports the item's id only when the item is
 * tappable.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

public final class RepaymentCardAdapter extends BaseListAdapter {
    /**
     * Starts empty. itemCount, getItemId and onBindViewHolder all index into it, so positions must
     * stay below its size.
     */
    public final ArrayList<RepaymentCardItem> items;
    public final ImageLoader imageLoader;
    public final Function1<String, Unit> onCardClicked;

    public RepaymentCardAdapter(ImageLoader imageLoader, Function1<String, Unit> onCardClicked) {
        super();
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.onCardClicked = onCardClicked;
        this.items = new ArrayList<>();
        this.setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The String id's hashCode is widened to long, so a negative hash stays negative, and two
        // ids with equal hash codes share one item id.
        return (long) this.items.get(i).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RepaymentCardViewHolder repaymentCardViewHolder = (RepaymentCardViewHolder) holder;
        Intrinsics.checkNotNullParameter(repaymentCardViewHolder, "holder");
        RepaymentCardItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        repaymentCardViewHolder.nameText.setText(item.name);
        ImageView imageView = repaymentCardViewHolder.iconView;
        Intrinsics.checkNotNullExpressionValue(imageView, "icon");
        GeometryUtils.loadIcon(imageView, item.icon, repaymentCardViewHolder.imageLoader);
        View view = repaymentCardViewHolder.primaryIndicator;
        Intrinsics.checkNotNullExpressionValue(view, "primaryIndicator");
        // Every visibility is set in both directions because holders are reused; otherwise a value
        // left by the previous item would remain.
        view.setVisibility(item.isPrimary ? View.VISIBLE : View.GONE);
        for (View view2 : repaymentCardViewHolder.expiredViews) {
            Intrinsics.checkNotNullExpressionValue(view2, "it");
            view2.setVisibility(item.isExpired ? View.VISIBLE : View.GONE);
        }
        repaymentCardViewHolder.maskedNumberText.setText(item.maskedCardNumber);
        repaymentCardViewHolder.expiryText.setText(item.expiryDate);
        View view3 = repaymentCardViewHolder.chevron;
        Intrinsics.checkNotNullExpressionValue(view3, "chevron");
        view3.setVisibility(item.tapEnabled ? View.VISIBLE : View.GONE);
        if (item.tapEnabled) {
            // The lambda captures this item, so a click reports the id bound here until the holder
            // is bound again.
            repaymentCardViewHolder.itemView.setOnClickListener(v -> repaymentCardViewHolder.onCardClicked.invoke(item.id));
            repaymentCardViewHolder.itemView.setBackground(repaymentCardViewHolder.defaultBackground);
            return;
        }
        // A non-tappable item clears both the listener and the background, undoing what an earlier
        // tappable binding left on this reused holder.
        repaymentCardViewHolder.itemView.setOnClickListener(null);
        repaymentCardViewHolder.itemView.setBackground(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Reads a static of the holder class; the value is not used.
        int i = RepaymentCardViewHolder.viewType;
        ImageLoader imageLoader = this.imageLoader;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Function1<String, Unit> function1 = this.onCardClicked;
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that the layout params are resolved against it.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_repayment_card_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "itemView");
        return new RepaymentCardViewHolder(viewInflate, imageLoader, function1);
    }
}
