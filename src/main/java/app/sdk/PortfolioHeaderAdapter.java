/*
 * Gives a RecyclerView exactly one header row showing portfolio value, profit or loss, wallet
 * balance, sustainability score, a segmented picker and an optional button. Callers set model,
 * segmentedOptions, selectedIndex and buttonText. Nothing here notifies the list when they change,
 * so new values appear only on the next bind. A null model gives the row its loading look: metric
 * views are hidden and shimmer placeholders are shown. The click callbacks are fixed at
 * construction and handed to each PortfolioViewHolder created.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.GhostButton;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PortfolioHeaderAdapter extends RecyclerView.Adapter {
    /**
     * Label for the item option button; null makes bind hide the button with GONE.
     */
    public CharSequence buttonText;
    /**
     * Picker labels. The field is final, so callers change the contents of this one list rather
     * than replacing it.
     */
    public final ArrayList<CharSequence> segmentedOptions;
    /**
     * Passed straight to the picker on bind, with no range check here.
     */
    public int selectedIndex;
    public final Function0<Unit> onChangeCurrencyClicked;
    public final Function0<Unit> onExploreClicked;
    public final Function0<Unit> onTransferClicked;
    public final Function0<Unit> onAutopilotClicked;
    public final Function0<Unit> onWalletClicked;
    public final Function0<Unit> onItemOptionClicked;
    public final Function1<Integer, Unit> onSegmentedOptionClicked;
    /**
     * Current header data; null means not loaded and makes bind show shimmers instead of metrics.
     */
    public PortfolioHeaderState model;

    public PortfolioHeaderAdapter(PortfolioFragment.OnChangeCurrencyClicked onChangeCurrencyClicked, PortfolioFragment.OnExploreClicked onExploreClicked, PortfolioFragment.OnTransferClicked onTransferClicked, PortfolioFragment.OnAutopilotClicked onAutopilotClicked, PortfolioFragment.OnWalletClicked onWalletClicked, PortfolioFragment.OnItemOptionClicked onItemOptionClicked, PortfolioFragment.OnSegmentedOptionClicked onSegmentedOptionClicked) {
        this.onChangeCurrencyClicked = onChangeCurrencyClicked;
        this.onExploreClicked = onExploreClicked;
        this.onTransferClicked = onTransferClicked;
        this.onAutopilotClicked = onAutopilotClicked;
        this.onWalletClicked = onWalletClicked;
        this.onItemOptionClicked = onItemOptionClicked;
        this.onSegmentedOptionClicked = onSegmentedOptionClicked;
        this.segmentedOptions = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Always one row: the header is a single item whatever the model state.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a PortfolioViewHolder.
        PortfolioViewHolder holder = (PortfolioViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The four fields are copied into locals once, and the rest of the bind works from these
        // values.
        PortfolioHeaderState model = this.model;
        ArrayList<CharSequence> segmentedOptions = this.segmentedOptions;
        int selectedIndex = this.selectedIndex;
        CharSequence buttonText = this.buttonText;
        Intrinsics.checkNotNullParameter(segmentedOptions, "segmentedOptions");
        boolean z = true;
        for (View view : (Iterable<View>) holder.metricViews) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so while loading the metric views keep
            // their layout space.
            view.setVisibility(model == null ? 4 : 0);
        }
        for (ShimmerView shimmerView : holder.shimmerViews) {
            Intrinsics.checkNotNullExpressionValue(shimmerView, "it");
            // Shimmers do the reverse: VISIBLE (0) while model is null, and GONE (8) once data
            // exists, so they take no space after loading.
            shimmerView.setVisibility(model == null ? 0 : 8);
        }
        holder.portfolioValueView.setText(model != null ? model.portfolioValue : null);
        holder.profitLossView.setText(model != null ? model.profitLoss : null);
        ChangeIndicatorView profitLossView = holder.profitLossView;
        // Visibility follows the text just set, not the model. For example, a model whose
        // profitLoss is "" still leaves this view INVISIBLE.
        CharSequence text = profitLossView.getText();
        profitLossView.setVisibility((text == null || text.length() == 0) ? 4 : 0);
        // Direction falls back to 0 when there is no model.
        holder.profitLossView.setDirection(model != null ? model.profitLossDirection : 0);
        holder.walletBalanceView.setText(model != null ? model.walletBalance : null);
        holder.sustainabilityScoreView.setText(model != null ? model.sustainabilityScore : null);
        TextView textView = holder.sustainabilityScoreView;
        // z stays true only when a model exists and its sustainabilityScore is non-null and
        // non-empty; otherwise the score view is INVISIBLE.
        if (model == null || model.sustainabilityScore == null || model.sustainabilityScore.length() == 0) {
            z = false;
        }
        textView.setVisibility(z ? 0 : 4);
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPicker;
        Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        // Each label becomes a SegmentOption with false as its second argument. The list is
        // presized to the number of options, because an ArrayList is a Collection and the default
        // of 10 is not used.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(segmentedOptions, 10));
        for (CharSequence text2 : segmentedOptions) {
            arrayList.add(new SegmentOption(text2, false));
        }
        int flags = SegmentedPickerContainer.DEFAULT_FLAGS;
        // The options are replaced on every bind before the selection is set, so selectedIndex
        // indexes into the new list.
        segmentedPickerContainer.setOptions(arrayList, 1);
        segmentedPickerContainer.setSelectedIndex(selectedIndex);
        GhostButton ghostButton = holder.itemOptionButton;
        ghostButton.setText(buttonText);
        // GONE (8) only when buttonText is null; an empty label still shows the button.
        ghostButton.setVisibility(buttonText == null ? 8 : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> onChangeCurrencyClicked = this.onChangeCurrencyClicked;
        Function0<Unit> onExploreClicked = this.onExploreClicked;
        Function0<Unit> onTransferClicked = this.onTransferClicked;
        Function0<Unit> onAutopilotClicked = this.onAutopilotClicked;
        Function0<Unit> onWalletClicked = this.onWalletClicked;
        Function0<Unit> onItemOptionClicked = this.onItemOptionClicked;
        Function1<Integer, Unit> onSegmentedOptionClicked = this.onSegmentedOptionClicked;
        int viewType = PortfolioViewHolder.VIEW_TYPE;
        // A null callback throws here, when the row is created, because the constructor does not
        // check it.
        Intrinsics.checkNotNullParameter(onChangeCurrencyClicked, "onChangeCurrencyClicked");
        Intrinsics.checkNotNullParameter(onExploreClicked, "onExploreClicked");
        Intrinsics.checkNotNullParameter(onTransferClicked, "onTransferClicked");
        Intrinsics.checkNotNullParameter(onAutopilotClicked, "onAutopilotClicked");
        Intrinsics.checkNotNullParameter(onWalletClicked, "onWalletClicked");
        Intrinsics.checkNotNullParameter(onItemOptionClicked, "onItemOptionClicked");
        // Inflated with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        View inflate = LayoutInflaterFactory.from(onSegmentedOptionClicked, "onSegmentedOptionClicked", viewGroup).inflate(R.layout.view_stocks_jar_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // The holder receives all seven callbacks, captured once for each created row.
        return new PortfolioViewHolder(inflate, onChangeCurrencyClicked, onExploreClicked, onTransferClicked, onAutopilotClicked, onWalletClicked, onItemOptionClicked, onSegmentedOptionClicked);
    }
}
