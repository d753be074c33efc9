/*
 * Turns each remote call into a Flow of Resource values and pairs the reads with local caches.
 * Cached reads go through ApiUtilsKt.cachedResource or cachedResourceDefault with a CachePolicy
 * and a Function0 that builds the network flow only when invoked. Other calls are wrapped with
 * asFlow, may be mapped with mapData, and may get an onEach step. Every call, mapper and onEach
 * object is given this repository, so all of them reach the same API service and caches.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest;
import com.minolia.api.pnpl.json.PnplTransferRequest;

import java.util.List;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class PnplRepositoryImpl implements PnplRepository {
    public final PnplApi pnplApiService;
    public final JarCache jarCache;
    public final RepaymentPlanCache repaymentPlanCache;
    public final CurrencyRepository currencyRepository;
    public final SpendingAccountCache spendingAccountCache;
    public final TransactionsCache transactionsCache;
    public final RewardsCache rewardsCache;
    public final CardPaymentModeCache cardPaymentModeCache;
    public final FundingSourceListCache fundingSourceListCache;
    public final FlagStore featureFlagManager;

    public PnplRepositoryImpl(
            PnplApi pnplApiService, JarCache jarCache, RepaymentPlanCache repaymentPlanCache,
            CurrencyRepository currencyRepository, SpendingAccountCache spendingAccountCache,
            TransactionsCache transactionsCache, RewardsCache rewardsCache,
            CardPaymentModeCache cardPaymentModeCache, FundingSourceListCache fundingSourceListCache,
            FlagStore featureFlagManager) {
        // Every collaborator is null-checked before any field is set, so a failure leaves no
        // partly built repository behind.
        Intrinsics.checkNotNullParameter(pnplApiService, "pnplApiService");
        Intrinsics.checkNotNullParameter(jarCache, "jarCache");
        Intrinsics.checkNotNullParameter(repaymentPlanCache, "repaymentPlanCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        Intrinsics.checkNotNullParameter(spendingAccountCache, "spendingAccountCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(rewardsCache, "rewardsCache");
        Intrinsics.checkNotNullParameter(cardPaymentModeCache, "cardPaymentModeCache");
        Intrinsics.checkNotNullParameter(fundingSourceListCache, "fundingSourceListCache");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        this.pnplApiService = pnplApiService;
        this.jarCache = jarCache;
        this.repaymentPlanCache = repaymentPlanCache;
        this.currencyRepository = currencyRepository;
        this.spendingAccountCache = spendingAccountCache;
        this.transactionsCache = transactionsCache;
        this.rewardsCache = rewardsCache;
        this.cardPaymentModeCache = cardPaymentModeCache;
        this.fundingSourceListCache = fundingSourceListCache;
        this.featureFlagManager = featureFlagManager;
    }

    @Override
    public final Flow<Resource<Jar.PnplJar>> fetchUserData(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // jarCache and the policy decide whether this Function0 runs. When it does, it fetches
        // through PnplJarFetcher and maps each result with PnplJarMapper.
        return ApiUtilsKt.cachedResourceDefault(jarCache, cacheStrategy, (Function0) new Function0<Object>() {
            @Override
            public Object invoke() {
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new PnplJarFetcher(PnplRepositoryImpl.this))), new PnplJarMapper(PnplRepositoryImpl.this));
            }
        });
    }

    @Override
    public final OnEachFlow createTransfer(String repaymentPlanId, AccountId destinationAccountId, String targetContactDetailsId) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "repaymentPlanId");
        Intrinsics.checkNotNullParameter(targetContactDetailsId, "targetContactDetailsId");
        // Sends the destination as an "account" target and the contact details as a
        // "contact_details" target for the plan. RepaymentPlanRefresh for the same plan id then
        // runs on each emission. destinationAccountId is read at once without a null check, so
        // null throws here.
        return FlowBuilder.onEach(new RepaymentPlanRefresh(this, repaymentPlanId), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new ConfirmRepaymentPlanCall(this, new PnplTransferRequest.TransferTarget(destinationAccountId.value, "account"), new PnplTransferRequest.TransferTarget(targetContactDetailsId, "contact_details"), repaymentPlanId))));
    }

    @Override
    public final OnEachFlow createExchange(String repaymentPlanId, AccountId sourceAccountId, AccountId destinationAccountId) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "repaymentPlanId");
        // Has the same shape as createTransfer, but both targets are accounts, source first. Both
        // AccountIds are read at once without null checks.
        return FlowBuilder.onEach(new RepaymentPlanRefresh(this, repaymentPlanId), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new ConfirmRepaymentPlanCall(this, new PnplTransferRequest.TransferTarget(sourceAccountId.value, "account"), new PnplTransferRequest.TransferTarget(destinationAccountId.value, "account"), repaymentPlanId))));
    }

    @Override
    public final OnEachFlow requestRefund(String repaymentPlanId, String reason, String reasonDetails) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "");
        // Only reason and reasonDetails are filled; the other request slots stay null. The update
        // then goes through sendRepaymentPlanRequest.
        return sendRepaymentPlanRequest(repaymentPlanId, new PnplRepaymentPlanRequest(null, null, null, reason, reasonDetails, null));
    }

    @Override
    public final OnEachFlow getStatus(String repaymentPlanId) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "");
        // getStatus, cancelOrder and getDetails all use StatusFlowTransform as their onEach step.
        // They differ only in the call object.
        return FlowBuilder.onEach(new StatusFlowTransform(this), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new StatusRequest(this, repaymentPlanId))));
    }

    @Override
    public final OnEachFlow cancelOrder(String repaymentPlanId, String reason) {
        // Neither repaymentPlanId nor reason is null-checked before being handed to the call.
        return FlowBuilder.onEach(new StatusFlowTransform(this), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new RegisterFundingSourceContinuation(this, repaymentPlanId, reason))));
    }

    @Override
    public final OnEachFlow getDetails(String repaymentPlanId) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "");
        return FlowBuilder.onEach(new StatusFlowTransform(this), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new DetailsRequest(this, repaymentPlanId))));
    }

    @Override
    public final Flow<Resource<List<RepaymentCard>>> listHistory(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // fundingSourceListCache backs this read. The mapper is the shared FundingSourcesMapper
        // singleton and is not given this repository.
        return ApiUtilsKt.cachedResourceDefault(fundingSourceListCache, cacheStrategy, (Function0) new Function0<Object>() {
            @Override
            public Object invoke() {
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new FundingSourcesFetch(PnplRepositoryImpl.this))), FundingSourcesMapper.INSTANCE);
            }
        });
    }

    @Override
    public final OnEachFlow submitReview(String repaymentPlanId, CurrencyAmount amount) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "");
        Intrinsics.checkNotNullParameter(amount, "amount");
        // Only the amount slot is filled. The amount becomes a double paired with its currency
        // code and the type "currency", so 12.50 is sent as 12.5 and precision beyond a double is
        // lost.
        return sendRepaymentPlanRequest(repaymentPlanId, new PnplRepaymentPlanRequest(new CurrencyAmountBody(amount.amount.doubleValue(), amount.currency.code, "currency"), null, null, null, null, null));
    }

    @Override
    public final Flow observeUpdates(AccountId accountId, CurrencyAmount amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Has no cache lookup and no onEach step; the call result is only mapped by
        // RepaymentPlanMapper.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new TransferCallRequest(this, amount, accountId))), new RepaymentPlanMapper(this));
    }

    @Override
    public final OnEachFlow saveDraft(PaymentMethod2 paymentMethod) {
        // paymentMethod goes to both the call and the CardPaymentModeFlowTransform onEach step.
        return FlowBuilder.onEach(new CardPaymentModeFlowTransform(this, paymentMethod), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new SetCardPaymentModeContinuation(this, paymentMethod))));
    }

    @Override
    public final Flow observeStatus() {
        // Each call generates its own random UUID for the initiate request. The response is mapped
        // by SessionIdMapper.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new InitiateAddFundingSourceSuspend(this, uuid))), SessionIdMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<PaymentMethod2>> fetchProfile(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // When the card payment mode flag is off, neither the cache nor the network is touched.
        // The double cast only changes the static type of the flow that FlowBuilder.just returns.
        if (!this.featureFlagManager.isFlagEnabled(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED)) {
            return (Flow<Resource<PaymentMethod2>>) (Flow) FlowBuilder.just(PaymentMethod2.DISABLED);
        }
        return ApiUtilsKt.cachedResourceDefault(cardPaymentModeCache, cacheStrategy, (Function0) new Function0<Object>() {
            @Override
            public Object invoke() {
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new CardPaymentModeFetcher(PnplRepositoryImpl.this))), CardPaymentModeMapper.INSTANCE);
            }
        });
    }

    @Override
    public final OnEachFlow updateBalance(String repaymentPlanId, String repaymentId, AccountId destinationAccountId, AccountId sourceAccountId) {
        Intrinsics.checkNotNullParameter(repaymentPlanId, "repaymentPlanId");
        Intrinsics.checkNotNullParameter(repaymentId, "repaymentId");
        // The coroutine gets the destination first, then the source, and the repayment id. The
        // onEach SendManualPayment step is keyed on the plan id instead.
        return FlowBuilder.onEach(new SendManualPayment(this, repaymentPlanId), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new SendManualPaymentCoroutine(this, destinationAccountId, sourceAccountId, repaymentId))));
    }

    @Override
    public final Flow fetchFeed(CachePolicy cachePolicy, String id) {
        Intrinsics.checkNotNullParameter(id, "");
        // Unlike the other cached reads, this one uses the keyed cachedResource with the plan id
        // as the cache key. cachePolicy is not null-checked here.
        return ApiUtilsKt.cachedResource(repaymentPlanCache, cachePolicy, id, new RepaymentPlanFetcher(this, id));
    }

    @Override
    public final OnEachFlow snoozeRepayment(String repaymentPlanId, String snoozeType) {
        // mapData is applied before onEach, so RepaymentPlanFlowTransform sees mapped values, not
        // raw responses.
        return FlowBuilder.onEach(new RepaymentPlanFlowTransform(this), FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new SnoozeRepaymentCall(this, repaymentPlanId, snoozeType))), new RepaymentPlanMapper(this)));
    }

    /**
     * Shared by requestRefund and submitReview. The request goes through
     * UpdateRepaymentPlanContinuation, RepaymentPlanMapper maps each response, and
     * RepaymentPlanFlowTransform runs on each mapped value.
     */
    public final OnEachFlow sendRepaymentPlanRequest(String repaymentPlanId, PnplRepaymentPlanRequest request) {
        return FlowBuilder.onEach(new RepaymentPlanFlowTransform(this), FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new UpdateRepaymentPlanContinuation(this, repaymentPlanId, request))), new RepaymentPlanMapper(this)));
    }
}
