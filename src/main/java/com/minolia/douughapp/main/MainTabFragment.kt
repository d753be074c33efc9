/*
 * Hosts the bottom tab bar and shows one child fragment per tab kind inside a container view.
 * Requests from MainTabViewModel drive the switch: a collector finds the child by its tag or
 * creates it, detaches the previous child, attaches or adds the new one, then selects the matching
 * tab. Tab-bar taps go the other way and become navigate requests, while TabBuilder rebuilds the
 * tab widgets into a list that the request collector also reads. View references are set in
 * onViewCreated and cleared in onDestroyView, so the tab helpers only work while the view exists.
 */
package com.minolia.douughapp.main

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.home.view.AnimatedHomeTabIconView
import com.minolia.douughapp.widget.profilepicture.ProfilePictureImageView
import com.google.android.material.tabs.TabLayout
import app.sdk.BaseFragment
import app.sdk.EmptyViewModel
import app.sdk.ExploreStocksFragment
import app.sdk.HomeTabFragment
import app.sdk.JarsTabFragment
import app.sdk.JarsTabViewModel
import app.sdk.MainTabBackStackListener
import app.sdk.NavigationItem
import app.sdk.ProfileTabFragment
import app.sdk.PulseTabFragment
import app.sdk.ScrollToTopable
import app.sdk.TabKind
import com.minolia.douughapp.main.TabListFlow
import app.sdk.TabRequest
import app.sdk.collectWithLifecycleInView
import app.sdk.hideKeyboard
import app.sdk.performHapticTick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainTabFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.frag_main_tabs, container, false)
    }

    private var fragmentContainer: ViewGroup? = null
    var tabLayout: TabLayout? = null
    private var tabsContainer: ViewGroup? = null

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // Only the tab bar container takes the bottom inset; before the view is created,
        // tabsContainer is null and nothing changes.
        tabsContainer?.updatePadding(bottom = insets.bottom)
    }

    private val sharedViewModel: EmptyViewModel by activityViewModels()

    /**
     * Each builder stores the Tab ordinal under "default_destination", and mainViewModel reads it
     * back by index, so reordering the Tab constants changes which tab stored arguments open.
     */
    object TabFactory {
        @JvmStatic
        fun newExploreTab() = create(MainTabViewModel.Tab.EXPLORE)

        @JvmStatic
        fun newGrowJarsTab() = create(MainTabViewModel.Tab.GROW_JARS)

        @JvmStatic
        fun newHomeTab() = create(MainTabViewModel.Tab.HOME)

        @JvmStatic
        fun newProfileTab() = create(MainTabViewModel.Tab.PROFILE)

        @JvmStatic
        fun newPulseTab() = create(MainTabViewModel.Tab.PULSE)

        @JvmStatic
        fun newStashJarsTab() = create(MainTabViewModel.Tab.STASH_JARS)

        @JvmStatic
        fun create(defaultDestination: MainTabViewModel.Tab) = MainTabFragment().apply {
            arguments = Bundle().apply {
                putInt("default_destination", defaultDestination.ordinal)
            }
        }
    }

    /**
     * A missing "default_destination" falls back to index 0, the first declared Tab constant.
     */
    val mainViewModel: MainTabViewModel by viewModel {
        parametersOf(
            MainTabViewModel.Tab.values()[requireArguments().getInt("default_destination", DEFAULT_INDEX)]
        )
    }

    /**
     * Starts enabled, then follows backEnabled; while enabled, back navigates to HOME instead of
     * passing on.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.navigate(TabRequest.Navigate(TabKind.HOME))
        }
    }

    /**
     * Sets the title and animated icon, then loads the picture from the item's subtitle, passing
     * ProfileBackgroundAction so that the icon background can be swapped to the profile drawable.
     */
    fun bindTab(view: View, item: NavigationItem.ProfileItem) {
        val iconView = view.findViewById<AnimatedHomeTabIconView>(R.id.icon_background)
        view.findViewById<TextView>(R.id.text).text = item.title
        iconView.setAnimation(item.iconResId)
        view.findViewById<ProfilePictureImageView>(R.id.icon).loadImage(
            lifecycleScope,
            item.subtitle,
            mainViewModel.imageLoader,
            null,
            ProfileBackgroundAction(iconView)
        )

    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        view?.hideKeyboard()
    }

    private val backStackListener = MainTabBackStackListener(this)

    /**
     * Throws IllegalStateException once onDestroyView has cleared fragmentContainer.
     */
    val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(
            checkNotNull(fragmentContainer).id
        )

    private inner class FabOnTabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            with(mainViewModel) {
                // Tab ids are TabKind ordinals, because TabBuilder sets them from
                // navTarget.ordinal. The check skips a request when the tab is already current,
                // for example when the request collector's own selectTab calls back here.
                if (currentRequest.value.tab.ordinal != tab.id) {
                    navigate(
                        TabRequest.Navigate(
                            TabKind.values()[tab.id]
                        )
                    )
                }
            }

            // always play tick feedback
            checkNotNull(tabLayout).performHapticTick()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // always play tick feedback
            checkNotNull(tabLayout).performHapticTick()
            // Only children that implement ScrollToTopable react to a reselect; for any other
            // child it just plays the tick.
            val fragment = currentFragment

            if (fragment is ScrollToTopable) {
                fragment.scrollToTop()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentContainer = view.findViewById<ViewGroup>(R.id.fragment_container)
        tabLayout = view.findViewById<TabLayout>(R.id.tabs)
        tabsContainer = view.findViewById<ViewGroup>(R.id.tabs_container)

        checkNotNull(tabLayout).addOnTabSelectedListener(FabOnTabSelectedListener())

        collectWithLifecycleInView(mainViewModel.backEnabled) {
            backCallback.isEnabled = it
        }

        // TabBuilder refills this list and the tabRequests collector looks tabs up in it by id, so
        // both see the same tab objects.
        val tabs = mutableListOf<TabLayout.Tab>()
        val flow = TabListFlow(mainViewModel.tabItems, mainViewModel)

        collectWithLifecycleInView(flow) {
            TabBuilder(this@MainTabFragment, tabs).invoke(it)
            // A tab bar rebuilt for a session update selects the shown tab again.
            tabs.singleOrNull { tab -> tab.id == mainViewModel.currentRequest.value.tab.ordinal }
                ?.let { tab -> checkNotNull(tabLayout).selectTab(tab, true) }
        }

        collectWithLifecycleInView(mainViewModel.tabRequests) { request ->
            val kind = request.tab

            // Tab kinds are matched by their declaration order
            val fragment = childFragmentManager.findFragmentByTag(kind.name)
                ?: when (kind.ordinal) {
                    // A child already added under its kind's name is reused. Only a missing one is
                    // created here, and the Explore child gets the argument "tab" = true.
                    0 -> HomeTabFragment()
                    1 -> ExploreStocksFragment().apply {
                        arguments = bundleOf(
                            "tab" to true
                        )
                    }
                    2 -> PulseTabFragment()
                    3 -> JarsTabFragment()
                    4 -> ProfileTabFragment()
                    else -> throw NoWhenBranchMatchedException()
                }

            val previousFragment = currentFragment
            // Requesting the shown child skips the transaction, but the tab is still selected
            // below.
            if (previousFragment != fragment) {
                // This branch applies only when switching into Jars from another child. Page
                // ordinal 0 means stash and 1 means grow. A resumed, attached child gets its view
                // model page set at once, and grow only if isGrowAvailable. Otherwise the page
                // waits in pendingPage.
                if (request is TabRequest.OpenJars && fragment is JarsTabFragment) {
                    when (request.page.ordinal) {
                        0 -> if (fragment.isResumed && !fragment.isDetached) {
                            fragment.jarsViewModel.page.value = JarsTabViewModel.Page.STASH
                        } else {
                            fragment.pendingPage = JarsTabFragment.Page.STASH
                        }
                        1 -> if (fragment.isResumed && !fragment.isDetached) {
                            val jarsViewModel = fragment.jarsViewModel
                            if (jarsViewModel.isGrowAvailable) {
                                jarsViewModel.page.value = JarsTabViewModel.Page.GROW
                            }
                        } else {
                            fragment.pendingPage = JarsTabFragment.Page.GROW
                        }
                    }
                }

                childFragmentManager.commit {
                    if (previousFragment != null) {
                        // Animations are set only when a child was already showing, so the first
                        // child appears without them.
                        setCustomAnimations(
                            R.anim.main_tab_fragment_entry_animation,
                            R.anim.main_tab_fragment_exit_animation,
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        // The outgoing child is capped at STARTED before detaching. A reattached
                        // child has its cap raised back to RESUMED, or it could stay below
                        // resumed.
                        setMaxLifecycle(previousFragment, Lifecycle.State.STARTED)
                        detach(previousFragment)
                    }

                    if (fragment.isDetached) {
                        setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        attach(fragment)
                    } else if (!fragment.isAdded) {
                        // Adding under kind.name is what lets findFragmentByTag reuse this child
                        // on the next request for the same kind.
                        add(checkNotNull(fragmentContainer).id, fragment, kind.name)
                    }
                }
            }

            val tabLayout = checkNotNull(tabLayout)
            // single throws unless exactly one built tab has this id, so a request only succeeds
            // once the tab bar contains that kind.
            val tab = tabs.single { tab ->
                tab.id == kind.ordinal
            }

            tabLayout.selectTab(tab, true)
        }

        collectWithLifecycleInView(mainViewModel.profileItems) {
            val tabLayout = checkNotNull(tabLayout)
            // The profile tab is taken to be the last tab; checkNotNull throws if the bar is empty
            // or that tab has no custom view.
            val tab = tabLayout.getTabAt(
                tabLayout.tabCount - 1
            )

            bindTab(checkNotNull(tab?.customView), it)
        }

        collectWithLifecycleInView(sharedViewModel.profilePictureUrls) {
            with(mainViewModel) {
                // A null URL from the shared view model falls back to the current user's stored
                // profilePictureUrl.
                profileItemUpdates.tryEmit(
                    profileItemFor(
                        it ?: currentUser?.profilePictureUrl
                    )
                )
            }
        }

        // Tied to viewLifecycleOwner, and onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
    }

    override fun onStart() {
        super.onStart()

        // The back stack listener is registered on the parent manager only between onStart and
        // onStop.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onStop() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)

        super.onStop()
    }

    override fun onDestroyView() {
        // After this point, currentFragment and every checkNotNull(tabLayout) call throw until a
        // new view is created.
        fragmentContainer = null
        tabLayout = null
        tabsContainer = null
        backCallback.remove()

        super.onDestroyView()
    }
}
