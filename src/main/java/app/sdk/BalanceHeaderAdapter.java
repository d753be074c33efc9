package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.Iterator;

/** Adapter with a single balance header item. */
public final class BalanceHeaderAdapter extends RecyclerView.Adapter {

    public final Action0<NoValue> onTransferClick;
    public final Action0<NoValue> onAccountDetailsClick;
    public final Action0<NoValue> onCardDetailsClick;

    public boolean buttonsEnabled;
    public boolean cardUnlocked;
    public CharSequence headerText;
    public boolean detailsVisible;

    /**
     * The transfer button starts enabled and the card unlocked. headerText stays null and details
     * stay hidden until set. Stable ids are enabled for the single item.
     */
    public BalanceHeaderAdapter(BillsOverviewScreen.TransferClickHandler onTransferClick, BillsOverviewScreen.SeeAccountDetailsHandler onAccountDetailsClick, BillsOverviewScreen.SeeCardDetailsHandler onCardDetailsClick) {
        this.onTransferClick = onTransferClick;
        this.onAccountDetailsClick = onAccountDetailsClick;
        this.onCardDetailsClick = onCardDetailsClick;
        this.buttonsEnabled = true;
        this.cardUnlocked = true;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // The adapter always shows exactly one header row.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BalanceHeaderViewHolder balanceHeaderViewHolder = (BalanceHeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(balanceHeaderViewHolder, "holder");
        CharSequence state = this.headerText;
        TextView balanceValueView = balanceHeaderViewHolder.balanceText;
        balanceValueView.setText(state);
        int visibility;
        final Iterator<View> iterator = ((Iterable) balanceHeaderViewHolder.primaryViews).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Visibility is reset to 0 (VISIBLE) on every pass and is still 0 when the loop exits.
            // That is the value later used for the shimmer account details button.
            visibility = 0;
            if (!hasNext) {
                break;
            }
            View view = iterator.next();
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Primary views turn INVISIBLE (4) while details are shown, and secondary views do the
            // opposite. INVISIBLE keeps their layout space.
            if (detailsVisible) {
                visibility = 4;
            }
            view.setVisibility(visibility);
        }
        for (View view : balanceHeaderViewHolder.secondaryViews) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setVisibility(!detailsVisible ? 4 : 0);
        }

        boolean enabled = this.buttonsEnabled;
        View transferButton = balanceHeaderViewHolder.transferButton;
        transferButton.setEnabled(enabled);
        boolean unlocked = this.cardUnlocked;
        ImageView cardImageView = balanceHeaderViewHolder.cardImage;
        if (unlocked) {
            cardImageView.setImageResource(R.drawable.ic_minolia_bills_card_horizontal_preview);
        } else {
            cardImageView.setImageResource(R.drawable.ic_minolia_bills_card_horizontal_preview_locked);
        }
        View cardDetailsButton = balanceHeaderViewHolder.cardDetailsButton;
        Intrinsics.checkNotNullExpressionValue(cardDetailsButton, "cardDetailsButton");
        // A locked card hides both details buttons and their shimmer placeholders with GONE (8),
        // so they take no space.
        boolean locked = !unlocked;
        cardDetailsButton.setVisibility(locked ? 8 : 0);
        View accountDetailsButton = balanceHeaderViewHolder.accountDetailsButton;
        Intrinsics.checkNotNullExpressionValue(accountDetailsButton, "accountDetailsButton");
        accountDetailsButton.setVisibility(locked ? 8 : 0);
        View shimmerCardDetailsButton = balanceHeaderViewHolder.shimmerCardDetailsButton;
        Intrinsics.checkNotNullExpressionValue(shimmerCardDetailsButton, "shimmerCardDetailsButton");
        shimmerCardDetailsButton.setVisibility(locked ? 8 : 0);
        View shimmerAccountDetailsButton = balanceHeaderViewHolder.shimmerAccountDetailsButton;
        Intrinsics.checkNotNullExpressionValue(shimmerAccountDetailsButton, "shimmerAccountDetailsButton");
        shimmerAccountDetailsButton.setVisibility(locked ? 8 : visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int viewType = BalanceHeaderViewHolder.VIEW_TYPE;
        Action0<NoValue> onTransferButtonClicked = this.onTransferClick;
        Intrinsics.checkNotNullParameter(onTransferButtonClicked, "onTransferButtonClicked");
        Action0<NoValue> onSeeAccountDetailsClicked = this.onAccountDetailsClick;
        Intrinsics.checkNotNullParameter(onSeeAccountDetailsClicked, "onSeeAccountDetailsClicked");
        Action0<NoValue> onSeeCardDetailsClicked = this.onCardDetailsClick;
        // The card details handler is passed through the inflater lookup. The view is inflated
        // without attaching, since RecyclerView attaches it itself.
        View view = InflaterHelper.requireInflater(onSeeCardDetailsClicked, "onSeeCardDetailsClicked", viewGroup)
                .inflate(R.layout.view_bills_overview_balance_header, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BalanceHeaderViewHolder(view, onTransferButtonClicked, onSeeAccountDetailsClicked, onSeeCardDetailsClicked);
    }
}
