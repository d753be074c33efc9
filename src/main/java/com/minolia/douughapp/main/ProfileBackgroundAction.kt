/*
 * Callback that replaces a tab icon's image with the profile-background drawable, handed to the
 * picture loader in bindTab.
 */
package com.minolia.douughapp.main

import com.minolia.douughapp.R
import com.minolia.douughapp.home.view.AnimatedHomeTabIconView

class ProfileBackgroundAction(private val view: AnimatedHomeTabIconView) : () -> Unit {

    override fun invoke() {
        view.setImageResource(R.drawable.ic_tab_bar_profile_background)
    }

}
