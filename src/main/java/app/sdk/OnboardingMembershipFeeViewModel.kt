package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map

/**
 * Derives the next-billing label shown on the onboarding fee screen; the date is a 28-day offset,
 * e.g. an account date of the 3rd of a 30-day month yields the 1st of the next month.
 */
class OnboardingMembershipFeeViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val backgroundFlowCollector: BackgroundFlowCollector,
    private val userRepository: UserRepository,
    private val accountsRepository: AccountsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val emptyFeeState = FlowFieldUtils.createChannel<Unit>()
    private val feeState = emptyFeeState

    private val feeFlow = StateHolder<AccountItem>(scope = viewModelScope)
    private val feeStateFlow = feeFlow.resource

    // Formatted date 28 days after the account date, or empty when the account has no date
    private val membershipFeeFlow = feeFlow.source.map { account ->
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
}
