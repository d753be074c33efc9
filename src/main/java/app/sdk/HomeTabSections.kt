package app.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.minolia.douughapp.R

/** The home tab's sections, in their default display order. */
enum class FeatureSource {
    AU_OVERVIEW, TODO_LIST, AU_TODO_LIST, US_SPENDING_JAR, PAY_LATER_BANNER, AU_SPEND_JAR, PNPL_JAR, BILLS_JAR,
    CRYPTO_JAR, PORTFOLIO_JARS, JARS, INVEST_JAR, FEATURED_ETFS, STOCKS_JAR, LINKED_ACCOUNTS, AU_COMING_SOON, ACADEMY,
}

/** One home section: waiting for its data (shown as a placeholder), or ready with it. */
sealed class SectionState<out T>(@JvmField val source: FeatureSource) {
    class Pending(source: FeatureSource) : SectionState<Nothing>(source)

    class Ready<out T>(source: FeatureSource, @JvmField val data: T) : SectionState<T>(source)
}

/** The promotion card the home tab shows above its sections. */
enum class HomePromotion { PORTFOLIO_JAR, ROUND_UP }

/** The section, when its feature is on for this user. */
fun SectionState<Any>?.toHomeItem(viewModel: HomeTabViewModel): SectionState<Any>? =
    this?.takeIf { viewModel.isSectionEnabled(it.source) }

/** The pay-later banner, while pay later is on and the user's plan is known. */
fun SectionState<Any>.toPayLaterItem(banner: Resource<PaymentMethod2>, viewModel: HomeTabViewModel): SectionState<Any>? {
    val plan = banner.data ?: return null
    return if (viewModel.isPnplEnabled()) SectionState.Ready(source, plan) else null
}

/** The to-do list the user hasn't hidden: the AU list once it has loaded, else the other one; none once all is done. */
@Suppress("UNUSED_PARAMETER")
fun todoSection(todoList: SectionState<Any>, auTodoList: SectionState<Any>, isHidden: Boolean, logger: Logger): SectionState<Any>? =
    when {
        isHidden -> null
        auTodoList is SectionState.Ready -> auTodoList
        else -> todoList
    }?.takeUnless { it is SectionState.Ready && (it.data as? List<*>)?.isEmpty() == true }

/** The portfolio jars among the user's jars. */
@Suppress("UNUSED_PARAMETER")
fun JarListState.toPortfolioJars(viewModel: HomeTabViewModel): List<Jar.PortfolioJar> = jars.filterIsInstance<Jar.PortfolioJar>()

/** The section, ready with the portfolio jars once they have loaded. */
fun MutableStateFlow<SectionState<Any>>.combineSection(portfolio: Flow<List<Jar.PortfolioJar>>): Flow<SectionState<Any>?> =
    combine(this, portfolio.map<List<Jar.PortfolioJar>, List<Jar.PortfolioJar>?> { it }.onStart { emit(null) }) { section, jars ->
        if (jars == null) section else SectionState.Ready(section.source, jars)
    }

/**
 * The promotion to show: the portfolio jar one while the user has no portfolio jar, then the round-up one while
 * there are no round-ups; none while the to-do list shows or once dismissed.
 */
fun homePromotion(
    portfolio: List<Jar.PortfolioJar>,
    roundUps: List<RoundUp>?,
    roundUpDismissed: Boolean,
    portfolioDismissed: Boolean,
    todo: SectionState<Any>?,
): HomePromotion? = when {
    todo != null -> null
    !portfolioDismissed && portfolio.isEmpty() -> HomePromotion.PORTFOLIO_JAR
    !roundUpDismissed && roundUps.isNullOrEmpty() -> HomePromotion.ROUND_UP
    else -> null
}

/**
 * The order of the home sections: as the user last arranged them (names joined by "|"), names this version doesn't
 * know dropped and sections the saved order lacks after it in the display order; the display order until then.
 */
@Suppress("UnusedReceiverParameter")
fun ItemSource.homeSectionOrder(preferences: SharedPreferences): List<FeatureSource> {
    val saved = preferences.getString("home_section_order", null).orEmpty().split("|")
        .mapNotNull { name -> FeatureSource.entries.firstOrNull { it.name == name } }
    return (saved + FeatureSource.entries).distinct()
}

/** The sections that show, in this order. */
fun List<FeatureSource>.arrange(sections: List<SectionState<Any>?>): List<SectionState<Any>> =
    sections.filterNotNull().sortedBy { indexOf(it.source) }

/** The new-salary prompt, for a deposit the sweeper has detected and that has no sweep yet. */
fun PreferenceRequest.toSalaryPrompt(viewModel: HomeTabViewModel): AlertPromptData {
    val deposit = this
    return AlertPromptData(
        badgeText = viewModel.getString(R.string.home_new_salary_badge),
        badgeIconRes = R.drawable.ic_notification_icon,
        message = viewModel.getString(R.string.home_new_salary_message, deposit.balance.formatWithSymbol(), deposit.name),
        positiveText = viewModel.getString(R.string.home_new_salary_positive),
        negativeText = viewModel.getString(R.string.home_new_salary_negative),
    )
}

/** When the account's card was ordered (issued, or ordered as a replacement). */
val AccountItem.cardOrderedOn: java.time.LocalDate? get() = card?.orderedOn

/** Whether the account's card is activated: a card still to be activated (inactive) is not. */
val AccountItem.isCardActivated: Boolean get() = card?.status != CardStatus.INACTIVE
