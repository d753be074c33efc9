package app.sdk;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.GhostButton;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds the views of a portfolio summary row and wires them to callbacks supplied by the caller.
 * The constructor looks each view up by id once and collects the five metric views and the four
 * shimmer placeholders into lists. It then installs click listeners: the currency toggle, explore,
 * transfer, autopilot and account-details views get listener objects built with this holder. The
 * option button calls onItemOption directly, and the segmented picker forwards selections to
 * onOptionSelected itself.
 */
public final class PortfolioViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final View accountDetailsButton;
    /**
     * These five callbacks are kept on the holder; onItemOption and onOptionSelected are handed
     * straight to their views instead.
     */
    public final Function0<Unit> onAccountDetails;
    public final Function0<Unit> onAutopilot;
    public final Function0<Unit> onExplore;
    public final Function0<Unit> onToggleCurrency;
    public final Function0<Unit> onTransfer;
    public final View autopilotButton;
    public final View exploreButton;
    public final GhostButton itemOptionButton;
    /**
     * Fixed order: portfolio value, currency toggle, profit/loss, wallet balance and
     * sustainability score.
     */
    public final List<View> metricViews;
    public final SegmentedPickerContainer picker;
    public final ChangeIndicatorView profitLossView;
    public final View transferButton;
    public final TextView sustainabilityScoreView;
    /**
     * ShimmerView placeholders, in the same order as the shimmer ids listed in the constructor.
     */
    public final ArrayList shimmerViews;
    public final TextView portfolioValueView;
    public final View toggleCurrencyView;
    public final TextView walletBalanceView;

    public PortfolioViewHolder(View view, Function0<Unit> onToggleCurrency, Function0<Unit> onExplore, Function0<Unit> onTransfer, Function0<Unit> onAutopilot, Function0<Unit> onAccountDetails, Function0<Unit> onItemOption, Function1<? super Integer, Unit> onOptionSelected) {
        super(view);
        this.onToggleCurrency = onToggleCurrency;
        this.onExplore = onExplore;
        this.onTransfer = onTransfer;
        this.onAutopilot = onAutopilot;
        this.onAccountDetails = onAccountDetails;
        portfolioValueView = view.findViewById(R.id.portfolio_value);
        toggleCurrencyView = view.findViewById(R.id.toggle_currency);
        profitLossView = view.findViewById(R.id.profit_loss);
        walletBalanceView = view.findViewById(R.id.wallet_balance);
        sustainabilityScoreView = view.findViewById(R.id.sustainability_score);
        exploreButton = view.findViewById(R.id.button_explore);
        transferButton = view.findViewById(R.id.button_transfer);
        autopilotButton = view.findViewById(R.id.button_autopilot);
        accountDetailsButton = view.findViewById(R.id.button_account_details);
        picker = view.findViewById(R.id.segmented_picker_container);
        itemOptionButton = view.findViewById(R.id.item_option);
        metricViews = CollectionsKt.listOf(new View[]{portfolioValueView, toggleCurrencyView, profitLossView, walletBalanceView, sustainabilityScoreView});
        Iterable iterable = (Iterable) CollectionsKt.listOf(new Integer[]{Integer.valueOf((int) R.id.shimmer_portfolio_value), Integer.valueOf((int) R.id.shimmer_profit_loss), Integer.valueOf((int) R.id.shimmer_wallet_balance), Integer.valueOf((int) R.id.shimmer_sustainability_score)});
        ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
        // Each id is resolved against the row view, so the list's order matches the id list.
        for (Number number : (Iterable<Number>) iterable) {
            list.add((ShimmerView) view.findViewById(number.intValue()));
        }
        shimmerViews = list;
        toggleCurrencyView.setOnClickListener(new ClickDispatcher5(this, 10));
        exploreButton.setOnClickListener(new SwitchClickListener(this, 8));
        transferButton.setOnClickListener(new BackClickListener2(this, 7));
        autopilotButton.setOnClickListener(new ActionClickListener6(this, 11));
        accountDetailsButton.setOnClickListener(new ClickActionListener2(this, 13));
        // The picker stores the callback, so selection events do not pass through this holder.
        picker.onOptionSelected = onOptionSelected;
        // Wraps onItemOption itself rather than this holder, unlike the listeners above.
        itemOptionButton.setOnClickListener(new CallbackClickListener(onItemOption, 2));
    }
}
