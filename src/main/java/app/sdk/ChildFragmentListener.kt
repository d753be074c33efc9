package app.sdk

import androidx.fragment.app.FragmentManager

/** Keeps the create-passcode coordinator in step with the screen its root shows. */
class ChildFragmentListener(private val root: CreateAppLockRootFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        root.viewModel.onChildChanged(root.currentFragment is ConfirmAppLockCodeFragment)
    }
}
