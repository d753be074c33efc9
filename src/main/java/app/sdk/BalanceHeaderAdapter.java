/*
 * Shows one balance header row whose look comes from four public mutable fields read on each bind:
 * description text, loading flag, account actions and card actions. onCreateViewHolder inflates
 * the header layout and hands the three click callbacks to the holder. onBindViewHolder then sets
 * the text, the loading visibility, the transfer button's enabled state, and the card image and
 * detail buttons. Changing a field has no visible effect until the row is bound again.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Adapter with a single balance header item. */
public final class BalanceHeaderAdapter extends RecyclerView.Adapter {

    /**
     * Click callbacks handed to each holder created; the adapter itself invokes none of them.
     */
    public final Function0<Unit> onTransferClick;
    public final Function0<Unit> onAccountDetailsClick;
    public final Function0<Unit> onCardDetailsClick;

    /**
     * Only enables or disables the transfer button; the button stays visible either way.
     */
    public boolean showAccountActions;
    /**
     * Selects the card image and whether the card and account detail buttons are shown.
     */
    public boolean showCardActions;
    public CharSequence description;
    /**
     * True hides primary views and shows secondary ones on bind.
     */
    public boolean isLoading;

    /**
     * The transfer button starts enabled and the card unlocked. description stays null and the
     * shimmer stays hidden until set. Stable ids are enabled for the single item.
     */
    public BalanceHeaderAdapter(Function0<Unit> onTransferClick, Function0<Unit> onAccountDetailsClick, Function0<Unit> onCardDetailsClick) {
        this.onTransferClick = onTransferClick;
        this.onAccountDetailsClick = onAccountDetailsClick;
        this.onCardDetailsClick = onCardDetailsClick;
        this.showAccountActions = true;
        this.showCardActions = true;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // Always a single row, so the position argument of onBindViewHolder is never consulted.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast runs before the null check, so a holder of another type fails with
        // ClassCastException.
        BalanceHeaderViewHolder balanceHeaderViewHolder = (BalanceHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(balanceHeaderViewHolder, "holder");
        CharSequence state = this.description;
        TextView balanceValueView = balanceHeaderViewHolder.balanceText;
        balanceValueView.setText(state);
        int visibility;
        final Iterator<View> iterator = ((Iterable) balanceHeaderViewHolder.primaryViews).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset to VISIBLE before the exit check, so after the loop this variable is VISIBLE
            // whatever isLoading is.
            visibility = View.VISIBLE;
            if (!hasNext) {
                break;
            }
            View view = iterator.next();
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Primary views turn INVISIBLE (4) while loading, and secondary views do the
            // opposite. INVISIBLE keeps their layout space.
            if (isLoading) {
                visibility = View.INVISIBLE;
            }
            view.setVisibility(visibility);
        }
        for (View view : balanceHeaderViewHolder.secondaryViews) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setVisibility(!isLoading ? View.INVISIBLE : View.VISIBLE);
        }

        boolean enabled = this.showAccountActions;
        View transferButton = balanceHeaderViewHolder.transferButton;
        transferButton.setEnabled(enabled);
        boolean unlocked = this.showCardActions;
        ImageView cardImageView = balanceHeaderViewHolder.cardImage;
        if (unlocked) {
            cardImageView.setImageResource(R.drawable.ic_minolia_bills_card_horizontal_preview);
        } else {
            cardImageView.setImageResource(R.drawable.ic_minolia_bills_card_horizontal_preview_locked);
        }
        View cardDetailsButton = balanceHeaderViewHolder.cardDetailsButton;
        Intrinsics.checkNotNullExpressionValue(cardDetailsButton, "cardDetailsButton");
        // Locked uses GONE, not INVISIBLE, so the four detail and shimmer buttons leave no gap.
        boolean locked = !unlocked;
        cardDetailsButton.setVisibility(locked ? View.GONE : View.VISIBLE);
        View accountDetailsButton = balanceHeaderViewHolder.accountDetailsButton;
        Intrinsics.checkNotNullExpressionValue(accountDetailsButton, "accountDetailsButton");
        accountDetailsButton.setVisibility(locked ? View.GONE : View.VISIBLE);
        View shimmerCardDetailsButton = balanceHeaderViewHolder.shimmerCardDetailsButton;
        Intrinsics.checkNotNullExpressionValue(shimmerCardDetailsButton, "shimmerCardDetailsButton");
        shimmerCardDetailsButton.setVisibility(locked ? View.GONE : View.VISIBLE);
        View shimmerAccountDetailsButton = balanceHeaderViewHolder.shimmerAccountDetailsButton;
        Intrinsics.checkNotNullExpressionValue(shimmerAccountDetailsButton, "shimmerAccountDetailsButton");
        // Unlike the other shimmer, this one reuses the loop's leftover value, which is VISIBLE,
        // so it shows even while loading when cards are unlocked.
        shimmerAccountDetailsButton.setVisibility(locked ? View.GONE : visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int viewType = BalanceHeaderViewHolder.VIEW_TYPE;
        Function0<Unit> onTransferButtonClicked = this.onTransferClick;
        Intrinsics.checkNotNullParameter(onTransferButtonClicked, "onTransferButtonClicked");
        Function0<Unit> onSeeAccountDetailsClicked = this.onAccountDetailsClick;
        Intrinsics.checkNotNullParameter(onSeeAccountDetailsClicked, "onSeeAccountDetailsClicked");
        Function0<Unit> onSeeCardDetailsClicked = this.onCardDetailsClick;
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_bills_overview_balance_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BalanceHeaderViewHolder(view, onTransferButtonClicked, onSeeAccountDetailsClicked, onSeeCardDetailsClicked);
    }
}
