package app.sdk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.minolia.douughapp.R

/** Swaps the screens inside a container, with the animation the [TransitionType] names. */
object FragmentNavigator {
    @JvmStatic
    fun showFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        fragment: Fragment,
        tag: String?,
        clearBackStack: Boolean,
        addToBackStack: Boolean,
        transitionType: TransitionType,
        sharedElements: List<Pair<View, String>>,
    ) {
        if (clearBackStack) clearBackStack(fragmentManager)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        when (transitionType) {
            TransitionType.Fade -> transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            TransitionType.Push, TransitionType.Slide -> transaction.setCustomAnimations(R.anim.flow_slide_in_end, R.anim.flow_slide_out_start, R.anim.flow_slide_in_start, R.anim.flow_slide_out_end)
            TransitionType.Modal -> transaction.setCustomAnimations(R.anim.flow_slide_in_bottom, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.flow_slide_out_bottom)
            TransitionType.Default, TransitionType.Root -> Unit
        }
        sharedElements.forEach { (view, name) -> transaction.addSharedElement(view, name) }
        transaction.replace(containerId, fragment, tag)
        // The back stack entry is named by the tag, so showExistingFragment can pop back to it.
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Pops the back stack until [fragment], shown earlier under its tag, is the current screen again; a screen
     * shown first, with no entry of its own, is current again once every entry above it is popped.
     */
    @JvmStatic
    fun showExistingFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if ((0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == fragment.tag }) {
            fragmentManager.popBackStack(fragment.tag, 0)
        } else if (!fragment.isAdded) clearBackStack(fragmentManager)
    }

    @JvmStatic
    fun findCurrentFragment(fragmentManager: FragmentManager, containerId: Int): Fragment? =
        fragmentManager.findFragmentById(containerId)

    /** Pops every entry, back to the flow's first screen. */
    @JvmStatic
    fun clearBackStack(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
