package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Derives the next-billing label shown on the onboarding fee screen; the date is a 28-day offset,
 * e.g. an account date of the 3rd of a 30-day month yields the 1st of the next month.
 */
class OnboardingMembershipFeeViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val backgroundFlowCollector: BackgroundFlowCollector,
    val userRepository: UserRepository,
    private val accountsRepository: AccountsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val emptyFeeState = FlowFieldUtils.createChannel<Unit>()
    val feeState = emptyFeeState

    private val feeFlow = StateHolder<AccountItem>(scope = viewModelScope)
    private val feeStateFlow = feeFlow.resource

    // Formatted date 28 days after the account date, or empty when the account has no date
    val membershipFeeFlow = feeFlow.source.map { account ->
        val dateStr = account.date?.let { date ->
            val nextBillingDate = date.plusDays(28).atStartOfDay()
            val label = DateFormatter.getMonthAndDayFormat()
            // The date is taken at start of day, so the time of day never shifts the formatted
            // day.
            label.format(DateTimeFormatUtils.toEpochMillis(nextBillingDate))
        }
        // A missing date gives an empty string, so collectors always receive a String.
        dateStr.orEmpty()
    }

    override val screenName: String
        get() = "onboarding_membership_fee"

    /** The screen's name for the session's background collector. */
    val requestExecutor get() = backgroundFlowCollector

    /** The spending account, as the screen asks for it; [accountLoader] holds it for the fee date. */
    inner class AccountSource {
        fun get(cachePolicy: CachePolicy) = accountsRepository.getAccount(cachePolicy)
    }
    inner class AccountLoader {
        fun collect(source: Flow<Resource<AccountItem>>) = feeFlow.load(source)
    }
    val accountRepository = AccountSource()
    val accountLoader = AccountLoader()

    /** The fee step is done: the screen hands the flow on. Nothing of this screen's buttons sends it yet. */
    val proceedEvents = EventChannel<Unit>()
}
