package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The new passcode being typed (CreateAppLockCodeFragment); each complete code goes to the
 * coordinator. [flowMode] 0 creates the first passcode, 1 changes it.
 */
class CodeViewModel(
    application: Application,
    private val flowMode: Int,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    val code = MutableStateFlow("")

    val completedCodes = FlowFieldUtils.createChannel<String>()
    val completedCodeFlow: Flow<String> = completedCodes

    val title: Lazy<Flow<String>> = lazy {
        flowOf(
            getString(
                if (flowMode == 0) R.string.create_app_lock_code_title else R.string.create_app_lock_code_title_existing
            )
        )
    }

    override val screenName: String get() = if (flowMode == 0) "kyc_create_pin" else "profile_security_pin_create"
}
