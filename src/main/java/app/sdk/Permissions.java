package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Calls that take a CachePolicy return a Flow, and most of them are wrapped in Resource.
 * Write-style calls return OnEachFlow; the observe calls return CacheRequest.
 */
public interface Permissions {
    Flow<Resource<Jar.PnplJar>> fetchUserData(CachePolicy cachePolicy);

    OnEachFlow createTransfer(String fromAmount, AccountId fromAccountNumber, String toAmount);

    OnEachFlow createExchange(String from, AccountId id, AccountId accountName);

    OnEachFlow requestRefund(String transactionId, String amount, String currency);

    OnEachFlow getStatus(String id);

    OnEachFlow cancelOrder(String orderId, String reason);

    OnEachFlow getDetails(String orderId);

    Flow<Resource<List<RepaymentCard>>> listHistory(CachePolicy cachePolicy);

    OnEachFlow submitReview(String jarId, CurrencyAmount amount);

    Flow observeUpdates(AccountId accountName, CurrencyAmount balance);

    OnEachFlow saveDraft(PaymentMethod2 method);

    Flow observeStatus();

    Flow<Resource<PaymentMethod2>> fetchProfile(CachePolicy cachePolicy);

    OnEachFlow updateBalance(String accountNumber, String balance, AccountId id, AccountId currency);

    Flow fetchFeed(CachePolicy cachePolicy, String id);
}
