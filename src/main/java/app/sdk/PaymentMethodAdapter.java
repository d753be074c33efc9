/*
 * RecyclerView adapter that lists payment methods with title, subtitle, icon and selected state
 * and reports the clicked method's id through a callback. onCreateViewHolder inflates each row and
 * gives it the shared image loader and callback. onBindViewHolder then fills the row from the item
 * at its position.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    public final ImageLoader imageLoader;
    public final Function1<String, Unit> onPaymentMethodClick;
    public final ArrayList items;

    public PaymentMethodAdapter(ImageLoader imageLoader, Function1<String, Unit> onPaymentMethodClick) {
        super();
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");

        this.imageLoader = imageLoader;
        this.onPaymentMethodClick = onPaymentMethodClick;
        this.items = new ArrayList();
        // Stable ids are turned on in the constructor, before any observer is attached, as
        // RecyclerView requires.
        setHasStableIds(true);
    }

    /** The screen's list of payment methods replaces the shown one. */
    public final void setItems(java.util.List<PaymentMethodItem> list) {
        // Clearing first means the adapter holds only the new list's items, in that list's order;
        // a null list throws at addAll after the old items are gone.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The row id is the hash of the item's id string, so a payment method keeps its row id
        // across setItems calls while its id stays the same.
        return ((PaymentMethodItem) items.get(i)).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PaymentMethodViewHolder holder2 = (PaymentMethodViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");

        PaymentMethodItem item = (PaymentMethodItem) items.get(i);
        Intrinsics.checkNotNullParameter(item, "item");

        holder2.titleView.setText(item.title);
        holder2.subtitleView.setText(item.subtitle);

        ImageView imageView = holder2.iconView;
        Intrinsics.checkNotNullExpressionValue(imageView, "icon");

        // The icon is loaded with the holder's image loader, which is the adapter's loader handed
        // over in onCreateViewHolder.
        GeometryUtils.loadIcon(imageView, item.iconUrl, holder2.imageLoader);
        holder2.selectedView.setChecked(item.selected);

        // The listener captures this item, so a click reports the id of the item bound at this
        // position.
        holder2.itemView.setOnClickListener(v -> onPaymentMethodClick.invoke(item.id));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int viewType = PaymentMethodViewHolder.VIEW_TYPE;

        ImageLoader imageLoader = this.imageLoader;

        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Function1<String, Unit> onPaymentMethodClicked = onPaymentMethodClick;

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = android.view.LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_douughpay_payment_method, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");

        return new PaymentMethodViewHolder(view, imageLoader, onPaymentMethodClicked);
    }
}
