/*
 * Turns a page of exchange results into the ExchangeInfo of one exchange, chosen by the code
 * captured at construction. The first result whose code equals that code wins. Its next opening
 * and closing times are parsed into the start and end times, and its id and code are copied.
 */
package app.sdk;

import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.stocks.json.ExchangeInfoResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExchangeInfoMapper extends Lambda implements Function1 {
    public final String $exchangeCode;

    public ExchangeInfoMapper(String exchangeCode) {
        super(1);
        this.$exchangeCode = exchangeCode;
    }

    @Override
    public final Object invoke(Object o) {
        PaginatedResponse response = (PaginatedResponse) o;
        Intrinsics.checkNotNullParameter(response, "response");
        List results = response.getResults();
        // A null results list is treated as empty, which ends in the NoSuchElementException below.
        for (Object item : results == null ? kotlin.collections.CollectionsKt.emptyList() : results) {
            ExchangeInfoResponse exchange = (ExchangeInfoResponse) item;
            if (Intrinsics.areEqual(exchange.getExchangeCode(), this.$exchangeCode)) {
                DateTimeFormatter formatter = DateFormatUtils.FORMATTER;
                LocalDateTime startTime = DateFormatUtils.parseDateTime(exchange.getNextOpeningDateTime());
                // A null parse result for either time throws IllegalArgumentException, so no
                // ExchangeInfo is built with a missing time.
                if (startTime == null) {
                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                LocalDateTime endTime = DateFormatUtils.parseDateTime(exchange.getNextClosingDateTime());
                if (endTime == null) {
                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                String name = exchange.getId();
                String exchangeCode = exchange.getExchangeCode();
                return new ExchangeInfo(name, exchangeCode, startTime, endTime);
            }
        }
        // Reached when no result carries the requested code, including when the page is empty.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
