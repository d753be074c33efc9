/*
 * Binds one balance item to a loading-aware result. The constructor looks up the views once,
 * groups them into value, description and shimmer lists, and wires clicks, so bindState can switch
 * a whole group with one loop. bindState picks one of four layouts: loaded data first, then the
 * loading, failed and empty resource states; if none matches, the views keep what they last
 * showed. Visibility codes are Android's: 0 VISIBLE, 4 INVISIBLE (keeps space), 8 GONE.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.PillChangeIndicatorView;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceItemViewHolder extends RecyclerView.ViewHolder {
    public static final int INITIAL_STATE = 0;

    public final View contentView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView changeValueView;
    public final PillChangeIndicatorView changeIndicatorView;
    public final View descriptionView;
    public final View promptView;
    public final View reloadButton;

    /**
     * Each list is switched as a whole in bindState; the order inside a list does not change the
     * result.
     */
    public final List<View> valueViews;
    public final List<View> descriptionViews;
    public final ArrayList<ShimmerView> shimmerViews;

    public BalanceItemViewHolder(View itemView, Function0<Unit> onTransferButtonClicked, Function0<Unit> onReloadButtonClicked) {
        super(itemView);
        this.contentView = itemView.findViewById(R.id.content);
        this.titleView = itemView.findViewById(R.id.title);
        this.valueView = itemView.findViewById(R.id.value);
        this.changeValueView = itemView.findViewById(R.id.change_value);
        this.changeIndicatorView = itemView.findViewById(R.id.change_indicator);
        this.descriptionView = itemView.findViewById(R.id.description);
        this.promptView = itemView.findViewById(R.id.prompt);
        this.reloadButton = itemView.findViewById(R.id.reload_button);
        // The change indicator sits in the value group, so group loops also reset it before the
        // loaded branch sets its own visibility.
        this.valueViews = IndexOverflowThrower.listOfArray(new View[]{valueView, changeValueView, changeIndicatorView});
        this.descriptionViews = IndexOverflowThrower.listOfArray(new View[]{descriptionView, promptView});
        // Shimmers are found in id order, value then change; each id must resolve to a ShimmerView
        // or the cast fails.
        Iterable iterable = (Iterable) IndexOverflowThrower.listOfArray(new Integer[]{R.id.shimmer_value, R.id.shimmer_change});
        ArrayList<ShimmerView> shimmers = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
        for (Number id : (Iterable<Number>) iterable) {
            shimmers.add((ShimmerView) itemView.findViewById(id.intValue()));
        }
        shimmerViews = shimmers;
        // Tapping the content or the prompt runs the transfer callback; only the reload button
        // runs the reload callback.
        contentView.setOnClickListener(new ClickHandler13(onTransferButtonClicked, 5));
        promptView.setOnClickListener(new ClickActionListener(onTransferButtonClicked, 5));
        reloadButton.setOnClickListener(new ReloadClickListener(onReloadButtonClicked, 0));
    }

    public final void bindState(Resource2<BalanceState> stateResult) {
        BalanceState state = stateResult.data();
        View tapToReload;
        // The test is on the data, not the resource type, so any result carrying Loaded data, even
        // a loading one, renders as loaded.
        if (state instanceof BalanceState.Loaded) {
            BalanceState.Loaded data = (BalanceState.Loaded) state;
            tapToReload = reloadButton;
            Intrinsics.checkNotNullExpressionValue(tapToReload, "tapToReload");
            // Loaded: the reload, description and shimmer views are GONE, values are shown, and
            // the title uses its normal style.
            tapToReload.setVisibility(8);
            for (final View view : valueViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(0);
            }
            for (final View view : descriptionViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            for (final View view : shimmerViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            applyTitleAppearance(/* useHighlightedAppearance= */ false);
            // Text fields of the loaded data are set on every bind, so a reused holder shows no
            // stale values in this state.
            valueView.setText(data.value);
            final int direction = data.direction;
            TextView changeValue = changeValueView;
            Intrinsics.checkNotNullExpressionValue(changeValue, "changeValue");
            changeValue.setVisibility(0);
            changeValueView.setText(data.change);
            // The same direction value styles the change text and, below, the pill.
            ChangeStyling.applyDirection(changeValueView, direction);
            CharSequence text = data.changeIndicator;
            PillChangeIndicatorView changeIndicator = changeIndicatorView;
            changeIndicator.setText(text);
            // An empty indicator text hides the pill as INVISIBLE so its space is kept; e.g. ""
            // gives 4 and any non-empty text gives 0. Direction is set in both cases.
            boolean isEmpty2 = text.length() == 0;
            int visibility = 4;
            if (isEmpty2) {
                changeIndicator.setVisibility(visibility);
                changeIndicator.setDirection(direction);
            } else {
                visibility = 0;
                changeIndicator.setVisibility(visibility);
                changeIndicator.setDirection(direction);
            }
        } else if (stateResult instanceof Resource2.Loading) {
            tapToReload = reloadButton;
            Intrinsics.checkNotNullExpressionValue(tapToReload, "tapToReload");
            // Loading: values are INVISIBLE so the row keeps its height, shimmers are VISIBLE in
            // their place, and the reload and description views are GONE.
            tapToReload.setVisibility(8);
            for (final View view : valueViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(4);
            }
            for (final View view : descriptionViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            for (final View view : shimmerViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(0);
            }
            applyTitleAppearance(/* useHighlightedAppearance= */ false);
        } else if (stateResult instanceof Resource2.Failed) {
            tapToReload =reloadButton;
            Intrinsics.checkNotNullExpressionValue(tapToReload, "tapToReload");
            // Failed: only the reload button is offered; values stay INVISIBLE, and shimmers and
            // descriptions are GONE.
            tapToReload.setVisibility(0);
            for (final View view : valueViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(4);
            }
            for (final View view : descriptionViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            for (final View view : shimmerViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            applyTitleAppearance(/* useHighlightedAppearance= */ false);
        } else if (stateResult instanceof Resource2.Empty) {
            tapToReload = reloadButton;
            Intrinsics.checkNotNullExpressionValue(tapToReload, "tapToReload");
            // Empty: values and descriptions are both VISIBLE under a highlighted title, while the
            // shimmers are GONE.
            tapToReload.setVisibility(8);
            for (final View view : valueViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(0);
            }
            for (final View view : descriptionViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(0);
            }
            for (final View view : shimmerViews) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setVisibility(8);
            }
            applyTitleAppearance(/* useHighlightedAppearance= */ true);
            // The empty state shows a dash as the value rather than clearing it, and the change
            // views stay INVISIBLE.
            valueView.setText("-");
            View changeValue2 = changeValueView;
            Intrinsics.checkNotNullExpressionValue(changeValue2, "changeValue");
            changeValue2.setVisibility(4);
            View changeIndicator2 = changeIndicatorView;
            Intrinsics.checkNotNullExpressionValue(changeIndicator2, "changeIndicator");
            changeIndicator2.setVisibility(4);
        }
    }

    public final void applyTitleAppearance(boolean useHighlightedAppearance) {
        // The style is applied before the colour because setTextAppearance can set a text colour
        // itself; the explicit colour afterwards wins.
        titleView.setTextAppearance(
                useHighlightedAppearance ? R.style.TextAppearance_Title4 : R.style.TextAppearance_Title5);
        TextView view = titleView;
        view.setTextColor(
                view.getContext().getColor(useHighlightedAppearance ? R.color.textColor1 : R.color.textColor2));
    }
}
