/*
 * Holds the funding, portfolio, trading, fee and progress limits as immutable data classes nested
 * in FundSettings. Sections that a config may lack are nullable, so an absent one reads as null
 * rather than a filled-in value.
 */
package app.sdk

/** Funding, fee and stockback limits from the config entries (built by FundingConfigMapper). */
data class FundSettings @JvmOverloads constructor(
    val instantFunding: FundingSettings?,
    val portfolioJar: PortfolioSettings?,
    val trading: TradingSettings?,
    val fees: PnplSettings,
    val progressDetails: ProgressDetails,
    /** The fee info screen's rates; no settings source carries them yet, so the screen shows its own defaults. */
    val rates: Rates? = null,
) {
    data class Rates(val spend: CurrencyAmount?, val pnpl: CurrencyAmount?, val percent: Float?, val flat: Float?)

    /**
     * freeFundCount is a count and fee a plain Float, while the two limits are CurrencyAmount
     * values.
     */
    data class FundingSettings(val freeFundCount: Int, val minimum: CurrencyAmount, val maximum: CurrencyAmount, val fee: Float)

    data class PortfolioSettings(val minDeposit: CurrencyAmount, val maxDeposit: CurrencyAmount, val minWithdrawal: CurrencyAmount, val withdrawalFee: CurrencyAmount)

    /**
     * The W-8BEN fee comes in one amount per currency. Deposit limits here are plain Floats while
     * withdrawal fees are CurrencyAmount, and each nullable field may be absent.
     */
    data class TradingSettings(
        val w8benFeeUsd: CurrencyAmount,
        val w8benFeeAud: CurrencyAmount,
        val platformFeeRate: Float,
        val minDeposit: Float?,
        val maxDeposit: Float?,
        val autopilotMinDeposit: Float?,
        val fxFeeRate: Float?,
        val withdrawalFeePortfolio: CurrencyAmount?,
        val withdrawalFeeShares: CurrencyAmount?,
    )

    /**
     * Every pay-later limit and fee here is nullable.
     */
    data class PnplSettings(val minWithdrawal: CurrencyAmount?, val maxWithdrawal: CurrencyAmount?, val spotRepaymentFee: CurrencyAmount?, val spotUpfrontFee: CurrencyAmount?)

    /**
     * Percentages are Floats and limits CurrencyAmount values, all nullable.
     */
    data class ProgressDetails(
        val stockbackPercent: Float?,
        val payoutThreshold: CurrencyAmount?,
        val rewardPercentage: Float?,
        val spotPercentage: Float?,
        val spotLimit: CurrencyAmount?,
        val bonusPercentage: Float?,
        val bonusLimit: CurrencyAmount?,
    )
}
