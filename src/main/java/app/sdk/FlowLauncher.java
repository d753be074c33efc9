/*
 * A zero-argument function that, on each call, builds a new flow of paginated spending card
 * results. The cards are fetched for the stored account id through the stored accounts repository,
 * and each result is mapped by CardImageUrlMapper using the same repository.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlowLauncher extends Lambda implements Function0 {
    public final AccountsRepository2 scope;
    public final AccountId repository;

    public FlowLauncher(AccountsRepository2 scope, AccountId repository) {
        super(0);
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        AccountsRepository2 accountsRepository = this.scope;
        FetchSpendingCardSuspend spendingCardSuspend = new FetchSpendingCardSuspend(accountsRepository, repository, null);
        return FlowBuilder.mapFlow(ApiUtilsKt.asFlow(new PaginatedResourceSuspend(spendingCardSuspend, null)), new CardImageUrlMapper(accountsRepository));
    }
}
