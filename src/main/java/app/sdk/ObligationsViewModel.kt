package app.sdk

import android.app.Application
import androidx.annotation.StringRes
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The KYC question whether the user has tax obligations abroad: a yes/no choice. */
class ObligationsViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {

    enum class Option(@StringRes val displayText: Int) {
        YES(R.string.kyc_tax_obligations_yes),
        NO(R.string.kyc_tax_obligations_no),
    }

    override val screenName = "kyc_tax_obligations"

    val eventLogger: Logger get() = logger

    val options: StateFlow<List<Option>> = MutableStateFlow(Option.values().toList())

    val selectedOption = MutableStateFlow<Option?>(null)

    val enabled: Flow<Boolean> = selectedOption.map { it != null }

    /** The chosen answer, handed on to the flow. */
    val result: Flow<Option> = selectedOption.filterNotNull()
}
