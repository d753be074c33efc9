package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import java.time.LocalDate;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Builds account and card flows from the store, APIs and caches. Each public entry point
 * null-checks its required arguments before building anything.
 */
public final class AccountsRepositoryImpl implements AccountsRepository {
    public final Application application;
    public final AccountsStore accountsStore;
    public final AccountsApi accountsApiService;
    public final CardApi cardsApiService;
    public final UserInstitutionsApi userInstitutionsApiService;
    public final UserInstitutionsCache userInstitutionsCache;
    public final AccountsCache connectedAccountsCache;
    public final SpendingAccountCache spendingAccountCache;
    public final CardCache cardCache;
    public final TransactionsCache transactionsCache;
    public final ApiUrlProvider serverEnvironment;
    public final SessionManager sessionManager;
    public final SharedPreferences sharedPreferences;
    public final Lazy walletState;

    public AccountsRepositoryImpl(
            Application application,
            AccountsStore accountsStore,
            AccountsApi accountsApiService,
            CardApi cardsApiService,
            UserInstitutionsApi userInstitutionsApiService,
            UserInstitutionsCache userInstitutionsCache,
            AccountsCache connectedAccountsCache,
            SpendingAccountCache spendingAccountCache,
            CardCache cardCache,
            TransactionsCache transactionsCache,
            ApiUrlProvider serverEnvironment,
            SessionManager sessionManager,
            SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(accountsStore, "accountsStore");
        Intrinsics.checkNotNullParameter(accountsApiService, "accountsApiService");
        Intrinsics.checkNotNullParameter(cardsApiService, "cardsApiService");
        Intrinsics.checkNotNullParameter(userInstitutionsApiService, "userInstitutionsApiService");
        Intrinsics.checkNotNullParameter(userInstitutionsCache, "userInstitutionsCache");
        Intrinsics.checkNotNullParameter(connectedAccountsCache, "connectedAccountsCache");
        Intrinsics.checkNotNullParameter(spendingAccountCache, "spendingAccountCache");
        Intrinsics.checkNotNullParameter(cardCache, "cardCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.application = application;
        this.accountsStore = accountsStore;
        this.accountsApiService = accountsApiService;
        this.cardsApiService = cardsApiService;
        this.userInstitutionsApiService = userInstitutionsApiService;
        this.userInstitutionsCache = userInstitutionsCache;
        this.connectedAccountsCache = connectedAccountsCache;
        this.spendingAccountCache = spendingAccountCache;
        this.cardCache = cardCache;
        this.transactionsCache = transactionsCache;
        this.serverEnvironment = serverEnvironment;
        this.sessionManager = sessionManager;
        this.sharedPreferences = sharedPreferences;
        // Lazily exposes the stored Google Wallet flag as state
        final class WalletFlagLoader extends Lambda implements Function0 {
            public WalletFlagLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Reads the stored flag once, when the lazy value is first needed, defaulting to
                // false when it is absent. Later preference writes are not re-read here.
                return StateFlowFactory.create(new Resource.Success<>(
                        Boolean.valueOf(AccountsRepositoryImpl.this.sharedPreferences.getBoolean("has_added_google_wallet", false))));
            }
        }
        // The loader runs only when walletState's value is first read.
        this.walletState = LazyKt.lazy(new WalletFlagLoader());
    }

    @Override
    public final Flow<Resource<List<AccountItem>>> getLinkedAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The double cast through raw Flow only retypes the store's flow. No conversion
        // happens at runtime.
        return (Flow<Resource<List<AccountItem>>>) (Flow) this.accountsStore.getLinkedAccounts(cacheStrategy);
    }

    @Override
    public final Flow<Resource<AccountItem>> getAccount(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        return this.accountsStore.getAccount(cacheStrategy);
    }

    @Override
    public final Flow<Resource<Unit>> getAccountBalance(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return (Flow<Resource<Unit>>) (Flow) this.accountsStore.getAccountBalance(accountId);
    }

    @Override
    public final Flow reportStolenCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // Stolen, lost and damaged reports all go through setCardStatus and differ only by the
        // status string.
        return setCardStatus(cardId, "stolen");
    }

    @Override
    public final Flow setCardLocked(String cardId, boolean locked) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // Passes through wrapFlow, so a lock change gets the same mapping and completion as other
        // card updates.
        return wrapFlow(ApiUtilsKt.asFlow(new ResourceResponseContinuation(new UpdateCardLockedAction(this, cardId, locked, null), null)));
    }

    @Override
    public final MappedFlow clearAllCaches() {
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ClearAllCachesResponseLambda(new PlaidLinkTokenFetchCoroutine(this, null), null)),
                ClearAllCachesMapper.INSTANCE);
    }

    @Override
    public final MappedFlow getTransactions(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend(new TransactionsFetchJob(this, accountId, null), null)),
                PlaidLinkTokenMapper.INSTANCE);
    }

    @Override
    public final MappedFlow clearCaches() {
        // Both caches are cleared at once, when the method is called, before the returned flow is
        // collected. The other caches are left untouched here.
        this.userInstitutionsCache.clear();
        this.connectedAccountsCache.clear();
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ClearCachesResponseLambda(new StartBasiqSyncJob(this, null), null)),
                ClearCachesMapper.INSTANCE);
    }

    @Override
    public final LambdaFlow getCardDetails(String cardId, String pin) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // Only cardId is null-checked; pin is passed through as given.
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspendRaw(new UpdateCardPinCoroutine(this, cardId, pin, null), null));
    }

    @Override
    public final ResourceFlow linkCard(Card card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // The handler receives the card alongside the response, not the response alone.
        return FlowBuilder.mapResource(ApiUtilsKt.asFlow(new LinkCardResponseLambda(new SecureCardDetailsContinuation(this, card, null), null)),
                new CardTokenHandler(this, card));
    }

    @Override
    public final MappedFlow getCards() {
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new GetCardsResponseLambda(new GetBasiqUrlJob(this, null), null)),
                GetCardsMapper.INSTANCE);
    }

    @Override
    public final ReadableState getWalletState() {
        ReadableState value = (ReadableState) this.walletState.getValue();
        // The lazily built state must be non-null, and the failure names the receiver.
        Intrinsics.checkNotNullParameter(value, "<this>");
        return value;
    }

    @Override
    public final Flow getCardPin(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // CardPinCompletion is attached after the PIN response flow.
        return FlowBuilder.onEach(new CardPinCompletion(this, null),
                ApiUtilsKt.asFlow(new CardPinResponseLambda(new CommitPinChangeContinuation(this, cardId, null), null)));
    }

    @Override
    public final Flow setCardExpiry(String cardId, LocalDate date) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(date, "date");
        return wrapFlow(
                ApiUtilsKt.asFlow(new CardResourceLambda(new UpdateCardExpiryContinuation(this, cardId, date, null), null)));
    }

    @Override
    public final MappedFlow unlinkCard(Card card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // The mapper is given the same card, so results can be tied back to it.
        return FlowBuilder.mapData(FlowBuilder.onEach(new UnlinkCardCompletion(this, null),
                ApiUtilsKt.asFlow(new AddToWalletResponseContinuation(new AddCardToWalletContinuation(this, card, null), null))),
                new UnlinkCardMapper(card));
    }

    @Override
    public final Flow reportDamagedCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return setCardStatus(cardId, "damaged");
    }

    @Override
    public final Flow reportLostCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return setCardStatus(cardId, "lost");
    }

    @Override
    public final MappedFlow getAccountTransactions(AccountId accountId, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Built from linked accounts under the caller's cache policy. The mapper selects by
        // accountId.
        return FlowBuilder.mapData(getLinkedAccounts(cacheStrategy), new AccountTransactionsMapper(accountId));
    }

    @Override
    public final Flow transferToAccount(AccountId connectedAccountId, CurrencyAmount amount) {
        Intrinsics.checkNotNullParameter(connectedAccountId, "connectedAccountId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        // Starts from the account with CACHE_IF_PRESENT and maps it before the transfer request is
        // issued with the target and amount. TransferCompletion is attached to the result.
        return FlowBuilder.onEach(new TransferCompletion(this, null),
                FlowBuilder.mapResource(FlowBuilder.mapData(FlowBuilder.filterLoading(getAccount(CachePolicy.CACHE_IF_PRESENT), false), TransferAccountMapper.INSTANCE),
                        new TransferRequestHandler(this, connectedAccountId, amount)));
    }

    @Override
    public final ResourceFlow linkPlaidAccount(String plaidPublicToken, String plaidMetadataJson) {
        Intrinsics.checkNotNullParameter(plaidPublicToken, "plaidPublicToken");
        Intrinsics.checkNotNullParameter(plaidMetadataJson, "plaidMetadataJson");
        // Both the token and the metadata JSON are required non-null.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(
                        ApiUtilsKt.asFlow(new UserInstitutionsResourceLambda(new LinkPlaidAccountJob(this, plaidPublicToken, plaidMetadataJson, null), null)),
                        LinkPlaidAccountMapper.INSTANCE),
                false), new LinkPlaidAccountHandler(this));
    }

    @Override
    public final ResourceFlow getSpendingAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Only an explicit network-only request bypasses the cache
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        if (cacheStrategy == CachePolicy.NETWORK_ONLY) {
            cachePolicy = CachePolicy.NETWORK_ONLY;
        }
        // The account read uses the narrowed policy, but the handler still receives the caller's
        // original strategy.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(getAccount(cachePolicy), SpendingAccountsMapper.INSTANCE), false),
                new SpendingAccountsHandler(this, cacheStrategy));
    }

    @Override
    public final MappedFlow getCard(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return FlowBuilder.mapData(
                ApiUtilsKt.asFlow(new GetCardResponseLambda(new SyncJobStatusFetch(this, id, null), null)),
                GetCardMapper.INSTANCE);
    }

    @Override
    public final MappedFlow getCardsList(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The caller's strategy is passed straight to the store, unchanged.
        return FlowBuilder.mapData(this.accountsStore.getCardsList(cacheStrategy), CardsListMapper.INSTANCE);
    }

    @Override
    public final MappedFlow getCardTransactions(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return FlowBuilder.mapData(
                ApiUtilsKt.asFlow(new PinSetupUrlResourceLambda(new PinSetupUrlsContinuation(this, cardId, null), null)),
                new CardTransactionsMapper(cardId));
    }

    /**
     * Shared tail for card updates: maps through CardUpdateMapper, then attaches
     * CardUpdateCompletion.
     */
    public final Flow wrapFlow(LambdaFlow flow) {
        return FlowBuilder.onEach(new CardUpdateCompletion(this, null), FlowBuilder.mapData(flow, new CardUpdateMapper(this)));
    }

    /**
     * Nests wrapFlow, so a status change carries both CardUpdateCompletion and
     * CardStatusCompletion.
     */
    public final Flow setCardStatus(String cardId, String status) {
        return FlowBuilder.onEach(new CardStatusCompletion(this, null),
                wrapFlow(ApiUtilsKt.asFlow(
                        new CardStatusResponseLambda(new UpdateCardStatusJob(this, cardId, status, null), null))));
    }
}
