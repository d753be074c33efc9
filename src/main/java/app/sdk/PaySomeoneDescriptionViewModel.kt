/*
 * Keeps a payment description in a private state flow and exposes it read-only. It also derives a
 * has-text boolean flow from it and sends the text as an event when Next is clicked.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PaySomeoneDescriptionViewModel(
  application: Application,
  logger: Logger,
) : BaseViewModel(application, logger) {
  private val descriptionState = MutableStateFlow<String?>(null)

  public val description: StateFlow<String?>

  public val descriptionFlow: DescriptionFlowCollector

  public val events: EventChannel<PaySomeoneDescriptionEvents>

  public val eventsFlow: EventChannel<PaySomeoneDescriptionEvents>

  public override val screenName: String
    get() = "pay_someone_description"

  /**
   * Description must be assigned before descriptionFlow wraps it; events and eventsFlow point to
   * the same channel.
   */
  init {
    description = descriptionState
    descriptionFlow = DescriptionFlowCollector(description)
    events = FlowFieldUtils.createChannel<PaySomeoneDescriptionEvents>()
    eventsFlow = events
  }

  fun onDescriptionTextChanged(text: String?) {
    descriptionState.value = text
  }

  /** Hands the description on; Next is enabled only while there is one. */
  fun onNextClicked() {
    // Throws IllegalStateException if no text has been set, while an empty string still passes
    // because only null is rejected.
    events.send(PaySomeoneDescriptionEvents(checkNotNull(descriptionState.value)))
  }
}
