/*
 * Serves account, card and linked-institution data as flows of Resource values, built on an
 * accounts store, three API services, several caches and shared preferences. Account reads hand a
 * CachePolicy straight to the store. Card and institution calls wrap a request object in
 * ApiUtilsKt.asFlow and then chain FlowBuilder steps such as mapData, mapResource, filterLoading
 * and onEach. Card lookups and funding first resolve the spending account's id through
 * getAccount(CachePolicy) and pass it to a handler. The Google Wallet flag is read from
 * preferences once, on the first getWalletState call.
 */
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
import com.minolia.api.cards.json.AddToWalletResponseBody;
import com.minolia.api.userinstitutions.json.UserInstitutionsResponse;
import com.minolia.api.cards.json.CardResponse;
import kotlinx.coroutines.flow.StateFlow;
import com.minolia.api.cards.json.CardPanResponse;
import com.minolia.api.userinstitutions.json.BasiqLinkUrlResponse;
import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse;
import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse;
import com.minolia.api.cards.json.PinSetupUrlResponse;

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
    /**
     * Holds the StateFlow that WalletFlagLoader builds. Because it is a Kotlin lazy, the
     * preference is read on the first getValue only, and a later write to
     * "has_added_google_wallet" is not picked up by this instance.
     */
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
        // All thirteen dependencies are checked before any field is assigned, so a null argument
        // throws here and never leaves a half-built repository.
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
                // A missing key reads as false, and the value is wrapped as Resource.Success, so
                // the state flow starts with a settled value and never with a loading one.
                return StateFlowFactory.create(new Resource.Success<>(
                        Boolean.valueOf(AccountsRepositoryImpl.this.sharedPreferences.getBoolean("has_added_google_wallet", false))));
            }
        }
        // LazyKt.lazy with no mode argument is synchronized, so two threads calling getWalletState
        // at the same moment still share one flow.
        this.walletState = LazyKt.lazy(new WalletFlagLoader());
    }

    @Override
    public final Flow<Resource<List<AccountItem>>> getLinkedAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The double cast through raw Flow only retypes the store's flow. No conversion
        // happens at runtime.
        return (Flow<Resource<List<AccountItem>>>) (Flow) this.accountsStore.getAccounts(cacheStrategy);
    }

    @Override
    public final Flow<Resource<AccountItem>> getAccount(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Returns a single AccountItem, the spending account the store resolves under the given
        // policy; fundAccount and getCards(CachePolicy) take their source id from it.
        return this.accountsStore.getSpendingAccounts(cacheStrategy);
    }

    @Override
    public final Flow<Resource<Unit>> removeConnectedAccount(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return this.accountsStore.removeConnectedAccount(accountId);
    }

    @Override
    public final Flow<Resource<Card>> reportStolenCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // The three report methods differ only in the status string passed to setCardStatus:
        // "stolen" here, "damaged" and "lost" below.
        return setCardStatus(cardId, "stolen");
    }

    @Override
    public final Flow<Resource<Card>> setCardLocked(String cardId, boolean locked) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // A lock change goes through wrapFlow only, without the extra CardStatusCompletion step
        // that the status reports add.
        return wrapFlow(ApiUtilsKt.asFlow(new UpdateCardLockedAction(this, cardId, locked)));
    }

    @Override
    public final Flow<Resource<String>> fetchPlaidLinkToken() {
        // The no-argument form passes a null account id to PlaidLinkTokenFetchCoroutine, while the
        // overload below passes the caller's id; both map the response to a String with
        // PlaidLinkTokenMapper.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new PlaidLinkTokenFetchCoroutine(this, null)),
                PlaidLinkTokenMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<String>> fetchPlaidLinkToken(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new PlaidLinkTokenFetchCoroutine(this, accountId)),
                PlaidLinkTokenMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<BasiqSyncJobResponse>> syncBasiq() {
        // Both caches are cleared when this method runs, not when the returned flow is collected,
        // so they are emptied even if nobody collects the sync flow.
        this.userInstitutionsCache.clear();
        this.connectedAccountsCache.clear();
        return ApiUtilsKt.asFlow(new StartBasiqSyncJob(this));
    }

    @Override
    public final Flow<Resource<Unit>> updateCardPin(String cardId, String pin) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // Only cardId is null-checked; pin goes to UpdateCardPinCoroutine unchecked.
        return ApiUtilsKt.asFlow(new UpdateCardPinCoroutine(this, cardId, pin));
    }

    @Override
    public final Flow<Resource<CardPanResponse>> getCardPan(Card card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // CardTokenHandler gets the same card as the request, so the second step can use it
        // together with the first response.
        return FlowBuilder.mapResource(ApiUtilsKt.asFlow(new SecureCardDetailsContinuation(this, card)),
                new CardTokenHandler(this, card));
    }

    @Override
    public final Flow<Resource<BasiqLinkUrlResponse>> getBasiqLinkUrl() {
        return ApiUtilsKt.asFlow(new GetBasiqUrlJob(this));
    }

    @Override
    public final StateFlow<Resource<Boolean>> getWalletState() {
        // The cast is unchecked and rests on WalletFlagLoader always returning a StateFlow; the
        // null check that follows throws if the lazy value is null.
        StateFlow<Resource<Boolean>> value = (StateFlow<Resource<Boolean>>) this.walletState.getValue();
        Intrinsics.checkNotNullParameter(value, "<this>");
        return value;
    }

    @Override
    public final Flow<Resource<Unit>> commitPinChange(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // FlowBuilder.onEach takes the action first and the flow second, the reverse of mapData
        // and mapResource.
        return FlowBuilder.onEach(new CardPinCompletion(this),
                ApiUtilsKt.asFlow(new CommitPinChangeContinuation(this, cardId)));
    }

    @Override
    public final Flow<Resource<Card>> setCardExpiry(String cardId, LocalDate date) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        Intrinsics.checkNotNullParameter(date, "date");
        return wrapFlow(
                ApiUtilsKt.asFlow(new UpdateCardExpiryContinuation(this, cardId, date)));
    }

    @Override
    public final Flow<Resource<String>> addToWallet(Card card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // onEach sits inside mapData, so UnlinkCardCompletion sees the raw AddToWalletResponseBody
        // before it is reduced to its opc string.
        return FlowBuilder.mapData(FlowBuilder.onEach(new UnlinkCardCompletion(this),
                ApiUtilsKt.asFlow(new AddCardToWalletContinuation(this, card))),
                (AddToWalletResponseBody it) -> it.getOpc());
    }

    @Override
    public final Flow<Resource<Card>> reportDamagedCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return setCardStatus(cardId, "damaged");
    }

    @Override
    public final Flow<Resource<Card>> reportLostCard(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        return setCardStatus(cardId, "lost");
    }

    @Override
    public final Flow<Resource<AccountItem>> getAccount(AccountId accountId, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Reuses the full linked-accounts list under the same policy and lets
        // AccountTransactionsMapper pick the entry for accountId; cacheStrategy is not
        // null-checked here, and getLinkedAccounts checks it.
        return new AccountTransactionsMapper(accountId).invoke(getLinkedAccounts(cacheStrategy));
    }

    @Override
    public final Flow<Resource<Unit>> fundAccount(AccountId connectedAccountId, CurrencyAmount amount) {
        Intrinsics.checkNotNullParameter(connectedAccountId, "connectedAccountId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        // Read from the inside out: take the spending account with CACHE_IF_PRESENT, filter with
        // filterLoading, reduce it to its id, hand that id with connectedAccountId and amount to
        // TransferRequestHandler, then run TransferCompletion on each result.
        return FlowBuilder.onEach(new TransferCompletion(this),
                FlowBuilder.mapResource(FlowBuilder.mapData(FlowBuilder.filterLoading(getAccount(CachePolicy.CACHE_IF_PRESENT), false), (AccountItem it) -> it.id),
                        new TransferRequestHandler(this, connectedAccountId, amount)));
    }

    @Override
    public final Flow<Resource<List<AccountItem>>> linkPlaidAccount(String plaidPublicToken, String plaidMetadataJson) {
        Intrinsics.checkNotNullParameter(plaidPublicToken, "plaidPublicToken");
        Intrinsics.checkNotNullParameter(plaidMetadataJson, "plaidMetadataJson");
        // The link response body is dropped (mapped to Unit), and the returned account list comes
        // from LinkPlaidAccountHandler; the raw Flow cast only retypes that result.
        return (Flow) FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(
                        ApiUtilsKt.asFlow(new LinkPlaidAccountJob(this, plaidPublicToken, plaidMetadataJson)),
                        (UserInstitutionsResponse it) -> Unit.INSTANCE),
                false), new LinkPlaidAccountHandler(this));
    }

    @Override
    public final Flow<Resource<List<Card>>> getCards(AccountId accountId, CachePolicy cacheStrategy) {
        // Skips the spending-account lookup and passes accountId straight to the handler; neither
        // argument is null-checked here.
        return new SpendingAccountsHandler(this, cacheStrategy).invoke(accountId);
    }

    @Override
    public final Flow<Resource<List<Card>>> getCards(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Only an explicit network-only request bypasses the cache
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        if (cacheStrategy == CachePolicy.NETWORK_ONLY) {
            cachePolicy = CachePolicy.NETWORK_ONLY;
        }
        // The account lookup uses the narrowed cachePolicy, but SpendingAccountsHandler still gets
        // the caller's original cacheStrategy for the card fetch. For example, any policy other
        // than NETWORK_ONLY reads the account with CACHE_IF_PRESENT, while the cards are still
        // fetched under that other policy.
        return (Flow) FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(getAccount(cachePolicy), (AccountItem it) -> it.id), false),
                new SpendingAccountsHandler(this, cacheStrategy));
    }

    @Override
    public final Flow<Resource<BasiqSyncJobResponse>> getBasiqSyncJob(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return ApiUtilsKt.asFlow(new SyncJobStatusFetch(this, id));
    }

    @Override
    public final Flow<Resource<List<AccountItem>>> getDirectDebitAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        return this.accountsStore.getDirectDebitAccounts(cacheStrategy);
    }

    @Override
    public final Flow<Resource<CardPinSetupUrlInfo>> getPinSetupUrl(String cardId) {
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        // The cardId in the result comes from the argument, not the response; the three URLs are
        // copied from PinSetupUrlResponse.
        return FlowBuilder.mapData(
                ApiUtilsKt.asFlow(new PinSetupUrlsContinuation(this, cardId)),
                (PinSetupUrlResponse it) -> new CardPinSetupUrlInfo(cardId, it.getChangePinUrl(), it.getSuccessRedirectUrl(), it.getFailureRedirectUrl()));
    }

    /**
     * Shared card-update tail for lock, expiry and status changes: CardUpdateMapper turns each
     * CardResponse into a Card, and CardUpdateCompletion then runs on every mapped item.
     */
    public final Flow<Resource<Card>> wrapFlow(Flow<Resource<CardResponse>> flow) {
        return FlowBuilder.onEach(new CardUpdateCompletion(this), FlowBuilder.mapData(flow, new CardUpdateMapper(this)));
    }

    public final Flow<Resource<Card>> setCardStatus(String cardId, String status) {
        // CardStatusCompletion wraps wrapFlow's output, so on each emission it runs after
        // CardUpdateCompletion.
        return FlowBuilder.onEach(new CardStatusCompletion(this),
                wrapFlow(ApiUtilsKt.asFlow(
                        new UpdateCardStatusJob(this, cardId, status))));
    }
}
