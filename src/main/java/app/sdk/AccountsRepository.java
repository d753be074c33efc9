package app.sdk;

import java.time.LocalDate;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;

/** The user's accounts, cards and their transactions (AccountsRepositoryImpl). */
public interface AccountsRepository {
    Flow<Resource<List<AccountItem>>> getLinkedAccounts(CachePolicy cacheStrategy);
    Flow<Resource<AccountItem>> getAccount(CachePolicy cacheStrategy);
    Flow<Resource<Unit>> getAccountBalance(AccountId accountId);
    Flow reportStolenCard(String cardId);
    Flow setCardLocked(String cardId, boolean locked);
    MappedFlow clearAllCaches();
    MappedFlow getTransactions(AccountId accountId);
    MappedFlow clearCaches();
    Flow getCardDetails(String cardId, String pin);
    ResourceFlow linkCard(Card card);
    MappedFlow getCards();
    StateFlow<Resource<Boolean>> getWalletState();
    Flow getCardPin(String cardId);
    Flow setCardExpiry(String cardId, LocalDate date);
    MappedFlow unlinkCard(Card card);
    Flow reportDamagedCard(String cardId);
    Flow reportLostCard(String cardId);
    MappedFlow getAccountTransactions(AccountId accountId, CachePolicy cacheStrategy);
    Flow transferToAccount(AccountId connectedAccountId, CurrencyAmount amount);
    ResourceFlow linkPlaidAccount(String plaidPublicToken, String plaidMetadataJson);
    ResourceFlow getSpendingAccounts(CachePolicy cacheStrategy);
    MappedFlow getCard(String id);
    MappedFlow getCardsList(CachePolicy cacheStrategy);
    MappedFlow getCardTransactions(String cardId);
}
