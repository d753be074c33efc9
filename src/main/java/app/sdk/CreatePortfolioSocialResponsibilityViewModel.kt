/*
 * View model for a screen where the user decides whether to include social responsibility. The
 * decision lives in a nullable state that starts as null, meaning no choice has been made yet.
 * selectionFlow passes on real choices only. listFlow reports whether any choice exists, and
 * chartFlow turns that into an opacity. onNextClicked posts the current choice to statusQueue, but
 * only once a choice has been set. isSocialResponsibility is fixed at construction and sets the
 * button label and the cancel and progress-bar visibility.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class CreatePortfolioSocialResponsibilityViewModel(
  application: Application,
  remoteConfigManager: ItemSource,
  val isSocialResponsibility: Boolean,
  logger: Logger4,
) : BaseViewModel(application, logger) {
  private val remoteConfig = remoteConfigManager
  /**
   * Null means no choice yet; filterNotNull, ResponsibilityFlow and onNextClicked all rely on that
   * meaning.
   */
  private val selectionState = MutableStateFlow<Boolean?>(null)
  val selectionFlow = selectionState.filterNotNull()
  /**
   * Emits whether a choice has been made, not the choice itself: null gives false, while both true
   * and false give true.
   */
  val listFlow = ResponsibilityFlow(selectionState)

  /**
   * Evaluated once at construction, so flowOf emits a single fixed label.
   */
  val buttonText = flowOf(
    when (isSocialResponsibility) {
      true -> getString(R.string.save)
      else -> getString(R.string.next)
    }
  )
  val isCancelVisible = flowOf(!isSocialResponsibility)
  val isProgressBarVisible = flowOf(!isSocialResponsibility)
  /**
   * Opacity is 0.7 until the first choice and 0.8 after it, whichever way the user chose.
   */
  val chartFlow: OpacityFlow = OpacityFlow(listFlow)
  /** The answer, handed to the flow on next. */
  private val mutableEvents = eventFlow<Boolean>()
  val statusQueue = mutableEvents
  /** The learn-more page to open. */
  private val mutableEffects = eventFlow<String>()
  val learnMoreUrl = mutableEffects

  fun startScreen() = start()

  fun stopScreen() = stop()

  fun setIncludeSocialResponsibility(include: Boolean) {
    selectionState.value = include
  }

  /** Hands the answer to the flow; nothing happens before a choice. */
  fun onNextClicked() {
    // While the state is still null this returns without posting anything.
    val include = selectionState.value ?: return
    mutableEvents.post(include)
  }

  override val screenName = "portfolio_jar_create_socially_resp"

  class OpacityFlow(private val responsibilityFlow: Flow<Boolean>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
      responsibilityFlow.collect(OpacityFlowCollector(collector))
    }

    class OpacityFlowCollector(private val opacityCollector: FlowCollector<Float>) :
      FlowCollector<Boolean> {
      override suspend fun emit(value: Boolean) {
        val opacity = if (value) {
          0.8f
        } else {
          0.7f
        }
        opacityCollector.emit(opacity)
      }
    }
  }

  class ResponsibilityFlow(private val selectionFlow: Flow<Boolean?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      selectionFlow.collect(ResponsibilityFlowCollector(collector))
    }

    class ResponsibilityFlowCollector(private val responsibilityCollector: FlowCollector<Boolean>) :
      FlowCollector<Boolean?> {
      override suspend fun emit(value: Boolean?) {
        // For example, choosing "don't include" (false) still emits true here.
        responsibilityCollector.emit(value != null)
      }
    }
  }
}
