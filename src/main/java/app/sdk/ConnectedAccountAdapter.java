/*
 * Drives a RecyclerView that shows at most one row: a shimmer placeholder while loading is true,
 * otherwise the account header held in info. The owner sets the public loading and info fields
 * directly and the adapter has no setters, so a change shows only after the owner notifies the
 * adapter. Each created holder receives the reconnect callback passed to the constructor.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedAccountAdapter extends RecyclerView.Adapter {

    /**
     * Handed unchanged to every view holder; the adapter never calls it itself.
     */
    public final Function0<Unit> onReconnectClicked;

    public AccountHeaderItem info = null;

    public boolean loading = false;

    /**
     * One row while loading even if info is null; zero rows only when loading is false and info is
     * null.
     */
    @Override
    public final int getItemCount() {
        return (this.loading || this.info != null) ? 1 : 0;
    }

    /**
     * With at most one row the id is always 0, which keeps the stable-id promise made in the
     * constructor.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConnectedAccountInfoViewHolder infoViewHolder = (ConnectedAccountInfoViewHolder) holder;
        Intrinsics.checkNotNullParameter(infoViewHolder, "holder");
        // Loading takes precedence, so a set info is not shown until loading is cleared.
        if (this.loading) {
            for (View view : infoViewHolder.shimmerViews) {
                view.setVisibility(View.VISIBLE);
            }
            for (View view2 : infoViewHolder.contentViews) {
                view2.setVisibility(View.INVISIBLE);
            }
            return;
        }
        AccountHeaderItem info = this.info;
        if (info != null) {
            for (View view : infoViewHolder.shimmerViews) {
                view.setVisibility(View.INVISIBLE);
            }
            for (View view2 : infoViewHolder.contentViews) {
                view2.setVisibility(View.VISIBLE);
            }
            infoViewHolder.amount.setText(info.getBalance());
            TextView textView = infoViewHolder.lastUpdated;
            CharSequence charSequence = info.getUpdatedAt();
            textView.setText(charSequence);
            // The last-updated text is hidden when null or empty, using INVISIBLE so it still
            // holds its space in the layout.
            textView.setVisibility(true ^ (charSequence == null || charSequence.length() == 0) ? View.VISIBLE : View.INVISIBLE);
            infoViewHolder.categoryName.setText(info.getName());
            infoViewHolder.categoryIcon.setImageResource(info.getIcon().iconRes);
            View view3 = infoViewHolder.reconnectAccountWrapper;
            Intrinsics.checkNotNullExpressionValue(view3, "reconnectAccountWrapper");
            // The reconnect row uses GONE instead, so it takes no space unless the account carries
            // a warning.
            view3.setVisibility(info.getWarning() ? View.VISIBLE : View.GONE);
            return;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int viewType = ConnectedAccountInfoViewHolder.VIEW_TYPE;
        Function0<Unit> onReconnectClicked = this.onReconnectClicked;
        // attachToRoot is false because RecyclerView adds the item view itself; the view type
        // argument is not used, so every row shares this layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_connected_account_info_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ConnectedAccountInfoViewHolder(view, onReconnectClicked);
    }

    public ConnectedAccountAdapter(Function0<Unit> reconnectAccountFunction) {
        this.onReconnectClicked = reconnectAccountFunction;
        // Must be called before any observer is registered; the ids themselves come from
        // getItemId.
        setHasStableIds(true);
    }
}
