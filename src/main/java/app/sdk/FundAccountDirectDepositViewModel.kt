package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import android.app.DownloadManager
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Screen model for direct deposit account details. Account name and number are derived from the
 * loaded account, and the description text is styled once on first access.
 */
class FundAccountDirectDepositViewModel(
    application: Application,
    private val downloadManager: DownloadManager,
    private val sessionManager: SessionManager,
    private val accountsRepository: AccountsRepository,
    private val pdfRepository: QuoteRepository,
    private val userRepository: UserRepository,
    private val backgroundFlowCollector: BackgroundFlowCollector,
    logger: Logger
) : BaseViewModel(application, logger) {
    private val userState = StateHolder<AccountItem>(ViewModelScopeProvider.getViewModelScope(this))

    private val accountState = StateHolder<String>(ViewModelScopeProvider.getViewModelScope(this))

    override val screenName: String get() = "fund_account_direct_deposit_account_details"

    val actionEvents = FlowFieldUtils.createChannel<Unit>()

    private val accountNameInput = FlowFieldUtils.createChannel<String>()
    val accountNameEvents = accountNameInput

    private val accountNumberInput = FlowFieldUtils.createChannel<String>()
    val accountNumberEvents = accountNumberInput

    val accountState1 = accountState.loading
    val accountState2 = accountState.errors

    /**
     * Shared so that accountNameOutput and any other collector read one mapped stream instead of
     * each re-mapping userState.
     */
    val accountNameShared =
        AccountNameFlow(userState.source)
        .shareIn(ViewModelScopeProvider.getViewModelScope(this), SharingStarted.Eagerly, 1)
    val accountNameOutput = accountNameShared.filterNotNull()

    val accountNumberShared =
        AccountNumberFlow(userState.source)
        .shareIn(ViewModelScopeProvider.getViewModelScope(this), SharingStarted.Eagerly, 1)
    val accountNumberOutput = accountNumberShared.filterNotNull()

    val userState1 = userState.loading
    val userState2 = userState.errors

    // Styled description with the styled "up to" text filled into its template placeholder.
    val detailsDescription: CharSequence by lazy {
        val context = context
        val descriptionContext = context
        val description = getStringRes(R.string.fund_account_salary_sweeper_details_early_pay_description)
        val bodyAppearance = TypedValue()
        // resolveRefs is true, so resourceId holds the text appearance style. It stays 0 if the
        // theme lacks the attribute.
        context.theme.resolveAttribute(R.attr.textAppearanceBody, bodyAppearance, true)
        val descriptionText = colorSpannedText(
            ContextCompat.getColor(context, R.color.textColor2),
            typefaceSpannedText(
                R.font.tt_hoves_400,
                context as ContextWrapper,
                textAppearanceText(bodyAppearance.resourceId, descriptionContext, description)
            )
        )
        val emphasisContext = context as ContextWrapper
        val upToContext = context
        val upTo = getStringRes(R.string.fund_account_salary_sweeper_details_early_pay_up_to)
        val labelAppearance = TypedValue()
        context.theme.resolveAttribute(R.attr.textAppearanceLabel2, labelAppearance, true)
        val upToText = semiboldFontText(
            emphasisContext,
            textAppearanceText(labelAppearance.resourceId, upToContext, upTo)
        )
        // The placeholder in the description must be written as ^1 for expandTemplate to insert
        // the coloured "up to" text there.
        TextUtils.expandTemplate(
            descriptionText,
            colorSpannedText(ContextCompat.getColor(context, R.color.textColor1), upToText)
        )
    }

    private val detailsEvents = FlowFieldUtils.createChannel<Unit>()
    val detailsEventsFlow = detailsEvents

    override fun onStart() {
        super.onStart()
        // Runs on every start, so accounts are reloaded each time, served from cache when one
        // exists.
        userState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    /**
     * Shows the account's name.
     */
    class AccountNameFlow(private val upstream: StateFlowSource<AccountItem>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(AccountNameCollector(collector))
        }
        private class AccountNameCollector(private val downstream: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                return downstream.emit(
                    value.name
                )
            }
        }
    }
    /**
     * Shows "-" when the account has no number.
     */
    class AccountNumberFlow(private val upstream: StateFlowSource<AccountItem>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(AccountNumberCollector(collector))
        }
        private class AccountNumberCollector(private val downstream: FlowCollector<String>) : FlowCollector<AccountItem> {
            override suspend fun emit(value: AccountItem) {
                return downstream.emit(
                    value.accountNumber ?: "-"
                )
            }
        }
    }
}
