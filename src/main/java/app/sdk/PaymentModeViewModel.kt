package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The payment mode screens' own view model, the prompt's owner outside the payment mode flow. */
class PaymentModeViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    /** The onboarding screen's title. */
    val title: Lazy<Flow<CharSequence>> = lazy { flowOf(getStringRes(R.string.payment_mode_onboarding_title)) }

    /** Pay later picked without the screen's button; nothing in this version sends it. */
    val payLaterEvents = EventChannel<Unit>()
}
