/*
 * Holds the header row's views, looked up once when the holder is built. Clicks on the Stockback
 * container and the date range button are wired here to the callbacks passed in, so binding never
 * reattaches them. The global target callback and isGlobal are only stored on the holder; nothing
 * in this constructor attaches the callback to a view.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The AU spending overview's header row (SpendingHeaderAdapter binds it): the Stockback earned, the month's spending
 * with its date range button, and, in the global-target layout, the month's spending target.
 */
public final class SpendingHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Uses the layout's resource id as the view type, which keeps it distinct from other layouts'
     * types.
     */
    public static final int VIEW_TYPE = R.layout.view_au_spending_account_activity_header;

    public final TextView stockbackEarnedView;
    public final View stockbackEarnedShimmer;
    public final TextView spendingTotalView;
    public final TextView spentThisMonthView;
    public final View shimmerSpentThisMonth;
    public final ImageView spendingTargetIcon;
    public final HorizontalProgressBar horizontalProgressBar;
    public final TextView spendingTargetAmountView;
    public final TextView spendingTargetLabelView;
    public final View spendingTargetContainer;
    /**
     * Only stored; no view in this holder is given this callback.
     */
    public final Function1<String, Unit> onGlobalSpendingTargetClicked;
    /**
     * Fixed when the holder is created and never changed afterwards.
     */
    public final boolean isGlobal;

    public SpendingHeaderViewHolder(View view, Function0<Unit> onStockbackClicked, Function0<Unit> onChangeDateRangeClicked,
            Function1<String, Unit> onGlobalSpendingTargetClicked, boolean isGlobal) {
        super(view);
        // findViewById returns null for an id the layout lacks, so a missing view shows up as a
        // null field rather than an error here.
        this.stockbackEarnedView = view.findViewById(R.id.stockback_earned_text);
        this.stockbackEarnedShimmer = view.findViewById(R.id.shimmer_stockback_earned_text);
        this.spendingTotalView = view.findViewById(R.id.spending_total_text);
        this.spentThisMonthView = view.findViewById(R.id.spent_this_month_text);
        this.shimmerSpentThisMonth = view.findViewById(R.id.shimmer_spent_this_month_text);
        this.spendingTargetIcon = view.findViewById(R.id.spending_target_icon);
        this.horizontalProgressBar = view.findViewById(R.id.progress_bar);
        this.spendingTargetAmountView = view.findViewById(R.id.spending_target_amount_text);
        this.spendingTargetLabelView = view.findViewById(R.id.spending_target_label_text);
        this.spendingTargetContainer = view.findViewById(R.id.spending_target_container);
        this.onGlobalSpendingTargetClicked = onGlobalSpendingTargetClicked;
        this.isGlobal = isGlobal;
        // A missing container or button id would make these findViewById calls return null, and
        // the constructor would throw.
        view.findViewById(R.id.stockback_container).setOnClickListener(v -> onStockbackClicked.invoke());
        view.findViewById(R.id.date_range_button).setOnClickListener(v -> onChangeDateRangeClicked.invoke());
    }
}
