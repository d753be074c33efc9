package app.sdk

import android.app.Application
import android.content.SharedPreferences

/**
 * The pay-later home (PnplOverviewFragment). That screen and its about 35 calls stay out of the
 * build with it (README), so this holds what its definition hands in.
 */
class PnplOverviewViewModel(
    application: Application,
    private val accountsRepository: AccountsRepository,
    private val pnplRepository: PnplRepository,
    private val settingsRepository: SettingsRepository,
    private val repaymentRepository: PnplRepository,
    private val featureFlags: FlagStore,
    private val sharedPreferences: SharedPreferences,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String? get() = "pnpl_overview"
}
