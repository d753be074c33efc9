package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.minolia.douughapp.fraud.SardineFraudDetector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The KYC questionnaire's shared model: its step screens hand it their answers and ask it for the
 * next step, and the flow's host follows [destinations]. [mode] is the flow's entry (0 the whole
 * questionnaire, 1 the mobile number only). While it lives, the fraud signals are tagged with the
 * KYC flow.
 */
class AnswerViewModel(
    application: Application,
    @JvmField val mode: Int,
    @JvmField val sessionManager: SessionManager,
    private val fraudDetector: SardineFraudDetector,
    @JvmField val featureFlags: FlagStore,
    @JvmField val region: String,
) : AndroidViewModel(application) {

    /** A yes/no answer of a prompt step. */
    enum class AnswerChoice { YES, NO }

    /** Where a step asks the questionnaire to go. */
    sealed class KycDestination {
        /** The step after the current one. */
        object Next : KycDestination()

        /** Back to the step before. */
        object Back : KycDestination()

        /** The address step, with the manual entry form open or not. */
        data class Navigate(val isEnterManualChecked: Boolean) : KycDestination()
    }

    private val destinationEvents = EventChannel<KycDestination>()
    val destinations: Flow<KycDestination> = destinationEvents

    var currentDestination: KycDestination? = null
        private set

    private val lastAnswer = MutableStateFlow<Any?>(null)

    /** The answer the last step handed on. */
    val answer: StateFlow<Any?> = lastAnswer

    init {
        fraudDetector.updateFlow("kyc")
    }

    fun navigate(destination: KycDestination) {
        currentDestination = destination
        destinationEvents.tryEmit(destination)
    }

    /** Keeps a step's answer and moves on to the next step. */
    fun setAnswer(answer: Any) {
        lastAnswer.value = answer
        navigate(KycDestination.Next)
    }
}
