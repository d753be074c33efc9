/*
 * The account screens' contract for the user's linked and spending accounts, their cards, the
 * Plaid and Basiq bank connections, and Google Wallet. Every method returns a Flow of Resource
 * except getWalletState. That one returns a StateFlow, which always holds a current value that
 * collectors see at once.
 */
package app.sdk;

import com.minolia.api.cards.json.CardPanResponse;
import com.minolia.api.cards.json.CardResponse;
import com.minolia.api.userinstitutions.json.BasiqLinkUrlResponse;
import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse;
import java.time.LocalDate;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;

/** The user's accounts, cards and their transactions (AccountsRepositoryImpl). */
public interface AccountsRepository {
    /**
     * The CachePolicy argument here and on the other reads chooses between cached data and a
     * server call.
     */
    Flow<Resource<List<AccountItem>>> getLinkedAccounts(CachePolicy cacheStrategy);
    Flow<Resource<AccountItem>> getAccount(CachePolicy cacheStrategy);
    Flow<Resource<Unit>> removeConnectedAccount(AccountId accountId);
    Flow<Resource<Card>> reportStolenCard(String cardId);
    Flow<Resource<Card>> setCardLocked(String cardId, boolean locked);
    Flow<Resource<String>> fetchPlaidLinkToken();
    /**
     * The same link token request as the one above, made for an account already connected.
     */
    Flow<Resource<String>> fetchPlaidLinkToken(AccountId accountId);
    Flow<Resource<BasiqSyncJobResponse>> syncBasiq();
    Flow<Resource<Unit>> updateCardPin(String cardId, String pin);
    /**
     * Takes the whole Card rather than its id.
     */
    Flow<Resource<CardPanResponse>> getCardPan(Card card);
    Flow<Resource<BasiqLinkUrlResponse>> getBasiqLinkUrl();
    /**
     * The only StateFlow here. Its value is kept between calls instead of being requested again.
     */
    StateFlow<Resource<Boolean>> getWalletState();
    Flow<Resource<Unit>> commitPinChange(String cardId);
    Flow<Resource<Card>> setCardExpiry(String cardId, LocalDate date);
    Flow<Resource<String>> addToWallet(Card card);
    Flow<Resource<Card>> reportDamagedCard(String cardId);
    Flow<Resource<Card>> reportLostCard(String cardId);
    /**
     * The same account read as the overload above, for the account with the given id.
     */
    Flow<Resource<AccountItem>> getAccount(AccountId accountId, CachePolicy cacheStrategy);
    /**
     * Moves the amount from the connected account given here. The Resource carries no data, only
     * the outcome.
     */
    Flow<Resource<Unit>> fundAccount(AccountId connectedAccountId, CurrencyAmount amount);
    /**
     * Plaid's metadata arrives as a JSON string. The result is a list of accounts, not a single
     * one.
     */
    Flow<Resource<List<AccountItem>>> linkPlaidAccount(String plaidPublicToken, String plaidMetadataJson);
    Flow<Resource<List<Card>>> getCards(CachePolicy cacheStrategy);
    /** The cards of one account (the bills jar's card). */
    Flow<Resource<List<Card>>> getCards(AccountId accountId, CachePolicy cacheStrategy);
    Flow<Resource<BasiqSyncJobResponse>> getBasiqSyncJob(String jobId);
    Flow<Resource<List<AccountItem>>> getDirectDebitAccounts(CachePolicy cacheStrategy);
    Flow<Resource<CardPinSetupUrlInfo>> getPinSetupUrl(String cardId);
}
