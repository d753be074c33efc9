/*
 * Holds the views of one connected-account list row, each looked up once by id when the holder is
 * built. It groups them into two arrays, contentViews and shimmerViews, so callers can handle them
 * as sets. A click on the reconnect button is forwarded to the callback passed in.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class ConnectedAccountInfoViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final TextView amount;
    public final TextView lastUpdated;
    public final View categoryDetailsWrapper;
    public final ImageView categoryIcon;
    public final TextView categoryName;
    public final View reconnectAccountWrapper;
    public final View reconnectButton;
    public final View[] contentViews;
    public final View[] shimmerViews;

    public ConnectedAccountInfoViewHolder(final View itemView, final Function0<Unit> reconnectClicked) {
        super(itemView);
        this.amount = (TextView) itemView.findViewById(R.id.amount);
        this.lastUpdated = (TextView) itemView.findViewById(R.id.last_updated);
        this.categoryDetailsWrapper = itemView.findViewById(R.id.category_details_wrapper);
        this.categoryIcon = (ImageView) itemView.findViewById(R.id.category_icon);
        this.categoryName = (TextView) itemView.findViewById(R.id.category_name);
        this.reconnectAccountWrapper = itemView.findViewById(R.id.reconnect_account_wrapper);
        this.reconnectButton = itemView.findViewById(R.id.reconnect_button);

        // contentViews has four entries and shimmerViews has three, because the reconnect wrapper
        // has no shimmer counterpart, so the two arrays do not line up index for index.
        this.contentViews = new View[]{this.amount, this.lastUpdated, this.categoryDetailsWrapper, this.reconnectAccountWrapper};
        final View[] array2 = new View[3];

        final View viewById = itemView.findViewById(R.id.shimmer_amount);
        // Each shimmer lookup is checked and throws at construction if the id is missing from the
        // layout. The content-view lookups above are not checked, so a missing one stays null
        // until it is used.
        Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.shimmer_amount)");
        array2[0] = viewById;

        final View viewById2 = itemView.findViewById(R.id.shimmer_last_updated);
        Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.shimmer_last_updated)");
        array2[1] = viewById2;

        final View viewById3 = itemView.findViewById(R.id.shimmer_category_details_wrapper);
        Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.\u2026category_details_wrapper)");
        array2[2] = viewById3;

        this.shimmerViews = array2;
        // The listener ignores the clicked view and invokes the callback with no arguments on
        // every click.
        this.reconnectButton.setOnClickListener(view -> reconnectClicked.invoke());
    }

    /**
     * This constructor cannot produce a usable holder, because construction always ends in an
     * exception.
     */
    public ConnectedAccountInfoViewHolder() {
        super(null);
        throw null;
    }
}
