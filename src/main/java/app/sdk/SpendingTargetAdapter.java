/*
 * Shows either a single spending target card in a RecyclerView or nothing, with the public state
 * field deciding both the row count and what the card shows. A NoTarget state shows the amount
 * with an optional create button. A Target state shows the amount, the amount left, the target
 * amount and a progress bar, and colors the amount left red when the remaining percentage is below
 * zero. Both click callbacks are handed to the holder when it is created.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingTargetAdapter extends BaseListAdapter {

    public final Function0<Unit> onCreateTargetClicked;
    public final Function0<Unit> onManageTargetClicked;
    /**
     * Null means zero rows; binding requires this to be non-null.
     */
    public BudgetTargetState state;

    public SpendingTargetAdapter(Function0<Unit> onCreateTargetClicked, Function0<Unit> onManageTargetClicked) {
        this.onCreateTargetClicked = onCreateTargetClicked;
        this.onManageTargetClicked = onManageTargetClicked;

        setHasStableIds(true);
    }

    @Override
    public int itemCount() {
        // A null state gives zero rows, so a list that follows this count does not ask to bind a
        // row without a state.
        return this.state == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpendingTargetViewHolder holder = (SpendingTargetViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        BudgetTargetState targetState = this.state;
        if (targetState == null) {
            // A null state at bind time fails here with this message instead of a later
            // NullPointerException.
            throw new IllegalStateException("Required value was null.");
        }
        boolean noTargetSet = targetState instanceof BudgetTargetState.NoTarget;
        HorizontalProgressBar progressBar = holder.progressBar;
        TextView targetAmountView = holder.targetAmountView;
        TextView amountLeftView = holder.amountLeftView;
        View manageView = holder.manageView;
        View createTargetButton = holder.createTargetButton;
        TextView amountView = holder.amountView;
        // NoTarget hides every view tied to a target, because a recycled holder may still show
        // them from an earlier Target binding.
        if (noTargetSet) {
            BudgetTargetState.NoTarget noTarget = (BudgetTargetState.NoTarget) targetState;
            amountView.setText(noTarget.amountText);
            Intrinsics.checkNotNullExpressionValue(createTargetButton, "createTargetButton");
            // The create button appears only when canSetTarget is true, and GONE frees its space
            // otherwise.
            createTargetButton.setVisibility(noTarget.canSetTarget ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(manageView, "manageLink");
            manageView.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(amountLeftView, "amountLeft");
            amountLeftView.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(targetAmountView, "targetAmount");
            targetAmountView.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
        } else if (targetState instanceof BudgetTargetState.Target) {
            BudgetTargetState.Target target = (BudgetTargetState.Target) targetState;
            amountView.setText(target.amountText);
            amountLeftView.setText(target.amountLeftText);
            targetAmountView.setText(target.targetAmountText);
            float percentageRemaining = target.percentageRemaining;
            progressBar.setPercentage(percentageRemaining);
            int amountLeftColor;
            // A percentageRemaining of -0.05 gives primary_red, while 0.0 or 0.4 gives textColor2;
            // zero does not count as below.
            if (percentageRemaining < 0.0f) {
                amountLeftColor = ContextCompat.getColor(amountLeftView.getContext(), R.color.primary_red);
            } else {
                amountLeftColor = ContextCompat.getColor(amountLeftView.getContext(), R.color.textColor2);
            }
            // The color is set on every Target bind, because a recycled view may still carry red
            // from an earlier binding.
            amountLeftView.setTextColor(amountLeftColor);
            Intrinsics.checkNotNullExpressionValue(createTargetButton, "createTargetButton");
            // In a Target state the create button is replaced by the manage view, and the progress
            // bar and both amount views are shown.
            createTargetButton.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(manageView, "manageLink");
            manageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            targetAmountView.setVisibility(View.VISIBLE);
            amountLeftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderViewType = SpendingTargetViewHolder.VIEW_TYPE;
        Function0<Unit> onCreateTargetClicked = this.onCreateTargetClicked;
        Intrinsics.checkNotNullParameter(onCreateTargetClicked, "onCreateTargetClicked");
        Function0<Unit> onManageTargetClicked = this.onManageTargetClicked;
        // The view is inflated with attachToRoot false, since RecyclerView attaches the holder's
        // view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_transaction_category_overview_spending_target_info, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The holder receives both callbacks; onManageTargetClicked is passed on without a null
        // check here.
        return new SpendingTargetViewHolder(view, onCreateTargetClicked, onManageTargetClicked);
    }
}
