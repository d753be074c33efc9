/*
 * Backs the portfolio-jar details screen. The constructor takes the jar's name, image, chosen
 * portfolio and optional goal, and the name, sustainability and risk are exposed as one-value
 * flows. The holdings chart and goal warning are computed lazily, once, on first read. createJar
 * logs a click and loads the repository's creation flow into portfolioState. Its loading, errors
 * and source feed repository, createError and jarDetails. onLearnMoreClicked sends the portfolio's
 * url through jars when one exists.
 */
package app.sdk

import android.app.Application
import com.minolia.api.portfolios.json.PortfolioMetadataResponse
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class CreateJarPortfolioDetailsViewModel(
  application: Application,
  private val jarsRepository: JarsRepository,
  private val jarName: String,
  private val jarImageType: ImageOption,
  private val portfolio: JarDetailsResponse,
  private val goalAmount: CurrencyAmount?,
  private val goalDate: LocalDate?,
  logger: Logger4,
) : BaseViewModel(application, logger) {

  /**
   * Holds the creation request's state in viewModelScope. repository, createError and jarDetails
   * are views of it, so they reflect only what createJar loads.
   */
  private val portfolioState = StateHolder<Jar>(scope = this.viewModelScope)

  val threshold = flowOf(0.9f)

  val portfolioName = flowOf(portfolio.name)

  /** Whether the portfolio is a sustainable one (the name shows a tick). */
  val portfolioId = flowOf(portfolio.sustainable)

  val portfolioType = flowOf(portfolio.risk)

  /**
   * A getter, so each read builds a new flowOf, but every one of them carries the same cached list
   * from the lazy.
   */
  val portfolioHelper get() = flowOf(portfolioHelperLazy.value)
  private val portfolioHelperLazy = lazy {
    // One chart segment per holding, in order; colours cycle through the palette.
    val colors = listOf(R.color.everest, R.color.candy, R.color.night).map { getColor(it) }
    // Items that are not Holding are dropped before indexing, so index counts only holdings. With
    // three palette colours, the fourth holding (index 3) reuses the first colour, since 3 % 3 =
    // 0.
    portfolio.holdings.filterIsInstance<PortfolioMetadataResponse.Holding>().mapIndexed { index, holding ->
      PortfolioJarChartSegment(holding.description, NumberFormatter.format(holding.target, 0, 4), holding.target, colors[index % colors.size])
    }
  }

  val goalWarning get() = flowOf(goalWarningLazy.value)
  private val goalWarningLazy = lazy {
    // Example: an amount with a null date picks the no-date text. With both set, resId is null, so
    // goalWarning emits null.
    val resId = when {
      goalAmount == null && goalDate == null ->
        R.string.create_jar_portfolio_details_warning_no_goal_amount_or_date
      goalAmount == null -> R.string.create_jar_portfolio_details_warning_no_goal_amount
      goalDate == null -> R.string.create_jar_portfolio_details_warning_no_goal_date
      else -> null
    }
    // The looked-up text is cached by the lazy, so later reads return the string as first loaded.
    resId?.let { getString(it) }
  }

  /** The portfolio's fact sheet to open. */
  private val jarsState = FlowFieldUtils.createChannel<String>()
  val jars = jarsState

  val repository = portfolioState.loading

  /**
   * Any non-null error maps to the same fixed message; a null error stays null.
   */
  val createError =
    portfolioState.errors.map { error ->
      error?.let { getString(R.string.create_jar_portfolio_details_create_jar_error) }
    }

  /** The created jar's id. */
  val jarDetails = portfolioState.source.map { it.id }

  /** The screen's next and learn-more buttons. */
  val confirmJar: (Lifecycle) -> Unit = { createJar() }
  /**
   * Both lambdas ignore their Lifecycle argument and just forward to createJar and
   * onLearnMoreClicked.
   */
  val openJar: (Lifecycle) -> Unit = { onLearnMoreClicked() }

  fun onLearnMoreClicked() {
    // A portfolio with a null url makes the click do nothing.
    portfolio.url?.let { jarsState.tryEmit(it) }
  }

  /** Creates the portfolio jar with the flow's name, image and goal. */
  fun createJar() {
    // The click is logged before the request is built, so it is recorded even when creation then
    // fails.
    logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("create_jar"))
    // checkNotNull throws IllegalStateException when the portfolio has no id, before anything is
    // loaded. The cast changes only the static type, so the flow's element type is not checked
    // here.
    @Suppress("UNCHECKED_CAST")
    portfolioState.load(
      jarsRepository.getJarValueFlow(jarName, checkNotNull(portfolio.id), jarImageType, goalAmount, goalDate)
        as kotlinx.coroutines.flow.Flow<Resource<Jar>>
    )
  }

  override val screenName: String get() = "portfolio_jar_portfolio_makeup"
}
