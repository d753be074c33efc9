/*
 * Tests MainTabViewModel on its own, built with a starting tab, the shared SessionManager, a test
 * flag store and a coil ImageLoader. The first test reads currentRequest and takes the first value
 * of backEnabled as overlayOpen and the current tab change. The second starts a session whose user
 * has a picture URL. It then collects TabListFlow after each flag change and checks the tab order
 * and titles.
 */
package com.minolia.douughapp.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.sdk.ActivationStep
import app.sdk.AgreementState
import app.sdk.ApprovedSignUp
import app.sdk.CompleteUserProfile
import app.sdk.FeatureFlag
import app.sdk.FlagStore
import app.sdk.NavigationItem
import app.sdk.ProgressState
import app.sdk.ProvidedStatus
import app.sdk.SessionManager
import app.sdk.TabKind
import app.sdk.TabRequest
import app.sdk.UserVerification
import coil.ImageLoader
import com.minolia.douughapp.main.MainTabViewModel.Tab
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tab host's first tab, its back rule and its tab list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainTabRulesTest {
    /**
     * The flag store reads this set on every call, so flags added during a test show up in the
     * next list collected.
     */
    private val enabledFlags = mutableSetOf<FeatureFlag>()
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag in enabledFlags
        override fun close() = Unit
    }
    private val sessionManager = SessionManager()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Builds a new view model on each call, with an ImageLoader on the test application.
     */
    private fun viewModel(tab: Tab) = MainTabViewModel(app, tab, sessionManager, flags, ImageLoader(app))

    @Test
    fun theHostOpensOnItsTabAndBackReturnsHomeOnlyWithNothingAbove() = runBlocking {
        val viewModel = viewModel(Tab.GROW_JARS)
        // GROW_JARS starts as an OpenJars request for the GROW page, and that request belongs to
        // the JARS tab.
        assertEquals(TabRequest.OpenJars(TabRequest.JarsPage.GROW), viewModel.currentRequest.value)
        assertEquals(TabKind.JARS, viewModel.currentRequest.value.tab)
        // Back is on for a non-home tab with nothing over it; an open overlay turns it off, and so
        // does being on HOME.
        assertTrue(viewModel.backEnabled.first())
        viewModel.overlayOpen.value = true
        assertFalse(viewModel.backEnabled.first())
        viewModel.overlayOpen.value = false
        viewModel.navigate(TabRequest.Navigate(TabKind.HOME))
        assertFalse(viewModel.backEnabled.first())
    }

    @Test
    fun theTabsFollowTheUsBaseAndPortfolioFlagsWithTheUserLast() = runBlocking {
        val user: AgreementState = ApprovedSignUp(
            "u1", "u1@example.com", "https://pictures.example/u1.png", UserVerification(true, true, true, true, true, true), true,
            CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
            null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true,
        )
        // The session must exist before the view model is built; its picture URL becomes the
        // profile tab's subtitle.
        sessionManager.startSession(user, ActivationStep.FINISHED, true)
        val viewModel = viewModel(Tab.HOME)

        // A new TabListFlow each time; first() takes the list as the flags stand when it is
        // collected.
        val threeTabs = TabListFlow(viewModel.tabItems, viewModel).first()
        assertEquals(listOf(TabKind.HOME, TabKind.EXPLORE, TabKind.PROFILE), threeTabs.map { it.navTarget })
        val profile = threeTabs.last() as NavigationItem.ProfileItem
        assertEquals("https://pictures.example/u1.png", profile.subtitle)

        enabledFlags += FeatureFlag.IS_US_BASE_ENABLED
        val fourTabs = TabListFlow(viewModel.tabItems, viewModel).first()
        // With the US base flag, EXPLORE gives way to PULSE and JARS, making four tabs with
        // PROFILE still last.
        assertEquals(listOf(TabKind.HOME, TabKind.PULSE, TabKind.JARS, TabKind.PROFILE), fourTabs.map { it.navTarget })
        assertEquals("Savings", (fourTabs[2] as NavigationItem.TitledItem).title)
        enabledFlags += FeatureFlag.IS_PORTFOLIO_JARS_ENABLED
        // The portfolio flag renames the third tab from "Savings" to "Jars".
        assertEquals("Jars", (TabListFlow(viewModel.tabItems, viewModel).first()[2] as NavigationItem.TitledItem).title)
    }
}
