/*
 * Turns a list of config entries into one FundSettings value by looking up string values per
 * section and key, then parsing them. Amounts are parsed as BigDecimal, converted to double and
 * paired with a currency. The instant funding and portfolio jar amounts use the repository's
 * current currency, while trading, pnpl and stockback amounts are fixed to USD or AUD. Instant
 * funding, portfolio jar and trading each become null when a required value is missing or
 * unparsable. Pnpl and stockback settings are always built, with null in any field that is absent.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mapper class to transform config response into [FundSettings]
 */
public final class FundingConfigMapper extends Lambda implements Function1 {

    /**
     * Supplies, through its currencyRepository, the currency used for the instant funding and
     * portfolio jar amounts.
     */
    public final SettingsRepositoryImpl source;

    public FundingConfigMapper(SettingsRepositoryImpl source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        List values = (List) obj;
        // The list must be non-null; otherwise checkNotNullParameter throws before any lookup.
        Intrinsics.checkNotNullParameter(values, "it");

        // The currency is read once per call, so every amount built from it in this call shares
        // that currency. A null currency throws on the next line.
        Currency currency = source.currencyRepository.getCurrency();
        Intrinsics.checkNotNullParameter(currency, "currency");

        // Parse instant funding configs
        String freeFundCountStr = app.sdk.ConfigLookup.findValue("instant_funding", "free_fund_count", values);
        // A missing key (null from findValue) and a non-integer value (null from toIntOrNull) end
        // up the same. For example, "3" gives 3, while "3.5" gives null.
        Integer freeFundCount = freeFundCountStr != null ? kotlin.text.StringsKt.toIntOrNull(freeFundCountStr) : null;

        String minValueStr = app.sdk.ConfigLookup.findValue("instant_funding", "min_value", values);
        // Parsing through BigDecimal accepts "10.50" and turns "ten" into null. The amount is then
        // stored as the double 10.5.
        Number minValueDec = minValueStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(minValueStr) : null;
        // An absent or malformed min_value yields null here, not an amount of zero.
        CurrencyAmount minValue = minValueDec != null ? new CurrencyAmount(currency, minValueDec.doubleValue()) : null;

        String maxValueStr = app.sdk.ConfigLookup.findValue("instant_funding", "max_value", values);
        Number maxValueDec = maxValueStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(maxValueStr) : null;
        // Same pattern as min_value, read from the max_value key in the same section.
        CurrencyAmount maxValue = maxValueDec != null ? new CurrencyAmount(currency, maxValueDec.doubleValue()) : null;

        String feePercentStr = app.sdk.ConfigLookup.findValue("instant_funding", "fee_percent", values);
        // The fee percent is parsed straight to Float: "1.5" gives 1.5f, and "1,5" gives null.
        Float feePercent = feePercentStr != null ? kotlin.text.StringsKt.toFloatOrNull(feePercentStr) : null;

        // All four values are required. A single missing or malformed entry, such as no
        // fee_percent, makes the whole instant funding settings null.
        FundSettings.FundingSettings instantFundSettings = (freeFundCount != null && minValue != null && maxValue != null && feePercent != null)
                ? new FundSettings.FundingSettings(freeFundCount, minValue, maxValue, feePercent) : null;

        // Parse portfolio jar configs
        String minDepositStr = app.sdk.ConfigLookup.findValue("portfolio_jar", "minimum_deposit", values);
        // The portfolio jar amounts follow the same BigDecimal-to-double path, in the repository
        // currency.
        Number minDepositDec = minDepositStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(minDepositStr) : null;
        CurrencyAmount minDeposit = minDepositDec != null ? new CurrencyAmount(currency, minDepositDec.doubleValue()) : null;

        // This key holds the per-day deposit cap for the portfolio.
        String maxDepositStr = app.sdk.ConfigLookup.findValue("portfolio_jar", "max_deposit_amount_into_portfolio_per_day", values);
        Number maxDepositDec = maxDepositStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(maxDepositStr) : null;
        CurrencyAmount maxDeposit = maxDepositDec != null ? new CurrencyAmount(currency, maxDepositDec.doubleValue()) : null;

        String minWithdrawalStr = app.sdk.ConfigLookup.findValue("portfolio_jar", "minimum_withdrawal", values);
        Number minWithdrawalDec = minWithdrawalStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(minWithdrawalStr) : null;
        CurrencyAmount minWithdrawal = minWithdrawalDec != null ? new CurrencyAmount(currency, minWithdrawalDec.doubleValue()) : null;

        String withdrawalFeeStr = app.sdk.ConfigLookup.findValue("portfolio_jar", "withdrawal_fee", values);
        Number withdrawalFeeDec = withdrawalFeeStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(withdrawalFeeStr) : null;
        CurrencyAmount withdrawalFee = withdrawalFeeDec != null ? new CurrencyAmount(currency, withdrawalFeeDec.doubleValue()) : null;

        // As with instant funding, all four portfolio jar amounts must parse, or
        // portfolioJarSettings is null.
        FundSettings.PortfolioSettings portfolioJarSettings = (minDeposit != null && maxDeposit != null && minWithdrawal != null && withdrawalFee != null)
                ? new FundSettings.PortfolioSettings(minDeposit, maxDeposit, minWithdrawal, withdrawalFee) : null;

        // Parse trading configs
        String usdFeeStr = app.sdk.ConfigLookup.findValue("trading", "trading_w8bem_usd_fee_amount", values);
        Number usdFeeDec = usdFeeStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(usdFeeStr) : null;
        // This fee is always in USD, and the next is always in AUD, whatever currency the
        // repository reports.
        CurrencyAmount w8benFeeUsd = usdFeeDec != null ? new CurrencyAmount(Currencies.USD, usdFeeDec.doubleValue()) : null;

        String audFeeStr = app.sdk.ConfigLookup.findValue("trading", "trading_w8bem_aud_fee_amount", values);
        Number audFeeDec = audFeeStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(audFeeStr) : null;
        CurrencyAmount w8benFeeAud = audFeeDec != null ? new CurrencyAmount(Currencies.AUD, audFeeDec.doubleValue()) : null;

        String platformFeeRateStr = app.sdk.ConfigLookup.findValue("trading", "trading_instant_funding_fee_rate", values);
        // The platform fee rate is kept as a plain Float, not as a CurrencyAmount.
        Float platformFeeRate = platformFeeRateStr != null ? kotlin.text.StringsKt.toFloatOrNull(platformFeeRateStr) : null;

        String tradingMinDepositStr = app.sdk.ConfigLookup.findValue("trading", "trading_minimum_funding", values);
        // The trading funding limits and the autopilot minimum are plain Floats and carry no
        // currency.
        Float tradingMinDeposit = tradingMinDepositStr != null ? kotlin.text.StringsKt.toFloatOrNull(tradingMinDepositStr) : null;

        String tradingMaxDepositStr = app.sdk.ConfigLookup.findValue("trading", "trading_maximum_funding", values);
        Float tradingMaxDeposit = tradingMaxDepositStr != null ? kotlin.text.StringsKt.toFloatOrNull(tradingMaxDepositStr) : null;

        String autopilotMinStr = app.sdk.ConfigLookup.findValue("trading", "trading_autopilot_minimum_funding_amount", values);
        Float autopilotMinDeposit = autopilotMinStr != null ? kotlin.text.StringsKt.toFloatOrNull(autopilotMinStr) : null;

        String fxFeeRateStr = app.sdk.ConfigLookup.findValue("trading", "trading_forex_fee_rate", values);
        // The forex fee rate is optional; a missing value just leaves the field null.
        Float fxFeeRate = fxFeeRateStr != null ? kotlin.text.StringsKt.toFloatOrNull(fxFeeRateStr) : null;

        String withdrawFeePortfolioStr = app.sdk.ConfigLookup.findValue("trading", "trading_portfolio_fee_amount", values);
        Number withdrawFeeDecimal = withdrawFeePortfolioStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(withdrawFeePortfolioStr) : null;
        // The portfolio and shares fee amounts are fixed to AUD.
        CurrencyAmount withdrawalFeePortfolio = withdrawFeeDecimal != null ? new CurrencyAmount(Currencies.AUD, withdrawFeeDecimal.doubleValue()) : null;

        String withdrawFeeSharesStr = app.sdk.ConfigLookup.findValue("trading", "trading_shares_fee_amount", values);
        Number withdrawFeeSharesDecimal = withdrawFeeSharesStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(withdrawFeeSharesStr) : null;
        CurrencyAmount withdrawalFeeShares = withdrawFeeSharesDecimal != null ? new CurrencyAmount(Currencies.AUD, withdrawFeeSharesDecimal.doubleValue()) : null;

        // Only the two w8bem fees and the platform fee rate are required. The other six trading
        // fields may be null inside a non-null TradingSettings.
        FundSettings.TradingSettings tradingSettings = (w8benFeeUsd != null && w8benFeeAud != null && platformFeeRate != null)
                ? new FundSettings.TradingSettings(w8benFeeUsd, w8benFeeAud, platformFeeRate, tradingMinDeposit, tradingMaxDeposit, autopilotMinDeposit, fxFeeRate, withdrawalFeePortfolio, withdrawalFeeShares) : null;

        // Parse pnpl configs
        String pnplMinWithdrawalStr = app.sdk.ConfigLookup.findValue("pnpl", "minimum_withdrawal", values);
        Number pnplMinWithdrawalDec = pnplMinWithdrawalStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(pnplMinWithdrawalStr) : null;
        CurrencyAmount pnplMinWithdrawal = pnplMinWithdrawalDec != null ? new CurrencyAmount(Currencies.AUD, pnplMinWithdrawalDec.doubleValue()) : null;

        String pnplMaxWithdrawalStr = app.sdk.ConfigLookup.findValue("pnpl", "maximum_withdrawal", values);
        Number pnplMaxWithdrawalDec = pnplMaxWithdrawalStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(pnplMaxWithdrawalStr) : null;
        CurrencyAmount pnplMaxWithdrawal = pnplMaxWithdrawalDec != null ? new CurrencyAmount(Currencies.AUD, pnplMaxWithdrawalDec.doubleValue()) : null;

        String pnplSpotRepaymentFeeStr = app.sdk.ConfigLookup.findValue("pnpl", "spot_repayment_fee", values);
        Number pnplSpotRepaymentFeeDec = pnplSpotRepaymentFeeStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(pnplSpotRepaymentFeeStr) : null;
        CurrencyAmount pnplSpotRepaymentFee = pnplSpotRepaymentFeeDec != null ? new CurrencyAmount(Currencies.AUD, pnplSpotRepaymentFeeDec.doubleValue()) : null;

        String pnplUpfrontFeeStr = app.sdk.ConfigLookup.findValue("pnpl", "spot_upfront_fee", values);
        Number pnplUpfrontFeeDec = pnplUpfrontFeeStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(pnplUpfrontFeeStr) : null;
        CurrencyAmount pnplUpfrontFee = pnplUpfrontFeeDec != null ? new CurrencyAmount(Currencies.AUD, pnplUpfrontFeeDec.doubleValue()) : null;

        // PnplSettings is built unconditionally. If every pnpl entry is missing, it is still
        // non-null, with all four fields null.
        FundSettings.PnplSettings pnplSettings = new FundSettings.PnplSettings(pnplMinWithdrawal, pnplMaxWithdrawal, pnplSpotRepaymentFee, pnplUpfrontFee);

        // Parse stockback configs
        String headlineStockbackPercentageStr = app.sdk.ConfigLookup.findValue("stockback", "headline_stockback_percent", values);
        // In stockback, percentages stay Floats, while the payout threshold and monthly limits
        // become AUD amounts.
        Float headlineStockbackPercentage = headlineStockbackPercentageStr != null ? kotlin.text.StringsKt.toFloatOrNull(headlineStockbackPercentageStr) : null;

        String stockbackThresholdStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_payout_threshold", values);
        Number stockbackThresholdDec = stockbackThresholdStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(stockbackThresholdStr) : null;
        CurrencyAmount stockbackThreshold = stockbackThresholdDec != null ? new CurrencyAmount(Currencies.AUD, stockbackThresholdDec.doubleValue()) : null;

        String stockbackPercentageStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_reward_percentage", values);
        Float stockbackPercentage = stockbackPercentageStr != null ? kotlin.text.StringsKt.toFloatOrNull(stockbackPercentageStr) : null;

        String stockbackSpotPercentageStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_spot_percentage", values);
        Float stockbackSpotPercentage = stockbackSpotPercentageStr != null ? kotlin.text.StringsKt.toFloatOrNull(stockbackSpotPercentageStr) : null;

        String stockbackSpotLimitStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_spot_limit_monthly", values);
        Number stockbackSpotLimitDec = stockbackSpotLimitStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(stockbackSpotLimitStr) : null;
        // The monthly spot limit and the monthly bonus limit below are separate keys, each parsed
        // on its own.
        CurrencyAmount stockbackSpotLimit = stockbackSpotLimitDec != null ? new CurrencyAmount(Currencies.AUD, stockbackSpotLimitDec.doubleValue()) : null;

        String stockbackBonusPercentageStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_bonus_percentage", values);
        Float stockbackBonusPercentage = stockbackBonusPercentageStr != null ? kotlin.text.StringsKt.toFloatOrNull(stockbackBonusPercentageStr) : null;

        String stockbackBonusLimitStr = app.sdk.ConfigLookup.findValue("stockback", "stockback_bonus_limit_monthly", values);
        Number stockbackBonusLimitDec = stockbackBonusLimitStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(stockbackBonusLimitStr) : null;
        CurrencyAmount stockbackBonusLimit = stockbackBonusLimitDec != null ? new CurrencyAmount(Currencies.AUD, stockbackBonusLimitDec.doubleValue()) : null;

        // Like pnpl, the stockback details are always created, with any missing field left null.
        FundSettings.ProgressDetails stockbackSettings = new FundSettings.ProgressDetails(headlineStockbackPercentage, stockbackThreshold, stockbackPercentage, stockbackSpotPercentage, stockbackSpotLimit, stockbackBonusPercentage, stockbackBonusLimit);

        // The result itself is never null; only the instant funding, portfolio jar and trading
        // parts can be null inside it.
        return new FundSettings(instantFundSettings, portfolioJarSettings, tradingSettings, pnplSettings, stockbackSettings);
    }
}
