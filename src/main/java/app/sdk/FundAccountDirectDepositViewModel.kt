/*
 * Backs the direct deposit details screen: it loads the account when the screen starts, exposes
 * the account name, account number and routing number as flows, and turns button presses into
 * one-shot events. userState is the shared hub. Its source feeds the name and number mappers,
 * which are shared eagerly in the view model scope, and the routing number map, while its loading
 * and error flows drive the indicators. The copy actions read the holder's current data, so they
 * do nothing while that data is null. viewForm stands apart: it waits on the asset repository for
 * a URL, hands that URL to the system download manager and reports the outcome through
 * messageEvents or errorEvents.
 */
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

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
    /**
     * Holds the loaded AccountItem; onStart and initializeForResumeDeposit both start a load with
     * the cache-if-present policy.
     */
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
     * Eager sharing starts collecting as soon as the view model is built and replays the last
     * name, so a view that subscribes later still gets the current value at once.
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
        // The description string works as a template; expandTemplate below fills its ^1
        // placeholder and keeps the spans of both parts.
        val description = getStringRes(R.string.fund_account_salary_sweeper_details_early_pay_description)
        val bodyAppearance = TypedValue()
        // Resolving with resolveRefs true gives the resourceId of the theme's body text appearance
        // style, which textAppearanceText then applies.
        context.theme.resolveAttribute(R.attr.textAppearanceBody, bodyAppearance, true)
        // Styling is wrapped in this order: text appearance, then the 400-weight font, then
        // textColor2 over the whole description.
        val descriptionText = colorSpannedText(
            ContextCompat.getColor(context, R.color.textColor2),
            typefaceSpannedText(
                R.font.tt_hoves_400,
                context as ContextWrapper,
                textAppearanceText(bodyAppearance.resourceId, descriptionContext, description)
            )
        )
        val emphasisContext = context
        val upToContext = context
        val upTo = getStringRes(R.string.fund_account_salary_sweeper_details_early_pay_up_to)
        val labelAppearance = TypedValue()
        context.theme.resolveAttribute(R.attr.textAppearanceLabel2, labelAppearance, true)
        val upToText = semiboldFontText(
            emphasisContext,
            textAppearanceText(labelAppearance.resourceId, upToContext, upTo)
        )
        // For a template such as "Paid ^1 early", the ^1 becomes the semibold "up to" text in
        // textColor1, so only that part stands out against the textColor2 body.
        TextUtils.expandTemplate(
            descriptionText,
            colorSpannedText(ContextCompat.getColor(context, R.color.textColor1), upToText)
        )
    }

    private val detailsEvents = FlowFieldUtils.createChannel<Unit>()
    val detailsEventsFlow = detailsEvents

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen starts a new load.
        userState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    // The early-pay direct deposit screen's names (FundAccountDirectDepositFragment).
    val accountNumberFlow: Flow<String> = accountNumberOutput
    /**
     * The routing number is not shared, unlike the account number, so each collector runs its own
     * mapping of the source; a missing number shows as "-".
     */
    val routingNumberFlow: Flow<String> = userState.source.map { it.routingNumber ?: "-" }
    val accountNumbersLoading: Flow<Boolean> = userState.loading
    /**
     * Null errors are dropped; each remaining error becomes a fixed title plus the exception's
     * message, or an empty string when it has none.
     */
    val accountNumbersErrorEvents: Flow<ErrorMessage> = userState.errors.filterNotNull()
        .map { ErrorMessage(getStringRes(R.string.direct_deposit_details_error_title), it.message.orEmpty()) }
    /**
     * Set to true only while viewForm waits for the form's address.
     */
    val loadingState = MutableStateFlow(false)
    val detailsDoneEvents = EventChannel<Unit>()
    val messageEvents = EventChannel<String>()
    val exitEvents = EventChannel<Unit>()
    val errorEvents = EventChannel<String>()
    val openUrlEvents = EventChannel<String>()

    /** The account whose numbers the screen shows, from the cache when one is there. */
    fun initializeForResumeDeposit() = userState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))

    fun onBackClicked() = exitEvents.post(Unit)

    /** Done: the direct deposit is set up, and the flow hands on. */
    fun checkIsDirectDepositFunded() = detailsDoneEvents.post(Unit)

    /**
     * Both read the current data directly rather than the flows that substitute "-", so a missing
     * number copies nothing.
     */
    fun copyAccountNumber() = copy(userState.state.value?.data?.accountNumber)
    fun copyRoutingNumber() = copy(userState.state.value?.data?.routingNumber)

    private fun copy(text: String?) {
        // A null value means there is no account or no number, so nothing is copied and no message
        // is posted.
        text ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The value serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        messageEvents.post(getStringRes(R.string.salary_sweeper_details_copied))
    }

    fun seeExternalFundingLimits() = openUrlEvents.post(FundAccountOptionsViewModel.EXTERNAL_LIMITS_URL)

    /** Has the direct deposit form downloaded: its address from the API, then the device's download manager. */
    fun viewForm() {
        ViewModelScopeProvider.getViewModelScope(this).launch {
            loadingState.value = true
            // Waits for the first emission that is not Loading, so the spinner covers the whole
            // wait; the observation ends after that single result.
            val form = pdfRepository.observeAssets().first { it !is Resource.Loading<*> } as Resource<*>
            loadingState.value = false
            // On success the result carries the form's URL as a string, which is parsed into the
            // download Uri.
            if (form is Resource.Success<*>) {
                // The system download manager performs the download and shows a notification that
                // stays after it finishes; the message below only confirms that the download was
                // queued.
                downloadManager.enqueue(
                    DownloadManager.Request(Uri.parse(form.data as String))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(getStringRes(R.string.fund_account_salary_sweeper_details_download_form_title))
                )
                messageEvents.post(getStringRes(R.string.fund_account_salary_sweeper_details_download_form_triggered))
            } else {
                // Any result that is not a success is read as a Failure; its error message, or an
                // empty string, goes to errorEvents.
                errorEvents.post((form as Resource.Failure<*>).error.message.orEmpty())
            }
        }
    }

    /**
     * Shows the account's name.
     */
    class AccountNameFlow(private val upstream: StateFlowSource<AccountItem>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(AccountNameCollector(collector))
        }
        private class AccountNameCollector(private val downstream: FlowCollector<String>) : FlowCollector<AccountItem> {
            /**
             * Emits one name for each upstream AccountItem and does not filter out repeats.
             */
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
                // A null account number becomes "-", matching the routing number fallback, so this
                // flow never emits null.
                return downstream.emit(
                    value.accountNumber ?: "-"
                )
            }
        }
    }
}
