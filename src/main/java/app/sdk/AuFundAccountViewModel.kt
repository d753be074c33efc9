package app.sdk

import android.app.Application
import coil.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The AU fund-account screen's model: the bank contact money moves from or to. Its screen is
 * another version's and stays out; only the selection its contact collectors set is kept here.
 */
class AuFundAccountViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val animationFactory: AnimationFactory,
    val accountsRepository: AccountsRepository,
    val contactsRepository: BillsSource,
    val currencyRepository: CurrencyRepository,
    val instrumentRepository: InstrumentRepository,
    val isWithdrawal: Boolean,
    val settingsRepository: SettingsRepository,
    val featureFlags: FlagStore,
    val fundSettings: FundSettings,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    val selectedAccount = MutableStateFlow<BankContact?>(null)
    val noAccountsAvailable = MutableStateFlow(false)
}
