/*
 * When invoked, sets mainViewModel.resetFlag back to false.
 */
package com.minolia.douughapp.main

class ResetFlagAction(private val fragment: MainTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.resetFlag.value = false
    }

}
