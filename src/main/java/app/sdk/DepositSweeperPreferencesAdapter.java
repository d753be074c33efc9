/*
 * Shows one income-group card for the deposit sweeper preferences, either as a shimmer placeholder
 * while isLoading is true or filled from the DepositGroupListItem in state. The item count, the
 * position-based id and onBindViewHolder all read these two fields, so callers set them and then
 * notify the adapter. isLoading takes precedence over state. The two callbacks given to the
 * constructor are handed to each JarViewHolder created, and the bind code uses the holder's
 * actions for the percentage info click.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class DepositSweeperPreferencesAdapter extends RecyclerView.Adapter {
    /**
     * Data for the loaded card; it must be non-null whenever isLoading is false and the item is
     * bound.
     */
    public DepositGroupListItem state;
    /**
     * While true, the card is drawn as shimmer even if state is set.
     */
    public boolean isLoading;
    public final Function0<Unit> onInfoIconClicked;
    public final Function0<Unit> onManageClicked;

    public DepositSweeperPreferencesAdapter(Function0<Unit> manageClickedFunction, Function0<Unit> onInfoIconClickedFunction) {
        this.onManageClicked = manageClickedFunction;
        this.onInfoIconClicked = onInfoIconClickedFunction;
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Loading with no state yet still gives 1, so the placeholder shows; not loading with a
        // null state gives 0.
        return (this.isLoading || this.state != null) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // The single item always has id 0, so moving from the loading placeholder to the loaded
        // card counts as the same item and is rebound rather than replaced.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JarViewHolder jarViewHolder = (JarViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(jarViewHolder, "holder");
        if (this.isLoading) {
            for (View view : jarViewHolder.contentViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // INVISIBLE rather than GONE keeps the content's space, so the card keeps its size
                // while shimmering.
                view.setVisibility(View.INVISIBLE);
            }
            for (View shimmer : jarViewHolder.shimmerViews) {
                shimmer.setVisibility(View.VISIBLE);
            }
            // Returns before reading state, so loading binds need no data.
            return;
        }
        DepositGroupListItem depositGroupListItem = this.state;
        if (depositGroupListItem == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // Each view the loaded card uses is set visible or gone explicitly below, because the same
        // holder may earlier have been bound as a placeholder.
        for (View shimmer : jarViewHolder.shimmerViews) {
            shimmer.setVisibility(View.INVISIBLE);
        }
        View labelView = jarViewHolder.leftToSpendLabel;
        Intrinsics.checkNotNullExpressionValue(labelView, "leftToSpendLabel");
        labelView.setVisibility(View.VISIBLE);
        View iconView = jarViewHolder.spendingJarIcon;
        Intrinsics.checkNotNullExpressionValue(iconView, "spendingJarIcon");
        iconView.setVisibility(View.VISIBLE);
        View manageView = jarViewHolder.manageButton;
        Intrinsics.checkNotNullExpressionValue(manageView, "manageButton");
        manageView.setVisibility(depositGroupListItem.showManageButton ? View.VISIBLE : View.GONE);
        View secondaryView = jarViewHolder.secondaryText;
        Intrinsics.checkNotNullExpressionValue(secondaryView, "secondaryText");
        CharSequence secondary = depositGroupListItem.secondaryText;
        // The expression is true only for non-empty text: null or "" hides the view, while "x"
        // shows it. The same rule applies to the tertiary and amount texts below.
        secondaryView.setVisibility((secondary == null || secondary.length() == 0) ^ true ? View.VISIBLE : View.GONE);
        jarViewHolder.secondaryText.setText(depositGroupListItem.secondaryText);
        View tertiaryView = jarViewHolder.tertiaryText;
        Intrinsics.checkNotNullExpressionValue(tertiaryView, "tertiaryText");
        CharSequence tertiary = depositGroupListItem.tertiaryText;
        tertiaryView.setVisibility((tertiary == null || tertiary.length() == 0) ^ true ? View.VISIBLE : View.GONE);
        jarViewHolder.tertiaryText.setText(depositGroupListItem.tertiaryText);
        TextView textView = jarViewHolder.amountText;
        Intrinsics.checkNotNullExpressionValue(textView, "amount");
        CharSequence amount = depositGroupListItem.amountText;
        textView.setVisibility((amount == null || amount.length() == 0) ^ true ? View.VISIBLE : View.GONE);
        jarViewHolder.amountText.setText(depositGroupListItem.amountText);
        // leftToSpendPercentage is boxed to a Float and formatted by the holder's percentFormat;
        // the percentage view is shown in every loaded bind.
        jarViewHolder.leftToSpendPercentageText.setText(jarViewHolder.percentFormat.format(Float.valueOf(depositGroupListItem.leftToSpendPercentage)));
        View percentageView = jarViewHolder.leftToSpendPercentageText;
        Intrinsics.checkNotNullExpressionValue(percentageView, "leftToSpendPercentage");
        percentageView.setVisibility(View.VISIBLE);
        TextView percentageText = jarViewHolder.leftToSpendPercentageText;
        Drawable drawable = null;
        if (depositGroupListItem.showLeftToSpendPercentageInfoIcon) {
            Context context = jarViewHolder.itemView.getContext();
            Drawable infoIcon = ContextCompat.getDrawable(context, R.drawable.ic_inline_info);
            if (infoIcon != null) {
                // mutate gives this drawable its own state, so setting bounds here does not alter
                // other users of the same resource.
                drawable = infoIcon.mutate();
                if (drawable != null) {
                    TextView boundsView = jarViewHolder.leftToSpendPercentageText;
                    Intrinsics.checkNotNullExpressionValue(boundsView, "leftToSpendPercentage");
                    // The icon is a square of 32 sp, converted to pixels for this text view.
                    int iconSize = ViewExtensionsKt.spToPx(boundsView, 32);
                    drawable.setBounds(0, 0, iconSize, iconSize);
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        // setCompoundDrawables uses the bounds set above. When the info flag is off or the
        // drawable is missing, null clears any icon left from an earlier bind.
        percentageText.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        if (depositGroupListItem.showLeftToSpendPercentageInfoIcon) {
            // The click listener is attached only when the flag is true, and it calls the holder's
            // manageAction.
            jarViewHolder.leftToSpendPercentageText.setOnClickListener(view -> jarViewHolder.manageAction.invoke());
        }
        jarViewHolder.amountLeftText.setText(depositGroupListItem.leftToSpendAmountText);
        View amountLeftView = jarViewHolder.amountLeftText;
        Intrinsics.checkNotNullExpressionValue(amountLeftView, "leftToSpendAmount");
        // leftToSpendAmountText is set even when showLeftAmountText hides the view.
        amountLeftView.setVisibility(depositGroupListItem.showLeftAmountText ? View.VISIBLE : View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> onManageClicked = this.onManageClicked;
        // Both callbacks are checked for null before the holder is built with them.
        Intrinsics.checkNotNullParameter(onManageClicked, "onManageClicked");
        Function0<Unit> onInfoIconClicked = this.onInfoIconClicked;
        Intrinsics.checkNotNullParameter(onInfoIconClicked, "onInfoIconClicked");
        View view = android.view.LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_deposit_sweeper_preferences_income_group_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new JarViewHolder(view, onManageClicked, onInfoIconClicked);
    }
}
