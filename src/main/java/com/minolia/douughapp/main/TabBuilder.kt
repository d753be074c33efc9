/*
 * Rebuilds the TabLayout's tabs from a list of navigation items and refills the list the fragment
 * uses to find tabs by id. Each item becomes a tab whose id is its navTarget ordinal. Its custom
 * view is either a title-and-icon layout or a profile-picture layout bound through
 * MainTabFragment.bindTab. New tabs are built before the old ones are removed and are added
 * unselected, so the caller has to select the current tab afterwards. The fragment's view must
 * exist, because tabLayout has to be non-null.
 */
package com.minolia.douughapp.main

import android.view.LayoutInflater
import android.widget.TextView
import com.minolia.douughapp.R
import com.minolia.douughapp.home.view.AnimatedHomeTabIconView
import com.google.android.material.tabs.TabLayout
import app.sdk.NavigationItem

class TabBuilder(private val fragment: MainTabFragment, private val tabs: MutableList<TabLayout.Tab>) {

    fun invoke(items: List<NavigationItem>) {
        // Clearing first means lookups by id see only the new set.
        tabs.clear()
        tabs += items.map { item ->

            checkNotNull(fragment.tabLayout).newTab().also { tab ->
                tab.setId(item.navTarget.ordinal)

                tab.setCustomView(
                    when (item) {
                        is NavigationItem.TitledItem -> LayoutInflater.from(fragment.requireContext())
                            .inflate(R.layout.view_main_tab, fragment.tabLayout, false)
                            .apply {
                                findViewById<TextView>(
                                    R.id.text
                                ).text = item.title
                                findViewById<AnimatedHomeTabIconView>(
                                    R.id.icon
                                ).setAnimation(item.iconResId)
                            }

                        is NavigationItem.ProfileItem -> {

                            LayoutInflater.from(fragment.requireContext())
                                .inflate(
                                    R.layout.view_main_tab_profile_picture,
                                    fragment.tabLayout,
                                    false
                                ).apply {
                                    fragment.bindTab(this, item)
                                }
                        }

                        else -> throw IllegalStateException("Unknown tab item: $item")
                    }
                )
            }
        }

        checkNotNull(fragment.tabLayout).removeAllTabs()
        tabs.forEach {
            // Passing false adds each tab without selecting it, so adding tabs fires no selection
            // callback here.
            checkNotNull(fragment.tabLayout).addTab(it, false)
        }
    }
}
