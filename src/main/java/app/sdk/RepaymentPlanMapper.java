/*
 * Converts a repayment plan response into a PnplRepaymentPlan, tagging every money value with a
 * single currency. invoke reads that currency from the repository's currencyRepository and
 * delegates to the static toRepaymentPlan. That method maps the plan status, then each repayment's
 * status, date, amount and fee, sorts the repayments by date, and finally maps the frequency and
 * the remaining fields. An unknown status or frequency string, or a repayment date for which
 * parseDate returns null, aborts the whole mapping with an exception instead of skipping the bad
 * item.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class RepaymentPlanMapper extends Lambda<PnplRepaymentPlan> implements Function1<PnplRepaymentPlanResponse, PnplRepaymentPlan> {
    /**
     * Only its currencyRepository is read, to pick the currency for each mapping.
     */
    public final PnplRepositoryImpl repository;

    public RepaymentPlanMapper(PnplRepositoryImpl repository) {
        super(1);
        this.repository = repository;
    }

    /** Maps a plan response in the session's currency. */
    @Override
    public final PnplRepaymentPlan invoke(PnplRepaymentPlanResponse response) {
        return toRepaymentPlan(response, repository.currencyRepository.getCurrency());
    }

    /**
     * Static so that callers can map with an explicit currency; both arguments must be non-null.
     * For example, repayments dated the 15th and then the 1st come out with the 1st first.
     */
    public static PnplRepaymentPlan toRepaymentPlan(PnplRepaymentPlanResponse response, Currency currency) {
        RepaymentItem.Status itemStatus;
        PnplRepaymentPlan.Status planStatus;
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(currency, "currency");
        String id = response.getId();
        String planStatusName = response.getStatus();
        // Status strings are matched exactly and case-sensitively, so "Draft" or a null status
        // falls through to the exception.
        if(Intrinsics.areEqual(planStatusName, "draft")) {
            planStatus = PnplRepaymentPlan.Status.DRAFT;
        }
        else if(Intrinsics.areEqual(planStatusName, "final")) {
            planStatus = PnplRepaymentPlan.Status.FINAL;
        }
        else {
            throw new IllegalStateException(("Unsupported status: " + planStatusName).toString());
        }
        Iterable<PnplRepaymentPlanResponse.Repayment> repayments = response.getRepayments();
        // Presizes the list to the repayment count when the iterable is a Collection, and to 10
        // otherwise.
        ArrayList<RepaymentItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(repayments, 10));
        for(PnplRepaymentPlanResponse.Repayment repayment: repayments) {
            // Each repayment must be non-null; a null one is reported under the parameter name
            // response.
            Intrinsics.checkNotNullParameter(repayment, "response");
            String repaymentId = repayment.getId();
            String itemStatusName = repayment.getStatus();
            // A null item status makes the string switch throw NullPointerException before the
            // default branch is reached.
            switch(itemStatusName) {
                case "canceled": {
                    itemStatus = RepaymentItem.Status.CANCELED;
                    break;
                }
                case "draft": {
                    itemStatus = RepaymentItem.Status.DRAFT;
                    break;
                }
                case "failed": {
                    itemStatus = RepaymentItem.Status.FAILED;
                    break;
                }
                case "overdue": {
                    itemStatus = RepaymentItem.Status.OVERDUE;
                    break;
                }
                case "paid": {
                    itemStatus = RepaymentItem.Status.PAID;
                    break;
                }
                case "scheduled": {
                    itemStatus = RepaymentItem.Status.SCHEDULED;
                    break;
                }
                default: {
                    throw new IllegalStateException(("Unsupported status: " + itemStatusName).toString());
                }
            }
            DateTimeFormatter dateTimeFormatter = DateFormatUtils.dateFormatter;
            LocalDate date = DateFormatUtils.parseDate(repayment.getDate());
            // A null parse result stops the mapping with IllegalArgumentException, because every
            // item needs a date for the sort below.
            if(date == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // Amount and fee take only the raw value from the response and pair it with the
            // currency passed in.
            CurrencyAmount amount = new CurrencyAmount(currency, repayment.getAmount().getValue());
            CurrencyAmount fee = new CurrencyAmount(currency, repayment.getFee().getValue());
            items.add(new RepaymentItem(repaymentId, itemStatus, date, amount, fee, repayment.isOverdue()));
        }
        // sortedWith returns a new list and is stable, so repayments with the same date keep their
        // order from the response.
        List sortedItems = CollectionsKt.sortedWith(items, new Comparator<RepaymentItem>() {
            @Override
            public final int compare(RepaymentItem first, RepaymentItem second) {
                return ComparisonsKt.compareValues(first.date, second.date);
            }
        });
        String frequencyName = response.getFrequency();
        RepaymentFrequency frequency;
        // Only weekly and fortnightly are accepted; any other value, including null, throws.
        if(Intrinsics.areEqual(frequencyName, "weekly")) {
            frequency = RepaymentFrequency.WEEKLY;
        }
        else if(Intrinsics.areEqual(frequencyName, "fortnightly")) {
            frequency = RepaymentFrequency.FORTNIGHTLY;
        }
        else {
            throw new IllegalStateException("Invalid frequency".toString());
        }
        String name = response.getName();
        String image = response.getImage();
        CurrencyAmount planAmount = new CurrencyAmount(currency, response.getAmount().getValue());
        CurrencyAmount planFee = new CurrencyAmount(currency, response.getFee().getValue());
        String transferDateText = response.getTransferDate();
        // The transfer date is optional: null text gives a null date, and a null parse result is
        // passed on instead of rejected, unlike repayment dates.
        LocalDate transferDate = transferDateText == null ? null : DateFormatUtils.parseDate(transferDateText);
        return new PnplRepaymentPlan(id, sortedItems, frequency, image, name, planStatus, planAmount, planFee, transferDate);
    }
}
