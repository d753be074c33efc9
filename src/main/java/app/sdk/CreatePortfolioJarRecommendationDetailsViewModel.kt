package app.sdk

import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.map

internal class CreatePortfolioJarRecommendationDetailsViewModel(
  application: Application,
  private val jarsRepository: JarsRepository,
  private val jarName: String,
  private val jarImageType: ImageOption,
  private val portfolio: Router,
  private val goalAmount: CurrencyAmount?,
  private val goalDate: LocalDate?,
  logger: Logger2,
) : BaseViewModel(application, logger) {

  private val portfolioState = StateHolder<Jar>(scope = this.viewModelScope)

  private val thresholdLazy = lazy { 0.9f }
  private val threshold: Float get() = thresholdLazy.value

  /**
   * Portfolio values are read from the router once, on first access, then cached.
   */
  val portfolioName: String get() = portfolioNameLazy.value
  private val portfolioNameLazy = lazy { portfolio.portfolioName }

  val portfolioId: String get() = portfolioIdLazy.value
  private val portfolioIdLazy = lazy { portfolio.portfolioId }

  val portfolioType get() = portfolioTypeLazy.value
  private val portfolioTypeLazy = lazy { portfolio.portfolioType }

  val portfolioHelper get() = portfolioHelperLazy.value
  /**
   * Built on first read, not at construction; the view model's context must be a ContextWrapper or
   * the cast throws.
   */
  private val portfolioHelperLazy = lazy {
    createLegendItems(portfolio, context as ContextWrapper)
  }

  val goalWarning: String? get() = goalWarningLazy.value
  /**
   * Null only when both a goal amount and a goal date are given; otherwise picks the message for
   * whichever is missing.
   */
  private val goalWarningLazy = lazy {
    val resId = when {
      // Checked first, because either single-null branch below would also match when both are
      // missing.
      goalAmount == null && goalDate == null ->
        R.string.create_jar_portfolio_details_warning_no_goal_amount_or_date
      goalAmount == null -> R.string.create_jar_portfolio_details_warning_no_goal_amount
      goalDate == null -> R.string.create_jar_portfolio_details_warning_no_goal_date
      else -> null
    }
    resId?.let { getString(it) }
  }

  private val jarsState = newStateFlow()
  val jarsFlow = jarsState

  val repositoryFlow = portfolioState.flow

  val createErrorState =
    portfolioState.errors.stateInViewModel(
      this,
      logger,
      getString(R.string.create_jar_portfolio_details_create_jar_error)
    )

  val jarDetailsFlow =
    portfolioState.jarIdSource
      .map { it.id }
      .stateIn(scope = this.viewModelScope)

  override val screenName: String get() = "portfolio_jar_portfolio_makeup"
}
