/*
 * Holds the views of one deposit group row, looked up once from the inflated layout. Four shimmer
 * placeholders and six content views are collected into two arrays that callers can walk as
 * groups. The constructor also wires three click callbacks: transfer, goal amount and round-up.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;
import com.minolia.douughapp.widget.circleprogress.JarProgressIndicator;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import kotlin.jvm.functions.Function0;

public final class DepositGroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constant 0, the view type value for this row.
     */
    public static final int VIEW_TYPE = 0;
    public final TextView balance;
    public final TextView goalAmountText;
    public final ImageView image;
    public final FrameLayout roundUpContainer;
    public final TextView roundUpTitle;
    /**
     * Shimmer placeholders for the image, balance, transfer button and goal amount, in that order.
     */
    public final ShimmerView[] shimmerViews;
    public final JarProgressIndicator progressIndicator;
    public final TextView portfolioResultSummary;
    public final TextView portfolioTotalInvested;
    /**
     * Content views: image, balance, transfer button, progress indicator, goal amount and round-up
     * container.
     */
    public final View[] views;

    public DepositGroupViewHolder(View view, Function0 onTransferClicked, Function0 onGoalAmountClicked, Function0 onRoundUpClicked) {
        super(view);
        this.progressIndicator = (JarProgressIndicator) view.findViewById(R.id.progress_indicator);
        this.image = (ImageView) view.findViewById(R.id.image);
        this.balance = (TextView) view.findViewById(R.id.balance);
        this.goalAmountText = (TextView) view.findViewById(R.id.goal_amount_text);
        this.portfolioResultSummary = (TextView) view.findViewById(R.id.portfolio_result_summary);
        this.portfolioTotalInvested = (TextView) view.findViewById(R.id.portfolio_total_invested);
        // The transfer button is cast to PillButton but kept only as a local View. It is reachable
        // afterwards only through the views array.
        View transferButton = (PillButton) view.findViewById(R.id.transfer_button);
        ShimmerView imageShimmer = (ShimmerView) view.findViewById(R.id.image_shimmer);
        ShimmerView balanceShimmer = (ShimmerView) view.findViewById(R.id.balance_shimmer);
        ShimmerView transferButtonShimmer = (ShimmerView) view.findViewById(R.id.transfer_button_shimmer);
        ShimmerView goalAmountShimmer = (ShimmerView) view.findViewById(R.id.goal_amount_text_shimmer);
        this.roundUpContainer = (FrameLayout) view.findViewById(R.id.round_up_container);
        this.roundUpTitle = (TextView) view.findViewById(R.id.roundup_title);
        this.shimmerViews = new ShimmerView[]{imageShimmer, balanceShimmer, transferButtonShimmer, goalAmountShimmer};
        // The array is built after the fields are assigned, because the literal reads those fields
        // and would otherwise capture nulls.
        this.views = new View[]{this.image, this.balance, transferButton, this.progressIndicator, this.goalAmountText, this.roundUpContainer};
        // onTransferClicked is handed to ActionClickListener2 with type 1.
        transferButton.setOnClickListener(new ActionClickListener2(onTransferClicked, 1));
        // The lambdas ignore the clicked view and just invoke their callback.
        this.goalAmountText.setOnClickListener(v -> onGoalAmountClicked.invoke());
        this.roundUpContainer.setOnClickListener(v -> onRoundUpClicked.invoke());
    }
}
