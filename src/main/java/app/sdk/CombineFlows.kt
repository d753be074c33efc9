/*
 * Merges an array of flows into a single flow of home-tab section lists. collect passes four
 * things to ViewModelScopeProvider.collectWithContext: a factory for a null-filled array sized to
 * the flow count, a transform callback, the downstream collector and the source flows. Each time
 * the callback runs, it reads the array slots by position, casts them and emits the
 * HomeTabSectionCombiner result.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CombineFlows<T>(
    private val flows: Array<Flow<T>>,
    private val transform: HomeTabSectionCombiner
) : Flow<List<HomeTabSection>> {
    override suspend fun collect(collector: FlowCollector<List<HomeTabSection>>) {

        // Slot order is fixed: indexes 0 to 5 must hold birthday, portfolio, bond, bank interest,
        // goal and jar values. Values needs at least six entries, and a null slot is passed to the
        // combiner as null.
        return ViewModelScopeProvider.collectWithContext(factory = {
            arrayOfNulls<Any>(flows.size)
        }, transform = { nextCollector: FlowCollector<List<HomeTabSection>>, values: Array<Any?>
            ->
            nextCollector.emit(
                transform(
                    values[0] as List<HomeTabSection.BirthdaySection>?,
                    values[1] as HomeTabSection.PortfolioSection?,
                    values[2] as List<HomeTabSection.BondSection>?,
                    values[3] as List<HomeTabSection.BankInterestSection>?,
                    values[4] as List<HomeTabSection.GoalSection>?,
                    values[5] as List<HomeTabSection.JarSection>?
                )
            )
        }, collector, flows)
    }
}

private typealias HomeTabSectionCombiner = suspend (
        List<HomeTabSection.BirthdaySection>?,
        HomeTabSection.PortfolioSection?,
        List<HomeTabSection.BondSection>?,
        List<HomeTabSection.BankInterestSection>?,
        List<HomeTabSection.GoalSection>?,
        List<HomeTabSection.JarSection>?
) -> List<HomeTabSection>
