/*
 * Reads that take a CachePolicy return a Flow of Resource. Each operation on one plan takes that
 * plan's repaymentPlanId string and returns an OnEachFlow.
 */
package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/** Pay-now-pay-later plans and repayments (PnplRepositoryImpl). */
public interface PnplRepository {
    Flow<Resource<Jar.PnplJar>> fetchUserData(CachePolicy cacheStrategy);
    OnEachFlow createTransfer(String repaymentPlanId, AccountId destinationAccountId, String targetContactDetailsId);
    OnEachFlow createExchange(String repaymentPlanId, AccountId sourceAccountId, AccountId destinationAccountId);
    OnEachFlow requestRefund(String repaymentPlanId, String reason, String reasonDetails);
    OnEachFlow getStatus(String repaymentPlanId);
    OnEachFlow cancelOrder(String repaymentPlanId, String reason);
    OnEachFlow getDetails(String repaymentPlanId);
    Flow<Resource<List<RepaymentCard>>> listHistory(CachePolicy cacheStrategy);
    OnEachFlow submitReview(String repaymentPlanId, CurrencyAmount amount);
    /**
     * observeUpdates, observeStatus and fetchFeed return a raw Flow, so the compiler does not
     * check their element type.
     */
    Flow observeUpdates(AccountId accountId, CurrencyAmount amount);
    OnEachFlow saveDraft(PaymentMethod2 paymentMethod);
    Flow observeStatus();
    Flow<Resource<PaymentMethod2>> fetchProfile(CachePolicy cacheStrategy);
    /**
     * Destination comes before source here, the reverse of createExchange's order. Swapping them
     * at a call site still compiles, because both are AccountId.
     */
    OnEachFlow updateBalance(String repaymentPlanId, String repaymentId, AccountId destinationAccountId, AccountId sourceAccountId);
    Flow fetchFeed(CachePolicy cachePolicy, String id);
    OnEachFlow snoozeRepayment(String repaymentPlanId, String snoozeType);
}
