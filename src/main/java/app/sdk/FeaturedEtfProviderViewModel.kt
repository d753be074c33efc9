/*
 * Backs the sheet describing who runs a featured ETF. Each flow emits one value, chosen once at
 * construction from providerType: DriveWealth or Blackrock. The icon and title are looked up with
 * getDrawable and getStringRes, while the description stays a resource id.
 */
package app.sdk

import android.app.Application
import android.graphics.drawable.Drawable
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The featured ETF provider sheet (FeaturedEtfProviderFragment): the provider's logo, name and description. */
class FeaturedEtfProviderViewModel(
    application: Application,
    val providerType: EtfProvider.EtfProviderType,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * A fixed screen name, the same for both provider types.
     */
    override val screenName: String get() = "featured_etf_provider"

    /**
     * Resolved eagerly when the view model is built, so the flow gives every collector the same
     * drawable.
     */
    val iconFlow: Flow<Drawable?> = flowOf(
        getDrawable(
            when (providerType) {
                EtfProvider.EtfProviderType.DriveWealth -> R.drawable.ic_stock_cetf
                EtfProvider.EtfProviderType.Blackrock -> R.drawable.ic_stock_blk
            }
        )
    )

    /**
     * Each when covers both provider types, so a new EtfProviderType will not compile until every
     * flow has a branch for it.
     */
    val titleFlow: Flow<String> = flowOf(
        getStringRes(
            when (providerType) {
                EtfProvider.EtfProviderType.DriveWealth -> R.string.featuredetfs_drivewealth
                EtfProvider.EtfProviderType.Blackrock -> R.string.featuredetfs_blackrock
            }
        )
    )

    /** A string resource id. */
    val descriptionFlow: Flow<Int> = flowOf(
        when (providerType) {
            EtfProvider.EtfProviderType.DriveWealth -> R.string.featuredetfs_selection_managed_drivewealth_description_short
            EtfProvider.EtfProviderType.Blackrock -> R.string.featuredetfs_selection_managed_blackrock_description_short
        }
    )
}
