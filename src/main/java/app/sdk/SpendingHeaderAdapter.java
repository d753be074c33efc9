/*
 * RecyclerView adapter for the spending account screen that shows a single header row, inflating a
 * global or a regular header layout depending on isGlobal. The screen pushes stockback, subtitle
 * and spent-this-month texts, a spending-target item and a shimmer flag through setters.
 * onBindViewHolder reads all of these cached fields on each bind and sets text, shimmer visibility
 * and target progress colours. The click callbacks go to the view holder when it is created, and
 * the spending-target container gets a new click listener on each bind.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingHeaderAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> onChangeDateRangeClicked;
    public final Function1<String, Unit> onGlobalSpendingTargetClicked;
    public final Function0<Unit> onStockbackClicked;
    public final boolean isGlobal;
    private CharSequence stockbackEarnedText = null;
    private CharSequence subtitleText = null;
    private CharSequence spentThisMonthText = null;
    private SpendingTargetHeaderItem spendingTargetText = null;
    /**
     * Drives only the spent-this-month shimmer and visibility; the stockback shimmer depends on
     * its own text being null instead.
     */
    private boolean showShimmer = false;

    public SpendingHeaderAdapter(Function0<Unit> stockbackClickAction, Function0<Unit> changeDateRangeAction, Function1<String, Unit> globalSpendingClickAction, boolean isGlobal) {
        this.onStockbackClicked = stockbackClickAction;
        this.onChangeDateRangeClicked = changeDateRangeAction;
        this.onGlobalSpendingTargetClicked = globalSpendingClickAction;
        this.isGlobal = isGlobal;
        // Stable ids together with getItemId returning 0 let RecyclerView keep treating the single
        // header row as the same item across data-set change notifications.
        setHasStableIds(true);
    }

    // Each value the screen sets binds the header row again.
    public final void setStockbackEarnedText(CharSequence text) {
        this.stockbackEarnedText = text;
        notifyDataSetChanged();
    }

    public final CharSequence getSubtitleText() {
        return this.subtitleText;
    }

    public final void setSubtitleText(CharSequence text) {
        this.subtitleText = text;
        notifyDataSetChanged();
    }

    public final CharSequence getSpentThisMonthText() {
        return this.spentThisMonthText;
    }

    public final void setSpentThisMonthText(CharSequence text) {
        this.spentThisMonthText = text;
        notifyDataSetChanged();
    }

    public final SpendingTargetHeaderItem getSpendingTargetText() {
        return this.spendingTargetText;
    }

    public final void setSpendingTargetText(SpendingTargetHeaderItem item) {
        this.spendingTargetText = item;
        notifyDataSetChanged();
    }

    public final boolean getShowShimmer() {
        return this.showShimmer;
    }

    public final void setShowShimmer(boolean showShimmer) {
        this.showShimmer = showShimmer;
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final int getItemCount() {
        // Always one row, whatever is set; missing values show as shimmers or hidden views instead
        // of removing the row.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpendingHeaderViewHolder holder = (SpendingHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CharSequence stockbackEarned = this.stockbackEarnedText;
        CharSequence spendingTotal = this.subtitleText;
        CharSequence spentThisMonth = this.spentThisMonthText;
        SpendingTargetHeaderItem spendingTargetHeaderItem = this.spendingTargetText;
        boolean shimmer = this.showShimmer;
        holder.stockbackEarnedView.setText(stockbackEarned);
        View stockbackShimmer = holder.stockbackEarnedShimmer;
        Intrinsics.checkNotNullExpressionValue(stockbackShimmer, "stockbackEarnedShimmer");
        boolean stockbackMissing = stockbackEarned == null;
        boolean showSpentThisMonth = false;
        // The stockback shimmer shows exactly when the stockback text is null, whatever
        // showShimmer says.
        stockbackShimmer.setVisibility(stockbackMissing ? View.VISIBLE : View.GONE);
        holder.spendingTotalView.setText(spendingTotal);
        // A null spent text leaves the view's previous text in place; the visibility rule below
        // hides the view in that case.
        if (spentThisMonth != null) {
            holder.spentThisMonthView.setText(spentThisMonth);
        }
        View spentShimmer = holder.shimmerSpentThisMonth;
        Intrinsics.checkNotNullExpressionValue(spentShimmer, "shimmerSpentThisMonth");
        spentShimmer.setVisibility(shimmer ? View.VISIBLE : View.GONE);
        TextView spentThisMonthView = holder.spentThisMonthView;
        Intrinsics.checkNotNullExpressionValue(spentThisMonthView, "spentThisMonthView");
        // The view is visible only when not shimmering and text exists; otherwise it is INVISIBLE
        // rather than GONE, so it keeps its layout space. For example, shimmer false with a null
        // text gives INVISIBLE.
        if (!shimmer && spentThisMonth != null) {
            showSpentThisMonth = true;
        }
        spentThisMonthView.setVisibility(showSpentThisMonth ? View.VISIBLE : View.INVISIBLE);
        // The target section is filled only when an item exists and the holder was built for the
        // global layout; otherwise those views keep whatever they showed before.
        if (spendingTargetHeaderItem != null && holder.isGlobal) {
            ImageView iconView = holder.spendingTargetIcon;
            Context context = holder.itemView.getContext();
            int iconRes = spendingTargetHeaderItem.targetIcon;
            iconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
            if (spendingTargetHeaderItem.percentageSpent != null) {
                View progressBar = holder.horizontalProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "horizontalProgressBar");
                progressBar.setVisibility(View.VISIBLE);
                holder.horizontalProgressBar.setPercentage(spendingTargetHeaderItem.percentageSpent);
                // Colour bands on percentageSpent: below 0.8 blue, from 0.8 up to below 1.0
                // orange, and 1.0 or more red with the amount text turned red too. For example,
                // 0.85 gives an orange fill with an orange_10 track and default text colour.
                if (spendingTargetHeaderItem.percentageSpent.floatValue() < 0.8f) {
                    holder.horizontalProgressBar.setFillColorResource(R.color.primary_blue);
                    holder.horizontalProgressBar.setTrackColorResource(R.color.primary_blue_10);
                    holder.spendingTargetAmountView.setTextColor(holder.spendingTargetAmountView.getContext().getColor(R.color.textColor1));
                } else if (spendingTargetHeaderItem.percentageSpent.floatValue() < 1.0f) {
                    holder.horizontalProgressBar.setFillColorResource(R.color.orange);
                    holder.horizontalProgressBar.setTrackColorResource(R.color.orange_10);
                    holder.spendingTargetAmountView.setTextColor(holder.spendingTargetAmountView.getContext().getColor(R.color.textColor1));
                } else {
                    holder.horizontalProgressBar.setFillColorResource(R.color.primary_red);
                    holder.horizontalProgressBar.setTrackColorResource(R.color.primary_red_10);
                    holder.spendingTargetAmountView.setTextColor(holder.spendingTargetAmountView.getContext().getColor(R.color.primary_red));
                }
            } else {
                // With no percentage the progress bar is removed from the layout, while the amount
                // and label texts below are still set.
                View progressBar = holder.horizontalProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "horizontalProgressBar");
                progressBar.setVisibility(View.GONE);
            }
            holder.spendingTargetAmountView.setText(spendingTargetHeaderItem.totalSpent);
            holder.spendingTargetLabelView.setText(spendingTargetHeaderItem.amountLeftText);
            View container = holder.spendingTargetContainer;
            if (container != null) {
                // The listener is rebuilt on each bind with the current holder and item, so a
                // click acts on the target as last bound.
                container.setOnClickListener(new SpendingTargetClickListener(0, holder, spendingTargetHeaderItem));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderViewType = SpendingHeaderViewHolder.VIEW_TYPE;
        boolean global = this.isGlobal;
        Function0<Unit> stockbackClicked = this.onStockbackClicked;
        // Each callback is null-checked before it is handed to the new holder.
        Intrinsics.checkNotNullParameter(stockbackClicked, "onStockbackClicked");
        Function0<Unit> changeDateRangeClicked = this.onChangeDateRangeClicked;
        Intrinsics.checkNotNullParameter(changeDateRangeClicked, "onChangeDateRangeClicked");
        Function1<String, Unit> globalSpendingTargetClicked = this.onGlobalSpendingTargetClicked;
        Intrinsics.checkNotNullParameter(globalSpendingTargetClicked, "onGlobalSpendingTargetClicked");
        // isGlobal picks the layout here, and the same flag goes to the holder, where
        // onBindViewHolder checks it before filling the target section.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                global ? R.layout.view_au_global_spending_account_activity_header
                : R.layout.view_au_spending_account_activity_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SpendingHeaderViewHolder(view, stockbackClicked, changeDateRangeClicked, globalSpendingTargetClicked, global);
    }
}
