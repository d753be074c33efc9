package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * The connected-account picker (ConnectedAccountPickerFragment, a flyup of the withdraw flow): the active cash accounts
 * of the connected banks; a tap hands the account back to the flow. Its definition is ConnectedAccountPickerViewModelFactory.
 */
class ConnectedAccountPickerViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val name: String?,
    private val accountsRepository: AccountsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    private val accountsState = StateHolder<List<AccountItem>>(viewModelScope)

    val eventLogger: Logger get() = logger

    val accounts: Flow<List<AccountItem>> = accountsState.source.map { list ->
        list.filter { it.status == AccountStatus.ACTIVE && it.type == AccountType.CASH }
    }
    val accountItems = accounts.stateInViewModel(this, logger)
    val isLoading: Flow<Boolean> = accountsState.loading
    val errorMessages: Flow<Exception?> = accountsState.errors

    /** The row tapped; the screen hands it on and closes. */
    val selectedAccount = MutableSharedFlow<AccountItem>(0, 1)
    val accountSelected: Flow<AccountItem> = selectedAccount

    override val screenName: String? get() = name

    override fun onStart() = accountsState.load(accountsRepository.getLinkedAccounts(CachePolicy.CACHE_IF_PRESENT))
}
