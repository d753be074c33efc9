/*
 * Supplies a RecyclerView with one header row for a jar overview, showing balance, goal, a round
 * icon, progress, an optional portfolio summary and an optional round-up section. item, loading
 * and showInfo are public fields that onBindViewHolder reads, swapping content for shimmer
 * placeholders while loading. The three click callbacks go to each DepositGroupViewHolder when it
 * is created. With neither item nor loading set, the adapter reports no rows.
 */
package app.sdk;

import android.view.LayoutInflater;
import coil.request.ImageRequest;
import coil.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import coil.Coil;
import coil.transform.Transformation;
import coil.transform.CircleCropTransformation;

public final class JarOverviewHeaderAdapter extends BaseListAdapter {
    public final Function0<Unit> onInfoIconClicked;
    public final Function0<Unit> onRoundUpLinkClicked;

    public final Function0<Unit> onTransferButtonClicked;
    /**
     * Data for the header row; null means nothing is shown unless loading is set.
     */
    public TransactionList item;
    /** Whether a tap on the goal text shows the jar's tutorial (jars that have one). */
    public boolean showInfo;
    /**
     * When true, the row is shown with shimmer placeholders even if item is null.
     */
    public boolean loading;

    public JarOverviewHeaderAdapter(Function0<Unit> transferButtonClickHandler, Function0<Unit> infoIconClickHandler, Function0<Unit> roundUpLinkClickHandler) {
        this.onTransferButtonClicked = transferButtonClickHandler;
        this.onInfoIconClicked = infoIconClickHandler;
        this.onRoundUpLinkClicked = roundUpLinkClickHandler;
        // Stable ids hold because the adapter never has more than one row, whose id is its
        // position 0.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int itemCount() {
        // One row while loading or once item is set, none otherwise; loading alone is enough, so
        // the shimmer can appear before data arrives.
        if (this.loading || this.item != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DepositGroupViewHolder depositGroupViewHolder = (DepositGroupViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(depositGroupViewHolder, "holder");
        boolean loading = this.loading;
        for (View view : depositGroupViewHolder.views) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Visibility 4 is View.INVISIBLE: content views keep their space while loading, so the
            // row height does not jump when they swap with the shimmer views set the other way
            // below.
            view.setVisibility(loading ? 4 : 0);
        }
        ShimmerView[] shimmerViewArr = depositGroupViewHolder.shimmerViews;
        int length = shimmerViewArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            ShimmerView shimmerView = shimmerViewArr[i2];
            Intrinsics.checkNotNullExpressionValue(shimmerView, "it");
            shimmerView.setVisibility(loading ? 0 : 4);
        }
        // With no overview, only the loading toggle runs and the content views keep whatever they
        // showed before.
        // The goal text opens the jar's tutorial only for jars that have one.
        depositGroupViewHolder.goalAmountText.setClickable(this.showInfo);
        // Content is bound even while loading, behind the invisible views, so it is ready when
        // loading ends.
        TransactionList transactionList = this.item;
        if (transactionList != null) {
            depositGroupViewHolder.balance.setText(transactionList.balance);
            depositGroupViewHolder.goalAmountText.setText(transactionList.goalAmount);
            ImageView imageView = depositGroupViewHolder.image;
            Intrinsics.checkNotNullExpressionValue(imageView, "image");
            Integer num = transactionList.iconRes;
            // Loads iconRes with Coil into the image view, cropped to a circle; the request is
            // queued and completes later.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(num);
            builder.target(imageView);
            builder.transformations(new Transformation[]{new CircleCropTransformation()});
            imageLoader.enqueue(builder.build());
            Float f = transactionList.progress;
            // A missing progress animates to 0.
            float floatValue = f == null ? 0.0f : f.floatValue();
            depositGroupViewHolder.progressIndicator.animateProgress(true, floatValue);
            TextView portfolioResultSummary = depositGroupViewHolder.portfolioResultSummary;
            TextView textView = depositGroupViewHolder.portfolioTotalInvested;
            TransactionList.Summary summary = transactionList.summary;
            // Both portfolio texts are shown or hidden together; View.GONE removes them from the
            // layout.
            if (summary == null) {
                Intrinsics.checkNotNullExpressionValue(portfolioResultSummary, "portfolioResultSummary");
                portfolioResultSummary.setVisibility(View.GONE);
                Intrinsics.checkNotNullExpressionValue(textView, "portfolioTotalInvested");
                textView.setVisibility(View.GONE);
            } else {
                Intrinsics.checkNotNullExpressionValue(portfolioResultSummary, "portfolioResultSummary");
                portfolioResultSummary.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(textView, "portfolioTotalInvested");
                textView.setVisibility(View.VISIBLE);
                portfolioResultSummary.setCompoundDrawablesRelativeWithIntrinsicBounds(summary.iconRes, 0, 0, 0);
                portfolioResultSummary.setText(summary.text);
                textView.setText(summary.totalInvested);
            }
            View view = depositGroupViewHolder.roundUpContainer;
            CharSequence charSequence = transactionList.roundUpText;
            if (charSequence == null) {
                Intrinsics.checkNotNullExpressionValue(view, "roundUpContainer");
                view.setVisibility(View.GONE);
                // A null round-up text hides the container and ends the bind early; this is the
                // last step, so nothing else is skipped.
                return;
            }
            Intrinsics.checkNotNullExpressionValue(view, "roundUpContainer");
            view.setVisibility(View.VISIBLE);
            depositGroupViewHolder.roundUpTitle.setText(charSequence);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> onTransferButtonClicked = this.onTransferButtonClicked;
        Intrinsics.checkNotNullParameter(onTransferButtonClicked, "onTransferButtonClicked");
        Function0<Unit> onInfoIconClicked = this.onInfoIconClicked;
        Intrinsics.checkNotNullParameter(onInfoIconClicked, "onInfoIconClicked");
        Function0<Unit> onRoundUpLinkClicked = this.onRoundUpLinkClicked;
        // Inflates without attaching to the parent, since RecyclerView attaches the holder's view
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_jar_overview_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DepositGroupViewHolder(view, onTransferButtonClicked, onInfoIconClicked, onRoundUpLinkClicked);
    }
}
