package app.sdk

import androidx.fragment.app.FragmentManager
import com.minolia.douughapp.main.MainTabFragment

/** Tells the tab host's view model whether a screen is open above the tabs. */
class MainTabBackStackListener(private val fragment: MainTabFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        fragment.mainViewModel.overlayOpen.value = fragment.parentFragmentManager.backStackEntryCount > 0
    }
}
