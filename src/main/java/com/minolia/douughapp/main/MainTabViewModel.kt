package com.minolia.douughapp.main

import android.app.Application
import app.sdk.AgreementState
import app.sdk.ApprovedSignUp
import app.sdk.FlagStore
import app.sdk.NavigationItem
import app.sdk.ResourceViewModel
import app.sdk.SessionManager
import app.sdk.TabKind
import app.sdk.TabRequest
import coil.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The bottom tabs' state: which tab is asked for (starting from the tab the host was opened on),
 * the tab list built from the signed-in user, and whether back should return to the home tab.
 */
class MainTabViewModel(
    application: Application,
    defaultTab: Tab,
    private val sessionManager: SessionManager,
    val featureFlags: FlagStore,
    val imageLoader: ImageLoader,
) : ResourceViewModel(application) {

    /** The tab a host is opened on; the jars tabs open the jars tab on their page. */
    enum class Tab { HOME, EXPLORE, PULSE, STASH_JARS, GROW_JARS, PROFILE }

    private val requests = MutableStateFlow(
        when (defaultTab) {
            Tab.HOME -> TabRequest.Navigate(TabKind.HOME)
            Tab.EXPLORE -> TabRequest.Navigate(TabKind.EXPLORE)
            Tab.PULSE -> TabRequest.Navigate(TabKind.PULSE)
            Tab.STASH_JARS -> TabRequest.OpenJars(TabRequest.JarsPage.STASH)
            Tab.GROW_JARS -> TabRequest.OpenJars(TabRequest.JarsPage.GROW)
            Tab.PROFILE -> TabRequest.Navigate(TabKind.PROFILE)
        },
    )
    val currentRequest: StateFlow<TabRequest> = requests
    val tabRequests: Flow<TabRequest> = requests

    /** The host's reset flag; ResetFlagAction clears it. */
    val resetFlag = MutableStateFlow(false)

    /** True while a screen is open above the tabs (set by MainTabBackStackListener). */
    val overlayOpen = MutableStateFlow(false)

    /** Back is taken over, to return to the home tab, only on another tab with nothing above. */
    val backEnabled: Flow<Boolean> =
        combine(overlayOpen, requests) { overlay, request -> !overlay && request.tab != TabKind.HOME }

    /** The signed-in approved user on each session change, from which the tab list is built. */
    val tabItems: Flow<Any?> = FilterIsInstanceFlow(TabStateMapFlow(sessionManager.state))

    /** A new picture for the profile tab (MainTabFragment posts the shared profile picture URL). */
    val profileItemUpdates = MutableSharedFlow<NavigationItem.ProfileItem>(extraBufferCapacity = 1)
    val profileItems: Flow<NavigationItem.ProfileItem> = profileItemUpdates

    val currentUser: ApprovedSignUp? get() = sessionManager.currentUser as? ApprovedSignUp

    fun navigate(request: TabRequest) {
        requests.value = request
    }

    fun text(resId: Int): String = getStringRes(resId)

    /** The profile tab: the user's name over their picture. */
    fun accountTab(user: AgreementState): NavigationItem.ProfileItem =
        NavigationItem.ProfileItem(profileName(user), (user as? ApprovedSignUp)?.profilePictureUrl)

    fun profileItemFor(profilePictureUrl: String?): NavigationItem.ProfileItem =
        NavigationItem.ProfileItem(currentUser?.let { profileName(it) } ?: "", profilePictureUrl)

    private fun profileName(user: AgreementState): String =
        (user as? ApprovedSignUp)?.profile?.name?.firstName ?: user.title
}
