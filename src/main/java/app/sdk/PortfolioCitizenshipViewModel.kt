package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class PortfolioCitizenshipViewModel(
  application: Application,
  val region: String,
  logger: Logger
) : BaseViewModel(application, logger) {

  override val screenName: String
    get() = "portfolio_jar_citizenship"

  /**
   * Null means nothing is chosen yet; hasSelectionFlow stays false until a value is set.
   */
  private val selectedExperience = MutableStateFlow<Boolean?>(null)

  val hasSelectionFlow: Flow<Boolean> = selectedExperience.map { it != null }

  /** Sent on next when the user is a citizen: the flow goes on. */
  val errorState = FlowFieldUtils.createChannel<Unit>()
  /**
   * Same object as errorState, not a separate read-only view.
   */
  val errorFlow = errorState

  /** Sent on next when the user is not a citizen: the screen explains who to contact. */
  val loadingState = FlowFieldUtils.createChannel<Unit>()
  val loadingFlow = loadingState

  fun selectYes() {
    selectedExperience.value = true
  }

  fun selectNo() {
    selectedExperience.value = false
  }

  fun onNextClicked() {
    when (selectedExperience.value) {
      true -> errorState.tryEmit(Unit)
      false -> loadingState.tryEmit(Unit)
      null -> Unit
    }
  }
}
