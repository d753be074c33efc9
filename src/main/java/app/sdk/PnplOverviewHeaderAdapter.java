/*
 * Drives a RecyclerView adapter that always holds one header row for a pay-later overview. Setters
 * store state in fields and call notifyDataSetChanged, and onBindViewHolder then copies that state
 * onto the holder's views: shimmer versus content visibility, the progress bar and texts from the
 * overview, the segmented picker, the action button's label and handler, the coming-soon view and
 * the stockback texts. The constructor's click handlers go unchanged to each holder in
 * onCreateViewHolder, and the action button listeners call them through the holder.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class PnplOverviewHeaderAdapter extends RecyclerView.Adapter {
    // Null makes bind show the default stockback-earned string resource.
    public CharSequence stockbackEarnedText;
    // Written by setStockbackAmount and shown in subtitleTextView.
    public CharSequence subtitleText;
    public final Function1<Integer, Unit> onSegmentedOptionClicked;
    public final Function0<Unit> onSpotMeClicked;
    public final Function0<Unit> onStockbackClicked;
    public int selectedSegmentIndex;
    public final Function1<String, Unit> onMakeRepaymentClicked;
    // While null, bind leaves the progress bar and the three overview texts as they are.
    public PnplOverview overview;
    // Null selects the spot-me button; a value selects make-repayment and is passed to its
    // handler.
    public String repaymentUserId;
    public final Function0<Unit> onDismissComingSoonClicked;
    // Starts true, so a bind before it is cleared shows shimmer views and hides content views.
    public boolean showLoading = true;
    public final ArrayList segmentedOptions = new ArrayList();
    // In bind, true makes the coming-soon view VISIBLE and false makes it GONE.
    public boolean comingSoonHidden = false;

    public PnplOverviewHeaderAdapter(Function0<Unit> spotMeClickHandler, Function1<String, Unit> makeRepaymentClickHandler, Function1<Integer, Unit> listTypeOptionClickHandler, Function0<Unit> dismissComingSoonHandler, Function0<Unit> stockbackClickHandler) {
        this.onSpotMeClicked = spotMeClickHandler;
        this.onMakeRepaymentClicked = makeRepaymentClickHandler;
        this.onSegmentedOptionClicked = listTypeOptionClickHandler;
        this.onDismissComingSoonClicked = dismissComingSoonHandler;
        this.onStockbackClicked = stockbackClickHandler;
        // -1 means no segment is chosen yet; it is passed to the picker as-is.
        this.selectedSegmentIndex = -1;
        // Stable ids work here because getItemId returns the position, so the only row always has
        // id 0.
        setHasStableIds(true);
    }

    // The pay-later overview's setters: each rebinds the row.
    public final void setShowComingSoon(boolean show) {
        // The flag is stored without inversion, so show=true makes the coming-soon view visible on
        // the next bind.
        this.comingSoonHidden = show;
        notifyDataSetChanged();
    }

    public final void setStockbackText(CharSequence text) {
        this.stockbackEarnedText = text;
        notifyDataSetChanged();
    }

    public final void setStockbackAmount(CharSequence text) {
        this.subtitleText = text;
        notifyDataSetChanged();
    }

    public final void setRepaymentPlanId(String repaymentPlanId) {
        // Any non-null id, including an empty string, switches the button to repayment mode.
        this.repaymentUserId = repaymentPlanId;
        notifyDataSetChanged();
    }

    public final void setSegmentedPickerOptions(java.util.List<? extends CharSequence> options) {
        // Copies the elements, so later changes to the caller's list do not reach the picker until
        // this is called again.
        this.segmentedOptions.clear();
        this.segmentedOptions.addAll(options);
        notifyDataSetChanged();
    }

    public final void setSelectedSegmentedPickerOptionIndex(int index) {
        this.selectedSegmentIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Exactly one header row exists, whatever state is set.
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PnplOverviewHeaderViewHolder holder = (PnplOverviewHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Fields are copied to locals first, so the repayment listener captures the id current at
        // this bind, not a later one.
        boolean loading = this.showLoading;
        PnplOverview overview = this.overview;
        ArrayList options = this.segmentedOptions;
        int selectedIndex = this.selectedSegmentIndex;
        String repaymentId = this.repaymentUserId;
        boolean comingSoonHidden = this.comingSoonHidden;
        CharSequence stockbackEarned = this.stockbackEarnedText;
        CharSequence subtitle = this.subtitleText;
        Intrinsics.checkNotNullParameter(options, "segmentedOptions");
        Iterator it = holder.contentViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // INVISIBLE keeps each content view's layout space while shimmers show, so the row
            // size does not jump when loading ends.
            view.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
        Iterator it2 = holder.shimmerViews.iterator();
        while (it2.hasNext()) {
            ShimmerView shimmerView = (ShimmerView) it2.next();
            Intrinsics.checkNotNullExpressionValue(shimmerView, "it");
            shimmerView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
        if (overview != null) {
            holder.progressBar.setMax(overview.max);
            holder.progressBar.setProgress(overview.progress);
            holder.primaryTextView.setText(overview.primaryText);
            holder.secondaryTextView.setText(overview.secondaryText);
            holder.footnoteTextView.setText(overview.footnoteText);
            // The overdue flag chooses the overdue progress drawable instead of the normal one.
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(holder.progressBar.getContext(), overview.overdue ? R.drawable.pnpl_progress_overdue : R.drawable.pnpl_progress));
        }
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPickerContainer;
        Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        // Each label is wrapped as a SegmentOption with false; the list is sized to the option
        // count up front.
        ArrayList segmentOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it3 = options.iterator();
        while (it3.hasNext()) {
            segmentOptions.add(new SegmentOption((CharSequence) it3.next(), false));
        }
        segmentedPickerContainer.setOptions(segmentOptions, 1);
        holder.segmentedPickerContainer.setSelectedIndex(selectedIndex);
        // A null id shows spot-me, whose click calls the handler with no arguments.
        if (repaymentId == null) {
            holder.actionButton.setText(R.string.pnpl_overview_spot_me);
            holder.actionButton.setOnClickListener(v -> holder.onSpotMeClicked.invoke());
        } else {
            holder.actionButton.setText(R.string.pnpl_overview_make_repayment);
            // The click sends the repayment id captured in this bind.
            holder.actionButton.setOnClickListener(v -> holder.onMakeRepaymentClicked.invoke(repaymentId));
        }
        View comingSoon = holder.comingSoon;
        Intrinsics.checkNotNullExpressionValue(comingSoon, "comingSoon");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden coming-soon view takes no space.
        int comingSoonVisibility = 0;
        if (!comingSoonHidden) {
            comingSoonVisibility = 8;
        }
        comingSoon.setVisibility(comingSoonVisibility);
        holder.subtitleTextView.setText(subtitle);
        // Null text falls back to the default stockback-earned resource.
        if (stockbackEarned != null) {
            holder.stockbackEarnedTextView.setText(stockbackEarned);
        } else {
            holder.stockbackEarnedTextView.setText(R.string.pnpl_overview_stockback_earned);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int type = PnplOverviewHeaderViewHolder.TYPE;
        Function0<Unit> spotMeClicked = this.onSpotMeClicked;
        Intrinsics.checkNotNullParameter(spotMeClicked, "onSpotMeClicked");
        Function1<String, Unit> makeRepaymentClicked = this.onMakeRepaymentClicked;
        Intrinsics.checkNotNullParameter(makeRepaymentClicked, "onMakeRepaymentClicked");
        Function1<Integer, Unit> segmentedOptionClicked = this.onSegmentedOptionClicked;
        Intrinsics.checkNotNullParameter(segmentedOptionClicked, "onSegmentedOptionClickedListener");
        Function0<Unit> dismissComingSoonClicked = this.onDismissComingSoonClicked;
        Intrinsics.checkNotNullParameter(dismissComingSoonClicked, "onDismissComingSoonClicked");
        Function0<Unit> stockbackClicked = this.onStockbackClicked;
        // Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
        View inflate = InflaterUtils.checkAndGetInflater(stockbackClicked, "onStockbackClicked", parent).inflate(R.layout.view_pnpl_overview_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        // The holder receives all five handlers, so every row created shares the adapter's
        // callbacks.
        return new PnplOverviewHeaderViewHolder(inflate, spotMeClicked, makeRepaymentClicked, segmentedOptionClicked, dismissComingSoonClicked, stockbackClicked);
    }
}
