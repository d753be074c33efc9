/*
 * Binds a weekly overview card that shows an amount, bills and spending figures, an arc chart and
 * an empty state. The constructor looks up every child view once. It then starts an asynchronous
 * Coil load of a card icon into the empty-state image, tinted by a two-colour gradient
 * transformation. animateBars later reads the item field and, unless the card has an empty
 * message, posts a delayed update that fills the chart with bills and spending segments.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.chart.arc.ArcChartView;
import com.minolia.douughapp.widget.chart.arc.Segment;
import kotlin.jvm.internal.Intrinsics;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.Transformation;

public final class AmountViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public static final int INITIAL_STATE = 0;
    public final TextView amountView;
    public final TextView billsAmountView;
    public final TextView billsLabelView;
    public final ArcChartView chartView;
    public final TextView emptyMessageView;
    public final ViewGroup emptyStateView;
    /**
     * Null until it is assigned; while null, animateBars does nothing.
     */
    public WeeklyOverviewCard item;
    public final TextView spendingAmountView;
    public final TextView spendingLabelView;

    public AmountViewHolder(View view) {
        super(view);
        this.amountView = (TextView) view.findViewById(R.id.amount);
        this.billsAmountView = (TextView) view.findViewById(R.id.bills_amount);
        this.billsLabelView = (TextView) view.findViewById(R.id.bills_label);
        this.spendingAmountView = (TextView) view.findViewById(R.id.spending_amount);
        this.spendingLabelView = (TextView) view.findViewById(R.id.spending_label);
        this.chartView = (ArcChartView) view.findViewById(R.id.chart);
        this.emptyStateView = (ViewGroup) view.findViewById(R.id.empty_state);
        ImageView imageView = (ImageView) view.findViewById(R.id.empty_state_icon);
        this.emptyMessageView = (TextView) view.findViewById(R.id.empty_message);
        // Fails here with a NullPointerException if the inflated layout has no view with the
        // empty-state icon id, before any image request is built.
        Intrinsics.checkNotNullExpressionValue(imageView, "emptyStateIcon");
        // A drawable resource id is passed as the request data, so Coil loads the local drawable
        // rather than a URL.
        Integer num = R.drawable.ic_card_wire;
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        Context context = imageView.getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(num);
        builder.target(imageView);
        // One transformation, built from the gradient start and end colours resolved through the
        // item view's context, is applied to the loaded icon.
        Transformation[] imageTransformationArr = new Transformation[1];
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
        imageTransformationArr[0] = new GradientTransformation(ContextCompat.getColor(context2, R.color.atlantic_gradient_start), ContextCompat.getColor(context2, R.color.atlantic_gradient_end));
        builder.transformations(imageTransformationArr);
        // enqueue returns at once; the icon appears only once the load completes, and the returned
        // request handle is not kept.
        imageLoader.enqueue(builder.build());
    }

    @Override
    public final void animateBars() {
        // The card is read into a local, so the check and the posted update both see the card that
        // was bound when this call ran.
        WeeklyOverviewCard weeklyOverviewCard = this.item;
        if (weeklyOverviewCard != null) {
            CharSequence label = weeklyOverviewCard.getEmptyMessage();
            // Only schedule the delayed update while the card shows its figures (no empty message)
            if (label == null || label.length() == 0) {
                // The runnable captures this card, so it acts on it even if the holder is rebound
                // during the 150 ms delay. The chart gets two segments: the bills share drawn in
                // the candy colour, then the spending share as a gradient.
                this.itemView.postDelayed(() -> chartView.setSegments(java.util.Arrays.asList(
                        new Segment.SolidSegment(weeklyOverviewCard.getBillsPercentage(), ContextCompat.getColor(itemView.getContext(), R.color.candy)),
                        new Segment.AtlanticSegment(weeklyOverviewCard.getSpendingPercentage()))), 150L);
            }
        }
    }
}
