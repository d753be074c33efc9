package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.minolia.douughapp.R
import com.minolia.douughapp.fragment.NavigateToBottomSheetObserver
import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.android.ext.android.get

/** A container for navigation flows */
abstract class FlowRootFragment : BaseFragment() {
    /** Shows and dismisses the bottom sheets of this flow */
    protected val transitionHelper by lazy(LazyThreadSafetyMode.NONE) { BottomSheetHost(this) }

    /**
     * A single instance, so the object removed in onDestroyView is the one added.
     */
    private val backStackListener = BackStackListener(this)

    private val fraudDetector: SardineFraudDetector by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /** The view that child fragments are shown in, set in [onViewCreated] */
    private var containerView: ViewGroup? = null

    /**
     * Called after the view is created with `true` if the child fragment manager holds no
     * fragments yet.
     */
    protected abstract fun onPostViewCreated(firstLastOrNone: Boolean)

    /** Observes the bottom sheet's lifecycle and shows it */
    protected fun navigateToBottomSheet(bottomSheet: BaseBottomSheetFragment) {
        // The observer is attached before showing, so it sees the sheet's lifecycle from the
        // start.
        bottomSheet.lifecycle.addObserver(NavigateToBottomSheetObserver(this))
        transitionHelper.showDialog(bottomSheet)
    }

    /** Inflates the flow root layout */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_flow_root, container, false)
    }

    override fun onDestroyView() {
        backPressCallback.remove()
        // Until the next onViewCreated, showFragment and currentFragment fail their checkNotNull.
        containerView = null
        // The listener is added on every onViewCreated, so it is removed here to keep one
        // registration.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView = view.findViewById(R.id.flow_fragment_container)

        // Tied to the view lifecycle, so the dispatcher drops it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        backPressCallback.isEnabled = childFragmentManager.backStackEntryCount > 0

        // Decide on the visibility of this flow
        val noFragments = childFragmentManager.fragments.isNullOrEmpty()
        // The count is taken now, so the posted call reports the state at view creation.
        view.post(
            Runnable {
                onPostViewCreated(noFragments)
            }
        )
    }
    /**
     * Show a fragment using a fragment transaction.
     *
     * @param fragment fragment to show
     * @param tag a tag to apply to the associated fragment transaction
     * @param addToBackStack `true` if the transaction should be added to the back stack, `false` if
     * not.
     * @param transitionType The type of animation to be run during the transaction.
     * @param sharedElements shared elements of the transition
     */
    fun showFragment(
        fragment: Fragment,
        tag: String? = null,
        addToBackStack: Boolean = false,
        transitionType: TransitionType = TransitionType.Default,
        sharedElements: List<Pair<View, String>> = emptyList()
    ) {
        // Any open sheet is closed before the child fragment is swapped.
        transitionHelper.dismissDialog()
        FragmentNavigator.showFragment(
            childFragmentManager,
            checkNotNull(containerView).id,
            fragment,
            tag,
            false,
            addToBackStack,
            transitionType,
            sharedElements
        )
    }

    /**
     * Shows the fragment with [tag] if there is one, otherwise adds the one from
     * [fragmentProvider] to the back stack.
     */
    fun showFragmentByTag(tag: String?, fragmentProvider: () -> Fragment) {
        childFragmentManager.findFragmentByTag(tag)?.apply {
            // Inside apply, this is the found fragment, so the outer manager must be named.
            FragmentNavigator.showExistingFragment(this@FlowRootFragment.childFragmentManager, this)
        } ?: showFragment(fragmentProvider(), tag, true)
    }

    val currentFragment: Fragment?
        get() = FragmentNavigator.findCurrentFragment(childFragmentManager, checkNotNull(containerView).id)

    /**
     * Pops the child back stack once the user has hit the back button
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Pops asynchronously; the change lands when the manager runs its pending operations.
            childFragmentManager.popBackStack()
        }
    }

    /** Lets [backPressCallback] take back presses only while the flow has screens to pop. */
    private class BackStackListener(private val root: FlowRootFragment) : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            root.backPressCallback.isEnabled = root.childFragmentManager.backStackEntryCount > 0
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
