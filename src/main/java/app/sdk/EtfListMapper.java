/*
 * Converts a list of FeaturedEtfResponse objects into EtfProvider models, one per response and in
 * the same order. Each model copies its text fields, maps its breakdown entries, and carries two
 * parsed dates. INSTANCE is a shared one-argument function instance. If either date fails to
 * parse, the whole call throws, so no partial list is returned.
 */
package app.sdk;

import com.minolia.api.stocks.json.FeaturedEtfResponse;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EtfListMapper extends Lambda implements Function1 {
    public static final EtfListMapper INSTANCE = new EtfListMapper(1);

    public EtfListMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List responses = (List) o;
        Intrinsics.checkNotNullParameter(responses, "it");
        Iterable iterable = (Iterable) responses;
        // Presizes the list to the input's size when it is a collection, and otherwise to 10.
        ArrayList providers = new ArrayList<>(IterablesKt.sizeOrDefault(iterable, 10));
        for (FeaturedEtfResponse it : (Iterable<FeaturedEtfResponse>) iterable) {
            Intrinsics.checkNotNullParameter(it, "response");
            String ticker = it.getAssetCode();
            String fullName = it.getName();
            String shortName = it.getDisplayName();
            String website = it.getSymbol();
            Iterable<FeaturedEtfResponse.EtfBreakdownEntryResponse> breakdowns = (Iterable) it.getBreakdowns();
            ArrayList breakdown = new ArrayList<>(IterablesKt.sizeOrDefault(breakdowns, 10));
            // Keeps each breakdown entry's label and weight percentage in their original order.
            for (FeaturedEtfResponse.EtfBreakdownEntryResponse entry : breakdowns) {
                breakdown.add(new EtfProvider.BreakdownEntry(entry.getLabel(), entry.getWeightPercentage()));
            }
            // The return rate is passed to the model unchanged as a float.
            float ytdReturn = it.getReturnRate();
            DateTimeFormatter dateTimeFormatter = DateFormatUtils.DATE_FORMATTER;
            // A null from parseDate stops the mapping with IllegalArgumentException; the same
            // check applies to the return-rate date below.
            LocalDate partialDate = DateFormatUtils.parseDate(it.getInceptionDate());
            if (partialDate == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            LocalDate partialDate2 = DateFormatUtils.parseDate(it.getReturnRateDate());
            if (partialDate2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            providers.add(new EtfProvider(ticker, fullName, shortName, website, breakdown, ytdReturn, partialDate, partialDate2));
        }
        return providers;
    }
}
