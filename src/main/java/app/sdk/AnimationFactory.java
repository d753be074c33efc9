/*
 * Declares flow-returning operations. Three take a ForexQuote with account or contact identifiers
 * and give raw Flows, one turns two currencies and a CachePolicy into a Flow of Resource<Float>,
 * and one takes an amount, two currencies and two Boolean flags.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

public interface AnimationFactory {
    Flow createKeyframeAnimation(ForexQuote forexQuote, AccountId walletId, BankContact contact);
    Flow createSpringAnimation(ForexQuote forexQuote, BankContact contact, AccountId accountId);
    Flow createTweenAnimation(ForexQuote sourceCurrency, AccountId accountId, AccountId accountId2);

    Flow<Resource<Float>> createColorAnimation(Currency fromCurrency, Currency toCurrency, CachePolicy cachePolicy);
    Flow createTextStyle(CurrencyAmount amount, Currency fromCurrency, Currency toCurrency, Boolean isAnimated, Boolean isDisabled);
}
