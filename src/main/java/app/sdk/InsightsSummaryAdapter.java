/*
 * Feeds a RecyclerView with at most one row, which shows an insights summary: a shimmer
 * placeholder while loading, then a weekly card and a monthly card. isLoading and summary are
 * public mutable fields read whenever itemCount and onBindViewHolder run, so a change to them
 * shows up on the next bind. Each card is bound either as an empty state, with its own title,
 * subtitle and an inert container, or as a report. A report container is raised, shows touch
 * feedback and, on click, passes the report id to the holder's onSeeMoreClick. Both callbacks
 * given to the constructor are handed to every holder it creates.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

@SuppressLint("NotifyDataSetChanged")
public final class InsightsSummaryAdapter extends BaseListAdapter {
    /**
     * While true, the single row exists even without a summary and the bind shows the shimmer.
     */
    public boolean isLoading;
    public final Function0<Unit> onSeeMoreClicked;
    public final Function1<String, Unit> onInsightsReportClicked;
    /**
     * Null with isLoading false means there is no row at all. A non-null summary's weekly and
     * monthly items must be of the handled subtypes, or binding throws.
     */
    public InsightsSummary summary;

    public InsightsSummaryAdapter(Function0<Unit> onSeeMoreClicked, Function1<String, Unit> onInsightsReportClicked) {
        this.onSeeMoreClicked = onSeeMoreClicked;
        this.onInsightsReportClicked = onInsightsReportClicked;
        // Stable ids are on; with only one row at position 0, that row's id is always 0.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        // Row count: loading gives 1, a present summary gives 1, and neither gives 0.
        if (!this.isLoading && this.summary == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, which stays constant because the list never holds more than
        // one row.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PeriodViewHolder holder = (PeriodViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean loading = this.isLoading;
        View shimmerContainer = holder.shimmerContainer;
        Intrinsics.checkNotNullExpressionValue(shimmerContainer, "shimmerContainer");
        // 0 and 8 are View.VISIBLE and View.GONE. Loading shows the shimmer and removes the
        // content, and a later bind with loading false swaps them back.
        shimmerContainer.setVisibility(loading ? 0 : 8);
        View contentContainer = holder.contentContainer;
        Intrinsics.checkNotNullExpressionValue(contentContainer, "contentContainer");
        contentContainer.setVisibility(!loading ? 0 : 8);
        View seeMoreButton = holder.seeMoreButton;
        seeMoreButton.setClickable(!loading);
        // While loading, the see-more button keeps its layout space but is transparent and ignores
        // taps; alpha 1 restores it.
        seeMoreButton.setAlpha(loading ? 0.0f : 1.0f);
        InsightsSummary summary = this.summary;
        // With no summary, for example while loading before any data arrives, only the toggles
        // above run and the card views keep whatever an earlier bind left in them.
        if (summary != null) {
            View seeMore = holder.seeMoreButton;
            Intrinsics.checkNotNullExpressionValue(seeMore, "seeMoreButton");
            // showSeeMore decides whether the button takes space at all, independently of the
            // loading alpha set above.
            seeMore.setVisibility(summary.showSeeMore ? 0 : 8);
            InsightsSummary.Item weekly = summary.weekly;
            // Empty weekly card: the report-only labels are removed and the empty-state title and
            // subtitle are shown.
            if (weekly instanceof InsightsSummary.Item.Empty) {
                InsightsSummary.Item.Empty empty = (InsightsSummary.Item.Empty) weekly;
                View weeklyCtaText = holder.weeklyCtaText;
                Intrinsics.checkNotNullExpressionValue(weeklyCtaText, "weeklyCtaText");
                weeklyCtaText.setVisibility(View.GONE);
                View weeklyFromText = holder.weeklyFromText;
                Intrinsics.checkNotNullExpressionValue(weeklyFromText, "weeklyFromText");
                weeklyFromText.setVisibility(View.GONE);
                View weeklyToText = holder.weeklyToText;
                Intrinsics.checkNotNullExpressionValue(weeklyToText, "weeklyToText");
                weeklyToText.setVisibility(View.GONE);
                holder.weeklyImage.setImageDrawable(empty.image);
                View weeklyContainer = holder.weeklyContainer;
                // The background is removed and an empty-state drawable goes in as foreground,
                // while elevation 0 flattens the card.
                weeklyContainer.setBackground(null);
                Context context = weeklyContainer.getContext();
                weeklyContainer.setForeground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_empty_state));
                weeklyContainer.setElevation(0.0f);
                // Holders are reused, so a listener set by an earlier report bind may still be
                // attached, and turning clickable off stops it from firing. setOnClickListener in
                // the report branch turns clickable back on.
                weeklyContainer.setClickable(false);
                TextView weeklyEmptyTitle = holder.weeklyEmptyTitle;
                Intrinsics.checkNotNullExpressionValue(weeklyEmptyTitle, "bindWeeklyEmpty$lambda$7");
                weeklyEmptyTitle.setVisibility(View.VISIBLE);
                weeklyEmptyTitle.setText(empty.title);
                TextView weeklyEmptySubtitle = holder.weeklyEmptySubtitle;
                Intrinsics.checkNotNullExpressionValue(weeklyEmptySubtitle, "bindWeeklyEmpty$lambda$8");
                weeklyEmptySubtitle.setVisibility(View.VISIBLE);
                weeklyEmptySubtitle.setText(empty.subtitle);
            } else {
                // Only Empty and WeeklyReport are handled; any other item, null included, throws
                // IllegalStateException.
                if (!(weekly instanceof InsightsSummary.Item.WeeklyReport)) {
                    throw new IllegalStateException(("Unexpected weekly item: " + summary.weekly).toString());
                }
                InsightsSummary.Item.WeeklyReport weeklyReport = (InsightsSummary.Item.WeeklyReport) weekly;
                View weeklyEmptyTitle = holder.weeklyEmptyTitle;
                Intrinsics.checkNotNullExpressionValue(weeklyEmptyTitle, "weeklyEmptyTitle");
                weeklyEmptyTitle.setVisibility(View.GONE);
                View weeklyEmptySubtitle = holder.weeklyEmptySubtitle;
                Intrinsics.checkNotNullExpressionValue(weeklyEmptySubtitle, "weeklyEmptySubtitle");
                weeklyEmptySubtitle.setVisibility(View.GONE);
                holder.weeklyImage.setImageDrawable(weeklyReport.image);
                View weeklyContainer = holder.weeklyContainer;
                weeklyContainer.setBackgroundResource(R.drawable.rounded_rect_surface2);
                // Elevation comes from the section_elevation dimension, converted through
                // ViewExtensionsKt.dp.
                weeklyContainer.setElevation(ViewExtensionsKt.dp(weeklyContainer, R.dimen.section_elevation));
                Context context = weeklyContainer.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                TypedValue typedValue = new TypedValue();
                // Resolves the theme's selectableItemBackground attribute to a resource id so the
                // container gets touch feedback as its foreground. The final true makes
                // resolveAttribute follow references to the actual resource.
                context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
                int resourceId = typedValue.resourceId;
                Drawable drawable = ContextCompat.getDrawable(context, resourceId);
                // If the resolved id yields no drawable, binding throws here.
                if (drawable == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                weeklyContainer.setForeground(drawable);
                // Captures this report's id. Each report bind replaces the previous listener, so a
                // reused holder passes the current id.
                weeklyContainer.setOnClickListener(v -> holder.onSeeMoreClick.invoke(weeklyReport.reportId));
                TextView weeklyCtaText = holder.weeklyCtaText;
                Intrinsics.checkNotNullExpressionValue(weeklyCtaText, "bindWeeklyReport$lambda$3");
                weeklyCtaText.setVisibility(View.VISIBLE);
                weeklyCtaText.setText(weeklyReport.ctaLabel);
                TextView weeklyFromText = holder.weeklyFromText;
                Intrinsics.checkNotNullExpressionValue(weeklyFromText, "bindWeeklyReport$lambda$4");
                weeklyFromText.setVisibility(View.VISIBLE);
                weeklyFromText.setText(weeklyReport.fromLabel);
                TextView weeklyToText = holder.weeklyToText;
                Intrinsics.checkNotNullExpressionValue(weeklyToText, "bindWeeklyReport$lambda$5");
                weeklyToText.setVisibility(View.VISIBLE);
                weeklyToText.setText(weeklyReport.toLabel);
            }
            InsightsSummary.Item monthly = summary.monthly;
            // The monthly card is the last thing bound, so the empty branch simply returns when it
            // finishes.
            if (monthly instanceof InsightsSummary.Item.Empty) {
                InsightsSummary.Item.Empty empty = (InsightsSummary.Item.Empty) monthly;
                // The monthly empty state hides the report title and call-to-action; the monthly
                // card has no from/to labels.
                View monthlyTitle = holder.monthlyTitle;
                Intrinsics.checkNotNullExpressionValue(monthlyTitle, "monthlyTitle");
                monthlyTitle.setVisibility(View.GONE);
                View monthlyCtaText = holder.monthlyCtaText;
                Intrinsics.checkNotNullExpressionValue(monthlyCtaText, "monthlyCtaText");
                monthlyCtaText.setVisibility(View.GONE);
                holder.monthlyImage.setImageDrawable(empty.image);
                View monthlyContainer = holder.monthlyContainer;
                monthlyContainer.setBackground(null);
                monthlyContainer.setForeground(ContextCompat.getDrawable(monthlyContainer.getContext(), R.drawable.rounded_rect_empty_state));
                monthlyContainer.setElevation(0.0f);
                monthlyContainer.setClickable(false);
                TextView monthlyEmptyTitle = holder.monthlyEmptyTitle;
                Intrinsics.checkNotNullExpressionValue(monthlyEmptyTitle, "bindMonthlyEmpty$lambda$14");
                monthlyEmptyTitle.setVisibility(View.VISIBLE);
                monthlyEmptyTitle.setText(empty.title);
                TextView monthlyEmptySubtitle = holder.monthlyEmptySubtitle;
                Intrinsics.checkNotNullExpressionValue(monthlyEmptySubtitle, "bindMonthlyEmpty$lambda$15");
                monthlyEmptySubtitle.setVisibility(View.VISIBLE);
                monthlyEmptySubtitle.setText(empty.subtitle);
                return;
            }
            // Same rule as the weekly card: only Empty and MonthlyReport are accepted, and
            // anything else throws.
            if (!(monthly instanceof InsightsSummary.Item.MonthlyReport)) {
                throw new IllegalStateException(("Unexpected monthly item: " + summary.monthly).toString());
            }
            InsightsSummary.Item.MonthlyReport monthlyReport = (InsightsSummary.Item.MonthlyReport) monthly;
            View monthlyEmptyTitle = holder.monthlyEmptyTitle;
            Intrinsics.checkNotNullExpressionValue(monthlyEmptyTitle, "monthlyEmptyTitle");
            monthlyEmptyTitle.setVisibility(View.GONE);
            View monthlyEmptySubtitle = holder.monthlyEmptySubtitle;
            Intrinsics.checkNotNullExpressionValue(monthlyEmptySubtitle, "monthlyEmptySubtitle");
            monthlyEmptySubtitle.setVisibility(View.GONE);
            holder.monthlyImage.setImageDrawable(monthlyReport.image);
            // Monthly reports show a title and a call-to-action in place of the weekly from/to
            // range.
            TextView monthlyTitle = holder.monthlyTitle;
            Intrinsics.checkNotNullExpressionValue(monthlyTitle, "bindMonthlyReport$lambda$9");
            monthlyTitle.setVisibility(View.VISIBLE);
            monthlyTitle.setText(monthlyReport.title);
            TextView monthlyCtaText = holder.monthlyCtaText;
            Intrinsics.checkNotNullExpressionValue(monthlyCtaText, "bindMonthlyReport$lambda$10");
            monthlyCtaText.setVisibility(View.VISIBLE);
            monthlyCtaText.setText(monthlyReport.ctaLabel);
            View monthlyContainer = holder.monthlyContainer;
            monthlyContainer.setBackgroundResource(R.drawable.rounded_rect_surface2);
            monthlyContainer.setElevation(ViewExtensionsKt.dp(monthlyContainer, R.dimen.section_elevation));
            Context context = monthlyContainer.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            Drawable drawable = ContextCompat.getDrawable(context, typedValue.resourceId);
            if (drawable == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            monthlyContainer.setForeground(drawable);
            // Same click wiring as the weekly card, passing the monthly report's id.
            monthlyContainer.setOnClickListener(v -> holder.onSeeMoreClick.invoke(monthlyReport.reportId));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not read, because every row uses the same layout and holder.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int initMarker = PeriodViewHolder.DEFAULT_VALUE;
        Function0<Unit> onSeeMoreClicked = this.onSeeMoreClicked;
        Intrinsics.checkNotNullParameter(onSeeMoreClicked, "onSeeMoreClicked");
        Function1<String, Unit> onInsightsReportClicked = this.onInsightsReportClicked;
        // checks the callback for null and returns the parent's inflater
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_pulse_insights_summary_item, viewGroup, false);
        // The row is inflated with attachToRoot false, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Every holder receives the same two callbacks held in the adapter's final fields.
        return new PeriodViewHolder(view, onSeeMoreClicked, onInsightsReportClicked);
    }
}
