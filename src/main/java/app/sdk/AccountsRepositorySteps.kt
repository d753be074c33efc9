package app.sdk

import com.minolia.api.cards.json.CardPanRequest
import com.minolia.api.cards.json.CardPanResponse
import com.minolia.api.cards.json.CardResponse
import com.minolia.api.cards.json.CardTokenResponse
import com.minolia.api.cards.json.PinSetupUrlResponse
import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.userinstitutions.json.UserInstitutionsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.json.JSONObject

// The steps AccountsRepositoryImpl names for its calls: each request, and what a result changes in
// the repository's caches and state.

/** The connected account with the given id out of each list; a list without it (the account was just removed) is passed over. */
class AccountTransactionsMapper(private val accountId: AccountId) : (Flow<Resource<List<AccountItem>>>) -> Flow<Resource<AccountItem>> {
    override fun invoke(accounts: Flow<Resource<List<AccountItem>>>): Flow<Resource<AccountItem>> =
        FlowBuilder.mapData(accounts.filter { state -> state.data?.none { it.id == accountId } != true }) { list -> list.first { it.id == accountId } }
}

/** A card from the API as the app shows it, with its image under the session's API server. */
class CardUpdateMapper(private val repository: AccountsRepositoryImpl) : (CardResponse) -> Card {
    override fun invoke(response: CardResponse): Card =
        LocationHelper.toCard(response, repository.serverEnvironment.getBaseUrl(repository.sessionManager.countryCode) + "v1/cards/%s/virtual_card_image/")
}

/** An updated card replaces its older copy in the cached card list of its account. */
class CardUpdateCompletion(private val repository: AccountsRepositoryImpl) : suspend (Card) -> Unit {
    override suspend fun invoke(card: Card) {
        val cards = repository.cardCache[card.accountId].first() ?: return
        repository.cardCache.put(cards.map { if (it.cardId == card.cardId) card else it }, card.accountId)
    }
}

/** A card reported stolen, lost or damaged is replaced: the card lists load again. */
class CardStatusCompletion(private val repository: AccountsRepositoryImpl) : suspend (Card) -> Unit {
    override suspend fun invoke(card: Card) = repository.cardCache.clear()
}

/** A committed PIN change can activate the card: the card lists load again. */
class CardPinCompletion(private val repository: AccountsRepositoryImpl) : suspend (Unit) -> Unit {
    override suspend fun invoke(result: Unit) = repository.cardCache.clear()
}

/** A card added to Google Wallet is remembered, and the wallet state shows it. */
class UnlinkCardCompletion(private val repository: AccountsRepositoryImpl) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        repository.sharedPreferences.edit().putBoolean("has_added_google_wallet", true).apply()
        @Suppress("UNCHECKED_CAST")
        (repository.walletState.value as MutableStateFlow<Resource<Boolean>>).value = Resource.Success(true)
    }
}

/** Money moved between the spending account and a connected one: their balances and transactions load again. */
class TransferCompletion(private val repository: AccountsRepositoryImpl) : suspend (Unit) -> Unit {
    override suspend fun invoke(result: Unit) {
        repository.spendingAccountCache.clear()
        repository.connectedAccountsCache.clear()
        repository.transactionsCache.clear()
    }
}

/** Funds the spending account (the id it is given) from the connected account. */
class TransferRequestHandler(
    private val repository: AccountsRepositoryImpl,
    private val connectedAccountId: AccountId,
    private val amount: CurrencyAmount,
) : (AccountId) -> Flow<Resource<Unit>> {
    override fun invoke(spendingAccountId: AccountId): Flow<Resource<Unit>> =
        asFlow(FundAccountCoroutine(repository, spendingAccountId, connectedAccountId, amount))
}

/** Connects the bank accounts a Plaid Link session chose: its public token and metadata go as one JSON body. */
class LinkPlaidAccountJob(
    private val repository: AccountsRepositoryImpl,
    private val publicToken: String,
    private val metadataJson: String,
) : suspend () -> UserInstitutionsResponse {
    override suspend fun invoke(): UserInstitutionsResponse = resourceFromResponse {
        repository.userInstitutionsApiService.connectPlaid(
            JSONObject().put("public_token", publicToken).put("metadata", JSONObject(metadataJson)).toString()
        )
    }
}

/** After a new connection the connected accounts load again from the server. */
class LinkPlaidAccountHandler(private val repository: AccountsRepositoryImpl) : (Unit) -> Flow<Resource<List<AccountItem>>> {
    override fun invoke(result: Unit): Flow<Resource<List<AccountItem>>> {
        repository.userInstitutionsCache.clear()
        repository.connectedAccountsCache.clear()
        return repository.getLinkedAccounts(CachePolicy.NETWORK_ONLY)
    }
}

/** The cards of the spending account (the id it is given), kept in the card cache under that id. */
class SpendingAccountsHandler(private val repository: AccountsRepositoryImpl, private val cacheStrategy: CachePolicy) :
    (AccountId) -> Flow<Resource<List<Card>>> {
    override fun invoke(accountId: AccountId): Flow<Resource<List<Card>>> =
        cachedResource(repository.cardCache, cacheStrategy, accountId.value) {
            @Suppress("UNCHECKED_CAST")
            val toCards = CardImageUrlMapper(repository) as (PaginatedResponse<CardResponse>) -> List<Card>
            FlowBuilder.mapData(asFlow { resourceFromResponse { repository.cardsApiService.listCards(accountId.value) } }, toCards)
        }
}

/** The page where the card's PIN is set. */
class PinSetupUrlsContinuation(private val repository: AccountsRepositoryImpl, private val cardId: String) : suspend () -> PinSetupUrlResponse {
    override suspend fun invoke(): PinSetupUrlResponse = resourceFromResponse { repository.cardsApiService.getPinSetupUrl(cardId) }
}

/** Exchanges a card token for the card's number, expiry and CVV at the token's callback URL. */
class CardTokenExchange(private val repository: AccountsRepositoryImpl, private val token: CardTokenResponse) : suspend () -> CardPanResponse {
    override suspend fun invoke(): CardPanResponse =
        resourceFromResponse { repository.cardsApiService.getCardPan(token.callbackUrl, CardPanRequest(token.tokenId)) }
}

/** The user's institutions, as the user-institutions API lists them. */
class UserInstitutionsCache(clock: java.time.Clock) : RepositoryCache<List<UserInstitutionsResponse>>(clock)
