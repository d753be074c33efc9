package app.sdk

import android.app.Application
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow

internal class PaySomeoneDescriptionViewModel(
  application: Application,
  logger: Logger,
) : BaseViewModel(application, logger) {
  /**
   * Starts as null, so descriptionFlow first reports false.
   */
  private val descriptionState = createStateFlow<String?>(null)

  public val description: StateFlow<String?>

  public val descriptionFlow: DescriptionFlowCollector

  public val events: Channel<PaySomeoneDescriptionEvents>

  public val eventsFlow: Channel<PaySomeoneDescriptionEvents>

  public override val screenName: String
    get() = "pay_someone_description"

  init {
    description = descriptionState
    descriptionFlow = DescriptionFlowCollector(description)
    events = createChannel<PaySomeoneDescriptionEvents>()
    // Both names refer to the same channel, so sends through either reach the same receivers.
    eventsFlow = events
  }
}
