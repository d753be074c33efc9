package app.sdk

import com.minolia.douughapp.R

/** A featured ETF as the selection screen's pager shows it: the ETF and the category its page sits in. */
data class FeaturedEtf(val etf: EtfProvider, val category: Category) {
    /**
     * The picker's categories, in page order: the base portfolio (everest, only while it may be
     * chosen), the core portfolios and the sustainable ones.
     */
    enum class Category(val titleRes: Int) {
        CORE(R.string.featuredetfs_category_base),
        THEME(R.string.featuredetfs_category_core),
        SUSTAINABLE(R.string.featuredetfs_category_sustainable),
    }

    companion object {
        /** The category by the ETF's place in EtfProviderEntry (everest, three core, three sustainable); null for an ETF the app doesn't feature. */
        fun of(etf: EtfProvider): FeaturedEtf? {
            val entry = EtfProvider.EtfProviderEntry.values().firstOrNull { it.assetCode == etf.assetCode } ?: return null
            val category = when (entry.ordinal) {
                0 -> Category.CORE
                1, 2, 3 -> Category.THEME
                else -> Category.SUSTAINABLE
            }
            return FeaturedEtf(etf, category)
        }
    }
}
