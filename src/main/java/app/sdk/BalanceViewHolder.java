/*
 * Binds the balance card's views once, when the holder is created, and wires its buttons to six
 * callbacks passed in by the caller. The constructor looks up each view by id and keeps most of
 * them in fields. It also gathers them into overlapping lists: balance values, shimmer
 * placeholders, spot-me controls, cash figures and the payment source row. Some callbacks are
 * shared by two controls. Spot-me, account details and card details each fire from both a quick
 * action or image and a regular button.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.List;

public final class BalanceViewHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID;
    public final TextView availableLabel;
    public final View buttonAccountDetails;
    public final ViewGroup actionBar;
    public final View buttonCardDetails;
    public final View buttonSpotMe;
    public final TextView cashBalance;
    public final View cashBalanceLabel;
    public final View changeButton;
    public final TextView sourceBalance;
    public final TextView sourceLabel;
    public final View dismissPayLaterBanner;
    public final View payLaterBanner;
    public final ViewGroup quickActionBar;
    public final View quickActionAccountDetails;
    public final View quickActionPaySomeone;
    public final View quickActionSpotMe;
    public final View shimmerAvailableLabel;
    public final View shimmerBalances;
    public final View shimmerSource;
    public final ImageView sourceIcon;
    public final List<View> balanceViews;
    public final List<View> shimmerViews;
    public final List<View> spotMeViews;
    public final List<View> cashViews;
    public final List<View> sourceViews;
    public final TextView spotBalance;
    public final TextView spotBalanceLabel;

    static {
        LAYOUT_ID = 0;
    }

    public BalanceViewHolder(View itemView,
                             Function0 paySomeoneClicked,
                             Function0 spotMeClicked,
                             Function0 accountDetailsClicked,
                             Function0 cardDetailsClicked,
                             Function0 changeClicked,
                             Function0 dismissPayLater) {
        super(itemView);

        availableLabel = itemView.findViewById(R.id.available_label);
        shimmerAvailableLabel = itemView.findViewById(R.id.shimmer_available_label);
        spotBalance = itemView.findViewById(R.id.spot_balance);
        spotBalanceLabel = itemView.findViewById(R.id.spot_balance_label);
        cashBalance = itemView.findViewById(R.id.cash_balance);
        cashBalanceLabel = itemView.findViewById(R.id.cash_balance_label);
        shimmerBalances = itemView.findViewById(R.id.shimmer_balances);
        actionBar = itemView.findViewById(R.id.action_bar);
        buttonSpotMe = itemView.findViewById(R.id.button_spot_me);
        buttonAccountDetails = itemView.findViewById(R.id.button_account_details);
        quickActionBar = itemView.findViewById(R.id.quick_action_bar);
        quickActionPaySomeone = itemView.findViewById(R.id.quick_action_pay_someone);
        quickActionSpotMe = itemView.findViewById(R.id.quick_action_spot_me);
        quickActionAccountDetails = itemView.findViewById(R.id.quick_action_account_details);
        buttonCardDetails = itemView.findViewById(R.id.button_card_details);
        // The card preview is needed only for its click listener, so it stays a local rather than
        // a field.
        ImageView cardPreview = itemView.findViewById(R.id.minolia_card_preview);
        sourceLabel = itemView.findViewById(R.id.source);
        sourceIcon = itemView.findViewById(R.id.source_icon);
        sourceBalance = itemView.findViewById(R.id.source_balance);
        shimmerSource = itemView.findViewById(R.id.shimmer_source);
        changeButton = itemView.findViewById(R.id.change);
        payLaterBanner = itemView.findViewById(R.id.pay_later_banner);
        // Looked up inside the banner, so this id must sit within the banner's own layout, not
        // elsewhere in the item.
        dismissPayLaterBanner = payLaterBanner.findViewById(R.id.dismiss_pay_later_banner);

        // A view can belong to several lists; cashBalance and cashBalanceLabel are in both this
        // list and cashViews, and the three source views also appear in sourceViews.
        balanceViews = CollectionsKt.listOf(
                availableLabel, spotBalance, spotBalanceLabel,
                cashBalance, cashBalanceLabel, sourceLabel, sourceIcon, sourceBalance
        );

        // The three shimmer views, kept apart from the real values listed in balanceViews.
        shimmerViews = CollectionsKt.listOf(
                shimmerAvailableLabel, shimmerBalances, shimmerSource
        );

        spotMeViews = CollectionsKt.listOf(buttonSpotMe, quickActionSpotMe);
        cashViews = CollectionsKt.listOf(cashBalance, cashBalanceLabel);
        // The pay_from view is reachable only through this list and has no field of its own.
        sourceViews = CollectionsKt.listOf(
                sourceLabel, sourceIcon, sourceBalance,
                shimmerSource, changeButton, itemView.findViewById(R.id.pay_from)
        );

        // findViewById gives null for an id absent from the layout, so every view wired below must
        // exist or setOnClickListener throws.
        quickActionPaySomeone.setOnClickListener(new ClickHandler19(paySomeoneClicked, 9));
        // spotMeClicked is wired here and again to buttonSpotMe, so both controls trigger the same
        // callback.
        quickActionSpotMe.setOnClickListener(new LambdaClickListener(spotMeClicked, 1));
        quickActionAccountDetails.setOnClickListener(new ClickDispatcher(accountDetailsClicked, 10));
        buttonSpotMe.setOnClickListener(new ClickDispatcher3(spotMeClicked, 9));
        buttonCardDetails.setOnClickListener(new ClickDispatcher2(cardDetailsClicked, 9));
        // accountDetailsClicked also serves the quick action above, and cardDetailsClicked serves
        // both the card details button and the card preview image.
        buttonAccountDetails.setOnClickListener(new ActionClickListener2(accountDetailsClicked, 2));
        cardPreview.setOnClickListener(new ActionClickListener3(cardDetailsClicked, 2));
        changeButton.setOnClickListener(new ActionClickListener4(changeClicked, 2));
        // The banner is dismissed only through the button nested inside it.
        dismissPayLaterBanner.setOnClickListener(new DismissClickListener(dismissPayLater, 1));
    }
}
