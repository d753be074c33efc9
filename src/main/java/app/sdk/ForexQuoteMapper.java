/*
 * Converts a forex quote response body into a ForexQuote, copying the id, rate and inverse rate.
 * Each CurrencyAmountBody becomes a CurrencyAmount, with Currency.Companion.of applied to its
 * asset code. Source and destination amounts are mandatory, while both fees are optional.
 */
package app.sdk;

import com.minolia.api.common.json.CurrencyAmountBody;
import com.minolia.api.transfer.json.ForexQuoteResponseBody;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForexQuoteMapper extends Lambda implements Function1 {
  public static final ForexQuoteMapper INSTANCE = new ForexQuoteMapper(1);

  @Override
  public final Object invoke(Object obj) {
    CurrencyAmount instantFundingFee;
    CurrencyAmount tradingW8Ben;
    CurrencyAmount destinationAmount;
    CurrencyAmount sourceAmount;

    ForexQuoteResponseBody body = (ForexQuoteResponseBody) obj;
    Intrinsics.checkNotNullParameter(body, "it");

    String quoteId = body.getQuoteId();
    float rate = body.getRate();
    float inverseRate = body.getInverseRate();

    CurrencyAmountBody sourceBody = body.getSource();
    if (sourceBody != null) {
      sourceAmount = new CurrencyAmount(Currency.Companion.of(sourceBody.getAssetCode()), sourceBody.getValue());
    } else {
      sourceAmount = null;
    }
    // A missing source stops the mapping with IllegalArgumentException instead of producing a
    // quote with a null amount; the destination check below works the same way.
    if (sourceAmount == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    }

    CurrencyAmountBody destBody = body.getDestination();
    if (destBody != null) {
      destinationAmount = new CurrencyAmount(Currency.Companion.of(destBody.getAssetCode()), destBody.getValue());
    } else {
      destinationAmount = null;
    }
    if (destinationAmount == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    }

    ForexQuoteResponseBody.Fees fees = body.getFees();
    // A null fees object makes both fee lookups yield null, so the quote still gets a ForexFees
    // holding two nulls rather than failing.
    CurrencyAmountBody w8BenBody = fees != null ? fees.getTradingW8bem() : null;
    if (w8BenBody != null) {
      tradingW8Ben = new CurrencyAmount(Currency.Companion.of(w8BenBody.getAssetCode()), w8BenBody.getValue());
    } else {
      tradingW8Ben = null;
    }

    CurrencyAmountBody instantBody = fees != null ? fees.getTradingInstantFunding() : null;
    if (instantBody != null) {
      instantFundingFee = new CurrencyAmount(Currency.Companion.of(instantBody.getAssetCode()), instantBody.getValue());
    } else {
      instantFundingFee = null;
    }

    return new ForexQuote(
        quoteId, rate, inverseRate, sourceAmount, destinationAmount,
        new ForexQuote.ForexFees(tradingW8Ben, instantFundingFee)
    );
  }

  /**
   * The arity passed to Lambda is 1, matching invoke's single argument.
   */
  public ForexQuoteMapper(int arity) {
    super(arity);
  }
}
