package app.sdk;

public final class CardSelectionHandler extends LambdaBase implements Func1 {
    public final AddToWalletOnboardingViewModel viewModel;

    public CardSelectionHandler(AddToWalletOnboardingViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Card card = (Card) obj;
        ParamChecks.checkNotNull(card, "card");
        return this.viewModel.accountsRepository.addToWallet(card);
    }
}
