/*
 * Single-row list adapter that shows a fee text and an optional subtitle. Each setter stores its
 * text and redraws the whole list. Binding sets the fee text, shows or hides the holder's extra
 * views depending on whether a subtitle exists, and then sets the subtitle text.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;

public final class PnplOverviewAdapter extends BaseListAdapter {
    /**
     * Starts empty rather than null, so the null check in binding passes before setFeeText is
     * called; the subtitle starts null, which hides the extra views.
     */
    public String feeText = "";
    public String subtitle;

    public PnplOverviewAdapter() {
        // With stable ids the id is the position, which for the single row is always 0.
        this.setHasStableIds(true);
    }

    public final void setFeeText(String feeText) {
        this.feeText = feeText;
        notifyDataSetChanged();
    }

    public final void setInstantText(String instantText) {
        this.subtitle = instantText;
        notifyDataSetChanged();
    }

    @Override
    public final int itemCount() {
        // Always exactly one row, whatever text is set.
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PnplOverviewInstantViewHolder holder = (PnplOverviewInstantViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String feeText = this.feeText;
        String subTitle = this.subtitle;
        // Throws if setFeeText was given null.
        Intrinsics.checkNotNullParameter(feeText, "feeText");
        holder.feeTextView.setText(feeText);

        // The extra views are only shown when there is a subtitle
        for (View it : holder.views) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            byte visibility;
            // An empty subtitle counts as no subtitle.
            boolean hasSubtitle = subTitle != null && subTitle.length() != 0;

            if (hasSubtitle){
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;}
            it.setVisibility(visibility);
        }

        // The subtitle is set even when it is null or empty; in that case its views are already
        // hidden.
        holder.subtitleView.setText(subTitle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int stability = PnplOverviewInstantViewHolder.stability;
        // Inflated without attaching to the parent, because the list attaches its rows itself.
        View view = ViewInflater.inflate(parent, R.layout.view_pnpl_overview_empty, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PnplOverviewInstantViewHolder(view);
    }


}
