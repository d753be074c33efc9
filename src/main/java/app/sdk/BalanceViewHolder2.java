/*
 * Holds the views of a balance row and switches the row between a prompt state and a balance
 * state. The constructor looks up each child view once and gathers the two shimmer placeholders
 * into a list. It also wires the link button to the secondary callback and the refresh button to
 * the refresh callback, while onPrimaryAction is only stored. showContent then toggles visibility
 * on those cached views.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceViewHolder2 extends RecyclerView.ViewHolder {
	public static final int $stable;
	public final Function0<Unit> onPrimaryAction;
	public final Function0<Unit> onSecondaryAction;
	public final TextView titleView;
	public final PillButton refreshButton;
	public final View descriptionView;
	public final View linkButton;
	public final TextView balanceView;
	public final View balanceLabelView;
	public final TextView lastUpdatedView;
	/**
	 * Shimmer placeholders in the order of their ids, balance first and then last updated;
	 * showContent hides every one of them.
	 */
	public final ArrayList shimmerViews;

	static {
		$stable = 0;
	}

	public BalanceViewHolder2(View view, Function0<Unit> onPrimaryAction, Function0<Unit> onSecondaryAction, Function0<Unit> onRefresh) {
		super(view);
		this.onPrimaryAction = onPrimaryAction;
		this.onSecondaryAction = onSecondaryAction;
		titleView = view.findViewById(R.id.title);
		refreshButton = view.findViewById(R.id.refresh_button);
		descriptionView = view.findViewById(R.id.description);
		linkButton = view.findViewById(R.id.link_button);
		balanceView = view.findViewById(R.id.balance);
		balanceLabelView = view.findViewById(R.id.balance_label);
		lastUpdatedView = view.findViewById(R.id.last_updated);
		Iterable shimmerIds = (Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.shimmer_balance), Integer.valueOf(R.id.shimmer_last_updated)});
		// Presized to the size of the id list, which is two, because that list is a collection.
		ArrayList views = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(shimmerIds, 10));
		for (Number number : (Iterable<Number>) shimmerIds) {
			views.add(view.findViewById(number.intValue()));
		}
		this.shimmerViews = views;
		linkButton.setOnClickListener(v -> this.onSecondaryAction.invoke());
		refreshButton.setOnClickListener(v -> onRefresh.invoke());
	}

	/**
	 * Shows either the prompt or the balance, never both. showContent(true) shows the description
	 * and link and hides the balance, label and last updated; showContent(false) does the reverse.
	 * The shimmers and the refresh button are hidden in both cases, so the placeholders disappear
	 * as soon as either state is shown.
	 */
	public final void showContent(boolean showPrompt) {
		View description = this.descriptionView;
		// Each null check fails fast if the layout lacks the view that was looked up.
		Intrinsics.checkNotNullExpressionValue(description, "description");
		description.setVisibility(showPrompt ? View.VISIBLE : View.GONE);
		View link = this.linkButton;
		Intrinsics.checkNotNullExpressionValue(link, "linkButton");
		link.setVisibility(showPrompt ? View.VISIBLE : View.GONE);
		View balance = this.balanceView;
		Intrinsics.checkNotNullExpressionValue(balance, "balance");
		boolean showBalance = !showPrompt;
		balance.setVisibility(showBalance ? View.VISIBLE : View.GONE);
		View balanceLabel = this.balanceLabelView;
		Intrinsics.checkNotNullExpressionValue(balanceLabel, "balanceLabel");
		balanceLabel.setVisibility(showBalance ? View.VISIBLE : View.GONE);
		View lastUpdated = this.lastUpdatedView;
		Intrinsics.checkNotNullExpressionValue(lastUpdated, "lastUpdated");
		lastUpdated.setVisibility(showBalance ? View.VISIBLE : View.GONE);
		for (View shimmer : (ArrayList<View>) this.shimmerViews) {
			Intrinsics.checkNotNullExpressionValue(shimmer, "it");
			shimmer.setVisibility(View.GONE);
		}
		View refresh = this.refreshButton;
		Intrinsics.checkNotNullExpressionValue(refresh, "refreshButton");
		refresh.setVisibility(View.GONE);
	}
}
