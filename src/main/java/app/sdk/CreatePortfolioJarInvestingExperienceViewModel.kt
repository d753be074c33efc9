/*
 * Drives the portfolio jar investing-experience step. The screen reads the option labels, the
 * selection state and the button text as flows, and reports radio taps through selectExperience.
 * On a next click, a click event is logged and the chosen experience is posted as a one-off event.
 * When editing, the button reads save and the subtitle is hidden.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.minolia.douughapp.logging.Event

internal class CreatePortfolioJarInvestingExperienceViewModel(
    application: Application,
    val isEditing: Boolean,
    logger: Logger,
) : BaseViewModel(application, logger) {

  private val selectedExperience = MutableStateFlow<InvestingExperience?>(null)
  /**
   * The null start value is filtered out, so observers get no ordinal until the first selection.
   */
  val experienceOrdinal = selectedExperience.filterNotNull().map { it.ordinal }

  /**
   * Labels follow enum declaration order, so each list position equals an ordinal, which
   * selectExperience relies on when mapping an index back.
   */
  val experienceOptions = flowOf(
    InvestingExperience.values().map {
      when (it) {
        InvestingExperience.None -> context.getString(
          R.string.create_portfolio_jar_investing_experience_none,
        )
        InvestingExperience.Some -> context.getString(
          R.string.create_portfolio_jar_investing_experience_some,
        )
        InvestingExperience.Extensive -> context.getString(
          R.string.create_portfolio_jar_investing_experience_extensive,
        )
        InvestingExperience.Professional -> context.getString(
          R.string.create_portfolio_jar_investing_experience_professional,
        )
      }
    }
  )

  val hasSelection = selectedExperience.map { it != null }
  val nextButtonLabel = flowOf(
    if (isEditing) {
      getString(R.string.save)
    } else {
      getString(R.string.next)
    }
  )

  private val _events = eventFlow<InvestingExperience>()
  val events = _events

  /** The radio group's index is the experience's ordinal. */
  fun selectExperience(index: Int) {
    // An index outside 0 until the number of experiences throws ArrayIndexOutOfBoundsException.
    selectedExperience.value = InvestingExperience.values()[index]
  }

  /** Hands the chosen experience to the flow; nothing happens before a choice. */
  fun onNextButtonClicked() {
    val experience = selectedExperience.value ?: return
    logger.log(Event.EventFactory.clickEvent("next"))
    _events.post(experience)
  }

  val isNotEditing = flowOf(!isEditing)
  val showsSubtitle = flowOf(!isEditing)
  /**
   * The weight rises from 0.5 to 0.6 once any option is chosen.
   */
  val experienceWeight = hasSelection.map { if (it) 0.6f else 0.5f }
  override val screenName: String
    get() = "portfolio_jar_create_invest_xp"
}
