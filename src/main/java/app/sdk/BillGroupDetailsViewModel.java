/*
 * Backs a bill group details screen. loadData runs on every start and feeds the group and its
 * transactions from the bills repository into two state holders. Their sources are combined with
 * the currency flow into a transaction list (items) and header details (header), while their
 * resources and errors are merged into a loading flag and a retry error. A third holder feeds only
 * the refresh dialog and error state, and five event channels are each exposed under two field
 * names.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Application;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.minolia.douughapp.R;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import coil.ImageLoader;

public final class BillGroupDetailsViewModel extends BaseViewModel {
    private static final String ANALYTICS_NAME = "bills_jar_bills_history";
    public Flow<Currency> currencySource;
    public final String billGroupId;
    public final BillsRepository billsRepository;
    public final ImageLoader imageLoader;
    public final StateHolder<BillGroup> billGroupHolder;
    public final StateHolder<List<Subscription>> subscriptionsHolder;
    public final StateHolder<Unit> refreshHolder;
    public final Flow<List<BillGroupDetailTransactionItem>> items;
    public final StateFlow billGroupState;
    public final Flow<BillGroupInfo> header;
    public final Flow<Boolean> loadingState;
    public final StateFlow retry;
    public final StateFlow<Boolean> loadingDialog;
    public final StateFlow error;
    public final EventChannel<String> navigationChannel;
    public final EventChannel<String> transactionClick;
    public final EventChannel<Unit> messageChannel;
    public final EventChannel<Unit> frequency;
    public final EventChannel<BillGroupArgs> toastChannel;
    public final EventChannel<BillGroupArgs> openFrequency;
    public final EventChannel<Unit> dialogChannel;
    public final EventChannel<Unit> confirmUntrack;
    public final EventChannel<BillGroupArgs> snackbarChannel;
    public final EventChannel<BillGroupArgs> openUntrackedFrequency;

    public static final class BillGroupArgs {
        public final String billGroupId;
        public final BillFrequency frequency;

        public BillGroupArgs(String billGroupId, BillFrequency billFrequency) {
            Intrinsics.checkNotNullParameter(billGroupId, "billGroupId");
            this.billGroupId = billGroupId;
            this.frequency = billFrequency;
        }
    }

    public BillGroupDetailsViewModel(Application application, String billGroupId, BillsRepository billsRepository,
            CurrencyRepository currencyRepository, ImageLoader imageLoader, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(billGroupId, "billGroupId");
        Intrinsics.checkNotNullParameter(billsRepository, "billsRepository");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.billGroupId = billGroupId;
        this.billsRepository = billsRepository;
        this.imageLoader = imageLoader;
        this.billGroupHolder = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.subscriptionsHolder = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.refreshHolder = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        Flow currencyFlow = currencyRepository.observeCurrency();
        // Recomputed whenever the currency or the transaction list changes; emits a header row
        // followed by one row per transaction.
        this.items = FlowKt.combine(currencyFlow, this.subscriptionsHolder.source,
                new TransactionItemsCombiner(null));
        CoroutineScope scope = ViewModelScopeProvider.getViewModelScope(this);
        this.billGroupState = FlowBuilders.stateIn(this.billGroupHolder.source, scope);
        // Nulls are dropped, so the header combiner, which reads bill group fields directly, only
        // runs once a bill group is present.
        Flow billGroupFlow = FlowKt.filterNotNull(this.billGroupState);
        this.header = FlowKt.combine(currencyFlow, billGroupFlow, new BillGroupInfoCombiner(null));
        // distinctUntilChanged keeps repeated equal resources from recomputing the loading flag.
        Flow subscriptionsResource = FlowKt.distinctUntilChanged(this.subscriptionsHolder.resource);
        Flow billGroupResource = FlowKt.distinctUntilChanged(this.billGroupHolder.resource);
        // True while either the transactions or the group is still loading; see LoadingMerger.
        this.loadingState = FlowKt.combine(subscriptionsResource, billGroupResource, new LoadingMerger(3, null));
        // Carries the transactions error if there is one, otherwise the group's error, otherwise
        // null.
        this.retry = FlowFieldUtils.stateInViewModel(FlowKt.combine(this.subscriptionsHolder.errors,
                this.billGroupHolder.errors, new ErrorMerger(3, null)), this, logger, null);
        this.loadingDialog = this.refreshHolder.loading;
        this.error = FlowFieldUtils.stateInViewModel(this.refreshHolder.errors, this, logger, null);
        // Each channel is created once and also exposed under a second field that refers to the
        // same instance: navigationChannel is transactionClick, and likewise for the other four
        // pairs.
        this.navigationChannel = FlowFieldUtils.createChannel();
        this.transactionClick = this.navigationChannel;
        this.messageChannel = FlowFieldUtils.createChannel();
        this.frequency = this.messageChannel;
        this.toastChannel = FlowFieldUtils.createChannel();
        this.openFrequency = this.toastChannel;
        this.dialogChannel = FlowFieldUtils.createChannel();
        this.confirmUntrack = this.dialogChannel;
        this.snackbarChannel = FlowFieldUtils.createChannel();
        this.openUntrackedFrequency = this.snackbarChannel;
    }

    /**
     * Combining function for items, called with the latest currency and transaction list.
     */
    final class TransactionItemsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public Currency currency;
        public List subscriptions;

        TransactionItemsCombiner(Continuation continuation) {
            super(3, continuation);
        }

        @Override
        public final Object invoke(Object currencyValue, Object subscriptionsValue, Object continuationValue) {
            Currency currency = (Currency) currencyValue;
            List list = (List) subscriptionsValue;
            Continuation continuation = (Continuation) continuationValue;
            // Each call gets a fresh combiner holding its own pair of values, and the body runs
            // through without suspending.
            TransactionItemsCombiner transactionItemsCombiner = new TransactionItemsCombiner(continuation);
            transactionItemsCombiner.currency = currency;
            transactionItemsCombiner.subscriptions = list;
            return transactionItemsCombiner.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            FlowFieldUtils.throwOnFailure(result);
            Currency currency = this.currency;
            List list = this.subscriptions;
            // Collects each transaction amount, in list order.
            ArrayList amounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator subscriptionIterator = list.iterator();
            while (subscriptionIterator.hasNext()) {
                amounts.add(((Subscription) subscriptionIterator.next()).amount);
            }
            // Reduces the amounts with add from left to right; total stays null only for an empty
            // list. The header shows the absolute value of the net sum, not a sum of absolute
            // values: amounts -30 and -20 show 50, but -30 and +20 show 10.
            Iterator amountIterator = amounts.iterator();
            CurrencyAmount total = null;
            if (amountIterator.hasNext()) {
                Object next = amountIterator.next();
                while (amountIterator.hasNext()) {
                    next = ((CurrencyAmount) next).add((CurrencyAmount) amountIterator.next());
                }
                total = (CurrencyAmount) next;
            }
            CharSequence formattedTotal;
            if (total != null) {
                formattedTotal = MoneyFormatAndFieldMath.formatWithSymbol(total.abs(), true);
            } else {
                // No amounts: show zero on the side of the symbol that the currency uses
                int ordinal = currency.symbolPosition.ordinal();
                String symbol = currency.symbol;
                // Ordinal 0 puts the symbol before the zero and ordinal 1 after it; any other
                // ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    formattedTotal = TextUtils.concat("0", symbol);
                } else {
                    formattedTotal = TextUtils.concat(symbol, "0");
                }
            }
            // The formatted total is passed as the argument of the header template.
            String formattedString = BillGroupDetailsViewModel.this.getFormattedString(
                    R.string.bill_group_details_transaction_header_template, new Object[]{formattedTotal});
            BillGroupDetailTransactionItem.Header header = new BillGroupDetailTransactionItem.Header(formattedString);
            // One row per transaction, in the same order and keyed by its id, with its date shown
            // as weekday and date and its amount as an absolute value, so signs are not shown.
            ArrayList transactionRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator rowIterator = list.iterator();
            while (rowIterator.hasNext()) {
                Subscription subscription = (Subscription) rowIterator.next();
                LocalDate date = subscription.date.toLocalDate();
                transactionRows.add(new BillGroupDetailTransactionItem.Transaction(subscription.id, DateFormatter.formatWeekdayAndDate(date),
                        MoneyFormatAndFieldMath.formatWithSymbol(subscription.amount.abs(), true)));
            }
            // The header always comes first, even with no transactions, in which case it shows the
            // zero total.
            ArrayList rows = new ArrayList();
            rows.add(header);
            rows.addAll(transactionRows);
            return rows;
        }
    }

    /**
     * Combining function for header, called with the latest currency and non-null bill group.
     */
    final class BillGroupInfoCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public Currency currency;
        public BillGroup billGroup;

        BillGroupInfoCombiner(Continuation continuation) {
            super(3, continuation);
        }

        @Override
        public final Object invoke(Object currencyValue, Object billGroupValue, Object continuationValue) {
            Currency currency = (Currency) currencyValue;
            BillGroup billGroup = (BillGroup) billGroupValue;
            Continuation continuation = (Continuation) continuationValue;
            BillGroupInfoCombiner billGroupInfoCombiner = new BillGroupInfoCombiner(continuation);
            billGroupInfoCombiner.currency = currency;
            billGroupInfoCombiner.billGroup = billGroup;
            return billGroupInfoCombiner.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            FlowFieldUtils.throwOnFailure(result);
            Currency currency = this.currency;
            BillGroup billGroup = this.billGroup;
            CurrencyAmount amount = billGroup.lastPaidAmount;
            CharSequence formattedAmount;
            if (amount == null) {
                // No amount: show a dash on the side of the symbol that the currency uses
                int ordinal = currency.symbolPosition.ordinal();
                String symbol = currency.symbol;
                // As for the zero total, ordinal 0 puts the symbol first and ordinal 1 last; any
                // other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    formattedAmount = TextUtils.concat("-", symbol);
                } else {
                    formattedAmount = TextUtils.concat(symbol, "-");
                }
            } else {
                formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(amount.abs(), true);
            }
            BillStatus status = billGroup.status;
            // Untracked and once-off groups get neither a frequency label nor a next-occurrence
            // line.
            boolean untracked = status == BillStatus.UNTRACKED;
            BillFrequency frequency = billGroup.frequency;
            boolean onceOff = frequency == BillFrequency.ONCE;
            String str = null;
            BillGroupDetailsViewModel billGroupDetailsViewModel = BillGroupDetailsViewModel.this;
            String frequencyText = !untracked && !onceOff
                    ? BillFrequencyLabelsKt.getStringResource(frequency, billGroupDetailsViewModel.getCurrentContext())
                    : null;
            CharSequence nextOccurrenceText;
            if (!untracked && !onceOff) {
                // Only the first upcoming occurrence is used; an empty list or a missing date
                // leaves nextOccurrenceText null.
                BillOccurrence nextOccurrence = CollectionsKt.firstOrNull(billGroup.upcoming);
                if (nextOccurrence != null) {
                    LocalDate localDate = nextOccurrence.date;
                    if (localDate != null) {
                        str = DateFormatter.formatDate((ContextWrapper) billGroupDetailsViewModel.getCurrentContext(),
                                localDate, false);
                    }
                }
                nextOccurrenceText = str == null ? null : TextUtils.expandTemplate(
                        billGroupDetailsViewModel.getStringRes(R.string.bill_group_details_next_occurrence_template), str);
            } else {
                nextOccurrenceText = null;
            }
            // Untracked takes priority over once-off, so an untracked group with ONCE frequency
            // still gets the untracked subtitle.
            String subtitle = untracked
                    ? billGroupDetailsViewModel.getStringRes(R.string.bill_group_details_subtitle_untracked)
                    : onceOff ? billGroupDetailsViewModel.getStringRes(R.string.bill_group_details_subtitle_once_off)
                    : billGroupDetailsViewModel.getStringRes(R.string.bill_group_details_subtitle_expected);
            String formattedString = billGroupDetailsViewModel.getFormattedString(
                    R.string.bill_group_details_name_template, new Object[]{billGroup.merchantName});
            // The group carries no custom name: the merchant's name is shown.
            String customName = billGroup.merchantName;
            // The seventh argument is true only for an ACTIVE recurring group, and the eighth for
            // a CANCELLED group or an ACTIVE once-off one. Example: ACTIVE with ONCE frequency
            // gives no frequency text, no next occurrence, the once-off subtitle, then false and
            // true.
            return new BillGroupInfo(formattedString, customName, formattedAmount, subtitle, frequencyText,
                    nextOccurrenceText, status == BillStatus.ACTIVE && !onceOff,
                    status == BillStatus.CANCELLED || (status == BillStatus.ACTIVE && onceOff), billGroup.imageUrl);
        }
    }

    @Override
    public final String getScreenName() {
        return ANALYTICS_NAME;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads on every start, not just the first.
        loadData();
    }

    /**
     * Both loads use the cache-if-present policy for this group id and run independently, so
     * loadingState stays true until both hold data.
     */
    public final void loadData() {
        this.billGroupHolder.load(this.billsRepository.observeBillGroupBills(CachePolicy.CACHE_IF_PRESENT, this.billGroupId));
        this.subscriptionsHolder.load(this.billsRepository.observeBillGroupTransactions(CachePolicy.CACHE_IF_PRESENT, this.billGroupId));
    }
}
