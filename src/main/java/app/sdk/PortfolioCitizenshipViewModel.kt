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

  val errorState = DefaultSafeStreamChannel<Throwable>()
  /**
   * Same object as errorState, not a separate read-only view.
   */
  val errorFlow = errorState

  val loadingState = DefaultSafeStreamChannel<Boolean>()
  val loadingFlow = loadingState
}
