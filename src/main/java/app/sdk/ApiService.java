/*
 * Declares the operations for quotes, orders, crypto jars, coin feeds and crypto transactions,
 * each answered as a Flow of Resource values that callers collect from a coroutine.
 */
package app.sdk;
import com.minolia.api.crypto.json.QuoteResponse;
import kotlinx.coroutines.flow.Flow;

import java.time.LocalDateTime;
import java.util.List;
import kotlin.Unit;

/**
 * Fetch calls take a CachePolicy; every call returns a flow of Resource values.
 */
public interface ApiService {
    /**
     * The two quote calls take no CachePolicy parameter, unlike the fetch calls.
     */
    Flow<Resource<QuoteResponse>> createOrder(
            QuoteDirection quoteDirection, CurrencyPair currencyPair, CurrencyPair from);

    Flow<Resource<QuoteResponse>> createCurrencyExchangeSession(
            QuoteDirection quoteDirection, CurrencyPair derivedFrom, CurrencyPair derivedTo, AssetType amount);

    Flow<Resource<CryptoTransaction>> fetchByKey(
            String key, Currency currency, CachePolicy cachePolicy);

    Flow<Resource<List<Jar.CryptoJar>>> cryptoJars(
            Currency coin, CachePolicy cachePolicy);

    Flow<Resource<List<CryptoCoin>>> getFeed(CachePolicy cachePolicy);

    Flow<Resource<List<CryptoTransaction>>> fetchList(
            Currency coin, ComparableRange<LocalDateTime> orderSize, CachePolicy cachePolicy);

    /**
     * Resource<Unit> carries only the outcome of the call, with no payload.
     */
    Flow<Resource<Unit>> confirmOrder(
            String orderId, String messageIndex);
}
