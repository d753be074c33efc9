package app.sdk

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The add-money sheet's view model (PnplAddMoneyBottomSheetFragment): the BSB and account number to pay into from
 * another bank, to copy or share. The sheet hands on the numbers it was given; without them the spending account's
 * are loaded while the sheet is started.
 */
class PnplAddMoneyViewModel(
    application: Application,
    val type: Type,
    private val givenDetails: AccountNumberDetails?,
    private val accountsRepository: AccountsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** Where the sheet was opened from: the digital-first card page or a plan's manual repayment. */
    enum class Type { ONBOARDING, MANUAL_REPAYMENT }

    override val screenName: String? get() = "pnpl_add_money"

    private val accountState = StateHolder<AccountItem>(viewModelScope)

    private val details: StateFlow<AccountNumberDetails?> =
        if (givenDetails != null) MutableStateFlow(givenDetails)
        else accountState.source.map { AccountNumberDetails(it.routingNumber.orEmpty(), it.accountNumber.orEmpty()) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val title: Flow<String> = flowOf(
        getString(if (type == Type.ONBOARDING) R.string.pnpl_add_money_title_onboarding else R.string.pnpl_add_money_title_repayment)
    )
    val description: Flow<String> = flowOf(
        getString(if (type == Type.ONBOARDING) R.string.pnpl_add_money_description_onboarding else R.string.pnpl_add_money_description_repayment)
    )
    val sectionLabel: Flow<String> = flowOf(getString(R.string.pnpl_add_money_section_label))
    val bsb: Flow<String> = details.filterNotNull().map { it.routingNumber }
    val accountNumber: Flow<String> = details.filterNotNull().map { it.accountNumber }
    /** Share shows once there are numbers to share. */
    val shareVisible: Flow<Boolean> = details.map { it != null }
    /** The text of each share the user asks for. */
    val shareText = eventFlow<String>()

    override fun onStart() {
        if (givenDetails == null) accountState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    /** Copies the BSB's digits ("182-004" as "182004"). */
    fun onCopyBsbClicked() {
        logger.log(Event.EventFactory.clickEvent("copy_bsb"))
        copy(details.value?.routingNumber?.filter { it.isDigit() } ?: return)
    }

    fun onCopyAccountNumberClicked() {
        logger.log(Event.EventFactory.clickEvent("copy_account_number"))
        copy(details.value?.accountNumber ?: return)
    }

    private fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun onShareClicked() {
        logger.log(Event.EventFactory.clickEvent("share_account_details"))
        val shown = details.value ?: return
        shareText.post(getString(R.string.account_management_share_account_details, shown.routingNumber.filter { it.isDigit() }, shown.accountNumber))
    }
}

/** Builds the sheet's view model from its type and account details (null: the spending account's). */
object PnplAddMoneyViewModelDefinition : (Scope, ParametersHolder) -> PnplAddMoneyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PnplAddMoneyViewModel(
        scope.get(), parameters.get(), parameters.getOrNull(),
        SdkUtils.getScopeFromState(scope.get<SessionManager>()).get(), scope.get<Logger4>()
    )
}
