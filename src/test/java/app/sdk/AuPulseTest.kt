package app.sdk

import androidx.lifecycle.viewModelScope
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest
import com.minolia.api.pnpl.json.PnplTransferRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** AU pulse, the net position: its view model on the API stand-in. */
class AuPulseTest : StandInTest() {
    private val flags = flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED, FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED)

    /** No featured ETF chosen. */
    private val noFeaturedEtf = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, _, _ ->
        flowOf(Resource.Success(null))
    } as ItemRepository


    @Test
    fun netPositionAddsTheJarsTheUsWalletAndLinkedAccountsLessPayLater() {
        val instruments = instrumentRepository(flags)
        runBlocking {
            val jar = instruments.getTradingJar(CachePolicy.READ_THROUGH).first { it !is Resource.Loading }.data!!
            val spending = api(AccountsApi::class.java).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "100.00", false))
            // 200 borrowed on pay later and paid into the spending account: the jar's balance is then the credit left, 800.
            val plan = api(PnplApi::class.java).createRepaymentPlan(PnplRepaymentPlanRequest(CurrencyAmountBody(200.0, "AUD", "currency"))).body
            val account = PnplTransferRequest.TransferTarget(spending.id, "account")
            api(PnplApi::class.java).submitTransfer(PnplTransferRequest(account, account, plan.id))
        }
        val viewModel = AuPulseViewModel(app, coil.ImageLoader(app), flags, accountsRepository(), pnplRepository(flags), instruments,
            SyncRepository(api(ForexApi::class.java), RemoteStore(clock), TradingJarCache(clock)), noFeaturedEtf, sessions, app.getSharedPreferences("pulse", 0), logger)
        val texts = mutableMapOf<String, CharSequence>()
        var rows = emptyList<PulseItem>()
        viewModel.viewModelScope.launch { viewModel.netPositionText.collect { texts["net"] = it } }
        viewModel.viewModelScope.launch { viewModel.totalAssetsText.collect { texts["assets"] = it } }
        viewModel.viewModelScope.launch { viewModel.totalLiabilitiesText.collect { texts["liabilities"] = it } }
        viewModel.viewModelScope.launch { viewModel.breakdownSections.collect { rows = it } }
        viewModel.start()
        idleUntil { texts.size == 3 && rows.isNotEmpty() }
        // The stand-in's user: the spending account (with the 200 borrowed), the 100.00 in the US wallet (at the
        // stand-in's rates) and the linked bank as assets, the 200 owed on pay later as the liability.
        assertEquals(mapOf("assets" to "$7,333.81", "liabilities" to "-$200.00", "net" to "$7,133.81"), texts.mapValues { it.value.toString() })
        assertEquals(listOf("Liabilities", "Investments", "Cash"), rows.map { (it as AccountGroupRow).title.toString() })
        viewModel.onCategoryClicked(AccountType.CASH)
        idleUntil { rows.size > 3 }
        val cash = rows.drop(3).map { (it as AccountListItem).title.toString() }
        assertEquals(listOf("Spend jar", "US wallet"), cash.takeLast(2))
    }
}
