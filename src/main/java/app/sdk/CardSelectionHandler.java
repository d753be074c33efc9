/*
 * Function that takes a Card, rejects null through checkNotNull, and returns whatever the view
 * model's accounts repository returns from addToWallet for that card.
 */
package app.sdk;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSelectionHandler extends Lambda implements Function1 {
    public final AddToWalletOnboardingViewModel viewModel;

    public CardSelectionHandler(AddToWalletOnboardingViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Card card = (Card) obj;
        Intrinsics.checkNotNull(card, "card");
        return this.viewModel.accountsRepository.addToWallet(card);
    }
}
