package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The AU connect-account prompt: which account the link is for, and the bank connection it polls (AuConnectPollStatusFlow). */
class ConnectAccountPromptViewModel(
    application: Application,
    val repository: AccountsRepository,
    private val flagStore: FlagStore,
    val replyKey: ReplyKey,
    private val logger: Logger,
) : AndroidViewModel(application) {

    /** The kind of account being linked, from the root's "link_account_type" argument. */
    enum class ReplyKey { FUND_US_WALLET }

    fun getString(resId: Int): String = getApplication<Application>().getString(resId)
}
