package app.sdk

import com.minolia.douughapp.R
import java.time.LocalDate

/** A featured ETF with its allocation breakdown and its return over a date range (EtfListMapper maps the featured ETFs API into it). */
data class EtfProvider(
    @JvmField val assetCode: String,
    @JvmField val name: String,
    @JvmField val displayName: String,
    @JvmField val symbol: String,
    @JvmField val breakdown: List<BreakdownEntry>,
    @JvmField val performance: Float,
    @JvmField val startDate: LocalDate,
    @JvmField val endDate: LocalDate,
) {
    /** One allocation row: its label and its share in percent. */
    data class BreakdownEntry(@JvmField val label: String, @JvmField val weight: Float)

    /** Who runs a featured ETF. */
    enum class EtfProviderType { DriveWealth, Blackrock }

    /** The featured ETFs, in the order the app lists them (its icons and colours follow this order), their illustration and who runs each. */
    enum class EtfProviderEntry(@JvmField val assetCode: String, @JvmField val illustration: Int, @JvmField val providerType: EtfProviderType = EtfProviderType.Blackrock) {
        SPALDRN("SPALDRN", R.drawable.ic_featuredetf_everest, EtfProviderType.DriveWealth), SPALDRL("SPALDRL", R.drawable.ic_featuredetf_steady),
        SPALDRQ("SPALDRQ", R.drawable.ic_featuredetf_lift), SPALDRJ("SPALDRJ", R.drawable.ic_featuredetf_growth),
        SPSGDEN("SPSGDEN", R.drawable.ic_featuredetf_eco), SPSGRPN("SPSGRPN", R.drawable.ic_featuredetf_renew), SPSGENF("SPSGENF", R.drawable.ic_featuredetf_thrive),
    }

    companion object {
        /** Asset codes of the featured ETFs the trading jar trades (the entries EtfItemViewHolder draws). */
        @JvmField val TRADABLE_SYMBOLS: Set<String> = setOf("SPALDRN", "SPALDRL", "SPALDRQ", "SPALDRJ", "SPSGDEN", "SPSGRPN", "SPSGENF")
    }
}
