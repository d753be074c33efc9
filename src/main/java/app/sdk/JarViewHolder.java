/*
 * Binds the views of one jar row in a RecyclerView and prepares them for display. The constructor
 * looks up the text views, the icon, the labels and the manage PillButton. It groups them into
 * contentViews and a separate set of eight shimmer placeholders into shimmerViews. It also gives
 * the spending jar icon a rounded clip, applied either at once or after its first layout. The
 * percent formatter built here is kept for later number formatting.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.WeakHashMap;

public final class JarViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final Function0<Unit> manageAction;
    public final NumberFormat percentFormat;
    public final TextView amountText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final View spendingJarIcon;
    public final View leftToSpendLabel;
    public final TextView amountLeftText;
    public final TextView leftToSpendPercentageText;
    public final PillButton manageButton;
    public final View[] contentViews;
    public final View[] shimmerViews;

    static {
        // This holder's view type is the constant 0.
        viewType = 0;
    }

    public JarViewHolder(View view, Function0 clickAction, Function0 manageAction) {
        super(view);
        this.manageAction = manageAction;
        // The formatter uses the default locale's percent style with no decimals and half-up
        // rounding. For example, 0.125 is shown as 13% and 0.124 as 12%.
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setRoundingMode(RoundingMode.HALF_UP);
        percentInstance.setMaximumFractionDigits(0);
        this.percentFormat = percentInstance;
        this.amountText = (TextView) view.findViewById(R.id.amount);
        this.secondaryText = (TextView) view.findViewById(R.id.secondary_text);
        this.tertiaryText = (TextView) view.findViewById(R.id.tertiary_text);
        this.spendingJarIcon = view.findViewById(R.id.spending_jar_icon);
        this.leftToSpendLabel = view.findViewById(R.id.left_to_spend_label);
        this.amountLeftText = (TextView) view.findViewById(R.id.amount_left);
        this.leftToSpendPercentageText = (TextView) view.findViewById(R.id.left_to_spend_percentage);
        PillButton pillButton = (PillButton) view.findViewById(R.id.manage_button);
        // The manage button runs clickAction through ActionClickListener with the extra argument
        // 0; manageAction is only stored in a field here.
        pillButton.setOnClickListener(new ActionClickListener(clickAction, 0));
        this.manageButton = pillButton;
        // This array holds seven views: amount, secondary text, icon, left-to-spend label, amount
        // left, percentage and manage button. tertiaryText is not included.
        this.contentViews = new View[]{this.amountText, this.secondaryText, this.spendingJarIcon, this.leftToSpendLabel, this.amountLeftText, this.leftToSpendPercentageText, this.manageButton};
        // Each of the eight shimmer views is checked for null as it is found, so a layout missing
        // any of these ids throws while the holder is being built. The content views above are
        // cast without such a check.
        View[] views = new View[8];
        View shimmerAmount = view.findViewById(R.id.shimmer_amount);
        Intrinsics.checkNotNullExpressionValue(shimmerAmount, "itemView.findViewById(R.id.shimmer_amount)");
        views[0] = shimmerAmount;
        View shimmerManage = view.findViewById(R.id.shimmer_manage);
        Intrinsics.checkNotNullExpressionValue(shimmerManage, "itemView.findViewById(R.id.shimmer_manage)");
        views[1] = shimmerManage;
        View shimmerSecondaryText = view.findViewById(R.id.shimmer_secondary_text);
        Intrinsics.checkNotNullExpressionValue(shimmerSecondaryText, "itemView.findViewById(R.id.shimmer_secondary_text)");
        views[2] = shimmerSecondaryText;
        View shimmerTertiaryText = view.findViewById(R.id.shimmer_tertiary_text);
        Intrinsics.checkNotNullExpressionValue(shimmerTertiaryText, "itemView.findViewById(R.id.shimmer_tertiary_text)");
        views[3] = shimmerTertiaryText;
        View shimmerSpendingJarIcon = view.findViewById(R.id.shimmer_spending_jar_icon);
        Intrinsics.checkNotNullExpressionValue(shimmerSpendingJarIcon, "itemView.findViewById(R.\u2026himmer_spending_jar_icon)");
        views[4] = shimmerSpendingJarIcon;
        View shimmerLeftToSpendLabel = view.findViewById(R.id.shimmer_left_to_spend_label);
        Intrinsics.checkNotNullExpressionValue(shimmerLeftToSpendLabel, "itemView.findViewById(R.\u2026mmer_left_to_spend_label)");
        views[5] = shimmerLeftToSpendLabel;
        View shimmerLeftToSpendPercentage = view.findViewById(R.id.shimmer_left_to_spend_percentage);
        Intrinsics.checkNotNullExpressionValue(shimmerLeftToSpendPercentage, "itemView.findViewById(R.\u2026left_to_spend_percentage)");
        views[6] = shimmerLeftToSpendPercentage;
        View shimmerAmountLeft = view.findViewById(R.id.shimmer_amount_left);
        Intrinsics.checkNotNullExpressionValue(shimmerAmountLeft, "itemView.findViewById(R.id.shimmer_amount_left)");
        views[7] = shimmerAmountLeft;
        this.shimmerViews = views;
        Intrinsics.checkNotNullExpressionValue(this.spendingJarIcon, "spendingJarIcon");
        // ViewCompat.isLaidOut is true once the view has been through a layout pass. Only then,
        // and only with no new layout pending, is the clip applied right away. The early return
        // skips adding the listener, so the outline is set only once.
        if (androidx.core.view.ViewCompat.isLaidOut(this.spendingJarIcon) && !this.spendingJarIcon.isLayoutRequested()) {
            // The corner radius is 8 converted by ViewExtensionsKt.spToPx for this icon view.
            float spToPx = ViewExtensionsKt.spToPx(this.spendingJarIcon, 8);
            this.spendingJarIcon.setClipToOutline(true);
            // setClipToOutline makes the view's drawing follow the outline from
            // RoundedOutlineProvider.
            this.spendingJarIcon.setOutlineProvider(new RoundedOutlineProvider(false, spToPx));
            return;
        }
        // Otherwise the same clip is set on the first layout change of the icon.
        this.spendingJarIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View layoutView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Intrinsics.checkNotNullParameter(layoutView, "view");
                // The listener removes itself first, so it acts on the first layout change only
                // and does not apply the outline again on later relayouts.
                layoutView.removeOnLayoutChangeListener(this);
                JarViewHolder jarViewHolder = JarViewHolder.this;
                View icon = jarViewHolder.spendingJarIcon;
                Intrinsics.checkNotNullExpressionValue(icon, "spendingJarIcon");
                View iconForSize = jarViewHolder.spendingJarIcon;
                Intrinsics.checkNotNullExpressionValue(iconForSize, "spendingJarIcon");
                float spToPx2 = ViewExtensionsKt.spToPx(iconForSize, 8);
                icon.setClipToOutline(true);
                icon.setOutlineProvider(new RoundedOutlineProvider(false, spToPx2));
            }
        });
    }

    public JarViewHolder() {
        super(null);
        throw null;
    }
}
