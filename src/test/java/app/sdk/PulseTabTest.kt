/*
 * Builds PulseTabViewModel over the base class's currencies, clock and accounts repository, with
 * flags that enable the net-worth summary, and checks the rows and totals it emits for the seeded
 * user. Each test starts collectors in viewModelScope before onStart, then uses idleUntil to wait
 * until the emitted rows reach the expected shape. The cash group is expanded with
 * onCategoryClicked, and the second test links a bank through onPlaidLinkSuccess and reads the
 * reordered group.
 */
package app.sdk

import androidx.lifecycle.viewModelScope
import com.plaid.link.result.LinkInstitution
import com.plaid.link.result.LinkSuccess
import com.plaid.link.result.LinkSuccessMetadata
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test

/** The pulse tab: its view model on the API stand-in. */
class PulseTabTest : StandInTest() {
    /**
     * Built by flagsOn with IS_PULSE_NET_WORTH_SUMMARY_ENABLED; the same store goes to the jars
     * repository and to the view model.
     */
    private val flags = flagsOn(FeatureFlag.IS_PULSE_NET_WORTH_SUMMARY_ENABLED)

    /**
     * Each call builds a new view model; the tutorial manager and the view model share the one
     * pulse preferences file.
     */
    private fun viewModel(): PulseTabViewModel {
        val preferences = app.getSharedPreferences("pulse", 0)
        return PulseTabViewModel(app, currencies, coil.ImageLoader(app), clock, jarPortfolioRepository(flags), UserReportRepository(app, api(InsightsApi::class.java),
            InsightsReportCache(clock), InsightReportCache(clock), currencies), accountsRepository(), flags, TutorialManager(preferences), PlaidHandlerFactory(app),
            preferences, logger)
    }


    @Test
    fun pulseShowsTheNetWorthAndTheCashGroupWithTheLinkedBankAndTheSpendingAccount() {
        val viewModel = viewModel()
        val rows = mutableListOf<List<PulseItem>>()
        val summaries = mutableListOf<PulseTotalWorthSummaryItem>()
        // The collectors start before onStart, so the first rows and summary are caught.
        viewModel.viewModelScope.launch { viewModel.connectedAccountItems.collect { rows += it } }
        viewModel.viewModelScope.launch { viewModel.summary.collect { summaries += it } }
        viewModel.onStart()
        idleUntil { summaries.isNotEmpty() }
        // The stand-in's user: A$5,000 at the linked bank, A$2,233.81 in spending, no jars and no debts.
        assertEquals(listOf("$7.23K", "$7.23K", "$0"), summaries.last().let { listOf(it.totalNetWorth, it.totalAssets, it.totalLiabilities) }.map { it.toString() })
        // Each account type has its row, in a fixed order; only cash has accounts.
        assertEquals(AccountType.values().toList(), rows.last().map { (it as AccountGroupRow).type })
        // The cash group's balance is the two accounts added together: 5,000.00 + 2,233.81 =
        // 7,233.81, which the summary shortens to 7.23K.
        assertEquals("$7,233.81", (rows.last()[0] as AccountGroupRow).balanceText.toString())

        viewModel.onCategoryClicked(AccountType.CASH)
        // Expanding adds the cash header and account rows, so the list grows past five rows.
        idleUntil { rows.last().size > 5 }
        // takeWhile stops at the first group row of another type, leaving the cash group row and
        // what it expands to.
        val cash = rows.last().takeWhile { it !is AccountGroupRow || it.type == AccountType.CASH }
        assertEquals(listOf("Cash", "Linked bank", "Linked Bank", "Minolia", "Spending", "Savings jars"), cash.map {
            when (it) {
                is AccountGroupRow -> it.title
                is AccountHeaderRow -> it.title
                is AccountListItem -> it.title
            }.toString()
        })
        // The third row of the cash group is the linked bank's one account, last in its section.
        val linked = cash[2] as AccountListItem
        assertEquals("$5,000.00" to ListPosition.BOTTOM, linked.balanceText.toString() to linked.position)
    }

    @Test
    fun aBankLinkedFromThePulseTabListsItsAccountWithTheBanksInNameOrder() {
        val viewModel = viewModel()
        val rows = mutableListOf<List<PulseItem>>()
        viewModel.viewModelScope.launch { viewModel.connectedAccountItems.collect { rows += it } }
        viewModel.onStart()
        viewModel.onCategoryClicked(AccountType.CASH)
        // orEmpty covers the time before the first emission.
        idleUntil { rows.lastOrNull().orEmpty().size > 5 }
        // The public token and metadata name the institution that the test then expects as a
        // header.
        viewModel.onPlaidLinkSuccess(LinkSuccess("public-sandbox", LinkSuccessMetadata(LinkInstitution("ins_1", "Acme Bank"), emptyList(), "session",
            """{"institution":{"name":"Acme Bank","institution_id":"ins_1"}}""")))
        idleUntil { rows.last().any { it is AccountHeaderRow && it.title == "Acme Bank" } }
        val cash = rows.last().takeWhile { it !is AccountGroupRow || it.type == AccountType.CASH }
        // Banks in the order of their names, each bank's one account last in its group; the new account holds nothing yet.
        assertEquals(listOf("Cash", "Acme Bank", "Acme Bank Account", "Linked bank", "Linked Bank"), cash.take(5).map {
            when (it) {
                is AccountGroupRow -> it.title
                is AccountHeaderRow -> it.title
                is AccountListItem -> it.title
            }.toString()
        })
        // Each bank's single account is marked BOTTOM of its section.
        assertEquals(listOf(ListPosition.BOTTOM, ListPosition.BOTTOM), listOf(cash[2], cash[4]).map { (it as AccountListItem).position })
        // The cash total is unchanged because the new account holds nothing.
        assertEquals("$7,233.81", (cash[0] as AccountGroupRow).balanceText.toString())
    }
}
