/*
 * Shows the final screen of portfolio profile creation and sends the user either out of the flow
 * or on to goal date entry. Exit and continue come from two sources, button taps and events
 * collected from profileViewModel, and both reach the same calls on a view model shared with the
 * parent fragment. profileViewModel runs between onStart and onStop. The icon animation plays only
 * once per fragment instance.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePortfolioProfileSuccessFragment() : Fragment() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Kept on the fragment rather than the view, so a recreated view does not replay the
     * animation; it is not saved in the bundle, so a new fragment instance plays it again.
     */
    private var animationStarted = false

    // Swallows back presses so this screen cannot be left with the back button.
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = Unit
    }

    /**
     * ownerProducer scopes this view model to the parent fragment, so stage and destinationEvents
     * are shared with the parent and its other children.
     */
    private val successViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val profileViewModel: PortfolioJarProfileTracker by viewModel()

    private val backPressCallback = BackPressCallback(true)

    //region renders

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_create_portfolio_profile_success, container, false)

    override fun onDestroyView() {
        // The same callback instance is added again in every onViewCreated, so it is detached here
        // before the next view registers it.
        backPressCallback.remove()
        super.onDestroyView()
    }

    //endregion

    //region lifecycle
    override fun onStart() {
        super.onStart()
        profileViewModel.start()
    }

    override fun onStop() {
        profileViewModel.stop()
        super.onStop()
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<HorizontalProgressBar>(R.id.progress_bar).setPercentage(1f)
        view.findViewById<View>(R.id.exit).setOnClickListener {
            successViewModel.close()
        }
        view.findViewById<View>(R.id.next_button).setOnClickListener {
            successViewModel.apply {
                stage = CreateJarType.PORTFOLIO
                destinationEvents.send(DisclosureViewModel.UiEvent.GoalDateEntry(false))
            }
        }

        if (!animationStarted) {
            view.findViewById<LottieAnimationView>(R.id.icon).playAnimation()
            animationStarted = true
        }

        collectIn(profileViewModel.exitEvent) {
            successViewModel.close()
        }
        // Mirrors the next_button handler; change both together so a tap and a collected continue
        // event lead to the same destination.
        collectIn(profileViewModel.continueEvent) {
            successViewModel.apply {
                stage = CreateJarType.PORTFOLIO
                destinationEvents.send(DisclosureViewModel.UiEvent.GoalDateEntry(false))
            }
        }

        // Bound to viewLifecycleOwner so the dispatcher holds the callback only while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }
}
