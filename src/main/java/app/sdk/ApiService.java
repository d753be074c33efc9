package app.sdk;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Fetch calls take a CachePolicy and return flows of Resource values. Order and session creation
 * return request objects instead.
 */
public interface ApiService {
    Flow createOrder(
            QuoteDirection quoteDirection, CurrencyPair currencyPair, CurrencyPair from);

    Flow createSession(
            QuoteDirection quoteDirection, CurrencyPair derivedFrom, CurrencyPair derivedTo, ExchangeAmount amount);

    Flow<Resource<CryptoCoin>> fetchByKey(
            String key, Currency currency, CachePolicy cachePolicy);

    Flow<Resource<List<CryptoJar.Item>>> fetchDetails(
            Currency coin, CachePolicy cachePolicy);

    Flow<Resource<List<FeedEntry>>> fetchFeed(CachePolicy cachePolicy);

    Flow fetchList(
            Currency coin, ComparableRange orderSize, CachePolicy cachePolicy);

    StatusRequest fetchStatus(
            String orderId, String messageIndex);
}
