package com.minolia.douughapp.start

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.sdk.AccountsApi
import app.sdk.CreateAppLockRootFragment
import app.sdk.DepositGroupApi
import app.sdk.DepositSweeperHistoryDetailsFragment
import app.sdk.DepositSweeperOverviewFragment
import app.sdk.IconTypeSettings
import app.sdk.ImageOption
import app.sdk.JarApi
import app.sdk.LoginRootFragment
import app.sdk.SalarySweeperPreferencesApi
import app.sdk.SdkUtils
import app.sdk.SessionManager
import app.sdk.SplashFragment
import com.minolia.api.accounts.json.FundAccountRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositGroupRequestBody
import com.minolia.api.depositsweeper.json.CreateDepositSweeperPreferenceItemRequestBody
import com.minolia.api.jars.json.CreateJarRequestBody
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Autopilot jobs from the start, on a stand-in of their own (their sweeps move the user's money). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AutopilotStartTest : StartHostTest() {
    private val sessionManager get() = GlobalContext.get().get<SessionManager>()

    /** AUTO-05: a swept deposit in the deposit sweeper's history opens its details: what stayed in spending and what went to the jar. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aSweptDepositInTheSweepersHistoryOpensItsDetails() {
        logIn()
        val scope = SdkUtils.getScopeFromState(sessionManager)
        runBlocking {
            // A quarter of each "Transfer from" deposit goes to a new jar; one such deposit of $200 comes in.
            val jar = scope.get<JarApi>().createStashJar(CreateJarRequestBody("Holiday", IconTypeSettings.getTypeName(ImageOption.VACATION), null, null)).body
            val group = scope.get<DepositGroupApi>().createDepositGroup(CreateDepositGroupRequestBody("Transfer from", "salary", "active", null, null, null)).body()!!
            scope.get<SalarySweeperPreferencesApi>().createDepositSweeperPreferences(listOf(CreateDepositSweeperPreferenceItemRequestBody("25", 0, jar.accountId!!, group.id, 0f)))
            val accounts = scope.get<AccountsApi>()
            val bank = accounts.getAccountsByProvider(100, "pfm", "active").body.results!!.first()
            accounts.fundAccount(accounts.getAccounts(100, "banking", "active").body.results!!.first().id, FundAccountRequestBody(bank.id, "200.00"))
        }
        activity.appCoordinator.send(CoordinatorAction.DepositSweeperHome)
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        fun texts() = screen()!!.requireView().all().filterIsInstance<TextView>().filter { it.isShown }
        fun tapText(part: String) = texts().filter { it.text.contains(part) }
            .mapNotNull { generateSequence<View>(it) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }.firstOrNull()?.performClick()
            ?: error(texts().joinToString { it.text.toString() })
        idleUntil { (screen() as? DepositSweeperOverviewFragment)?.view?.findViewWithText("History") != null }
        tapText("History")
        idleUntil { texts().any { it.text.startsWith("$200") } }
        tapText("$200")
        idleUntil { (screen() as? DepositSweeperHistoryDetailsFragment)?.view?.findViewWithText("Holiday") != null }
        val amounts = texts().map { it.text.toString() }.toList()
        assertTrue("${screen()}: $amounts", amounts.any { it.startsWith("$150") } && amounts.any { it.startsWith("$50") })
    }

    private fun View.findViewWithText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
        else -> null
    }
}
