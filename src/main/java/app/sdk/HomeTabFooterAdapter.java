/*
 * Adapter for a one-row footer whose only job is to forward taps on its button to the supplied
 * callback.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTabFooterAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {
    public final Function0<Unit> onFooterClickedListener;

    public HomeTabFooterAdapter(Function0<Unit> clickHandler) {
        this.onFooterClickedListener = clickHandler;
        // Stable ids are turned on for the fixed row.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        // There is always a single footer row.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer has no data to bind, so only the holder's null check runs here.
        Intrinsics.checkNotNullParameter((HomeTabFooterViewHolder) viewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderType = HomeTabFooterViewHolder.VIEW_TYPE;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_tab_footer, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        HomeTabFooterViewHolder holder = new HomeTabFooterViewHolder(view);
        // Each created holder's button calls the callback on every tap, so rebinding needs no
        // extra wiring.
        holder.footerButton.setOnClickListener(v -> onFooterClickedListener.invoke());
        return holder;
    }
}
