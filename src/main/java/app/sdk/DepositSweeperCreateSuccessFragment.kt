/*
 * Shows the screen that confirms a deposit sweep was set up: a looping success animation, the
 * sweep's icon and title over a slightly tilted backing view, and buttons that leave the screen.
 * The view model is built from the fragment arguments and runs only between onStart and onStop.
 * Its flows drive the text, the image, the add-funds button's visibility and some exits. Every
 * exit, whether from a button, a flow or the back key, first calls onBackPressed on the setup
 * coordinator. Button and flow exits then dispatch a destination to the activity-wide
 * AppCoordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.button.SecondaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositSweeperCreateSuccessFragment() :
    BaseFragment() {

    /**
     * Activity-scoped, so the CoordinatorAction dispatched here reaches the coordinator that owns
     * navigation beyond this fragment.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val homeTabViewModel by coordinatorViewModels<DepositSweeperSetupCoordinator>()
    /**
     * A missing boolean argument reads as false, and every missing string argument stays null.
     */
    private val sweeperViewModel by viewModel<DepositSweeperCreateSuccessViewModel> {
        DepositSweeperPrefRequest(
            fromFundFlow = arguments?.getBoolean("deposit_sweep_from_fund_flow", false) ?: false,
            depositId = arguments?.getString("deposit_id", null),
            sweepId = arguments?.getString("deposit_sweep_id", null),
            sweepType = arguments?.getString("deposit_sweep_type", null),
            imageUrl = arguments?.getString("deposit_sweep_image_url", null),
            incomeGroupId = arguments?.getString("income_group_id", null)
        ).toParams()
    }
    private val sharedViewModel by activityViewModels<ActivitySharedViewModel>()

    /**
     * Enabled from creation, so the system back key never pops this fragment directly; the setup
     * coordinator decides what happens.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            homeTabViewModel.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Detached before the view goes away, so a back press after this point is no longer routed
        // to the setup coordinator.
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        sweeperViewModel.onStart()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring onStart, where the view model starts only after
        // super.onStart.
        sweeperViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val successIcon = view.findViewById<LottieAnimationView>(R.id.success_icon)
        val gotItButton = view.findViewById<SecondaryButton>(R.id.got_it)
        val addFundsButton = view.findViewById<PrimaryButton>(R.id.add_funds)
        val sweepContainer = view.findViewById<ConstraintLayout>(R.id.sweep_container)
        val sweepIcon = view.findViewById<ImageView>(R.id.sweep_icon)
        val sweepTitle = view.findViewById<TextView>(R.id.sweep_title)
        val overlapView = view.findViewById<View>(R.id.overlap_view)

        // Restarts from the first frame on each loop and never stops while the view exists.
        successIcon.repeatMode = LottieDrawable.RESTART
        successIcon.repeatCount = LottieDrawable.INFINITE
        successIcon.playAnimation()

        // Leaving the setup flow comes first; only then is the Home destination dispatched.
        gotItButton.setOnClickListener {
            homeTabViewModel.onBackPressed()
            mainViewModel.actions.dispatch(CoordinatorAction.Home)
        }

        addFundsButton.setOnClickListener {
            homeTabViewModel.onBackPressed()
            mainViewModel.actions.dispatch(CoordinatorAction.AddFunds)
        }

        // Each emission of depositFlow, whatever its value, leaves setup and opens Help.
        collectIn(sweeperViewModel.depositFlow) {
            homeTabViewModel.onBackPressed()
            mainViewModel.actions.dispatch(CoordinatorAction.Help)
        }

        collectIn(sweeperViewModel.fundsFlow) {
            homeTabViewModel.onBackPressed()
            mainViewModel.actions.dispatch(CoordinatorAction.AddFunds)
        }

        // The emitted key is loaded as the sweep image, with the padding_xsmall dimension used as
        // the radius of all four corners.
        collectIn(sweeperViewModel.accountIdMapper) { key ->
            sweepIcon.load(key) {
                val radius = requireContext().resources.getDimensionPixelSize(R.dimen.padding_xsmall).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
        }

        collectIn(sweeperViewModel.accountNameMapper) { name ->
            sweepTitle.text = name
        }

        // Unlike the other flows, this one only leaves the setup flow and dispatches no
        // destination.
        collectIn(sweeperViewModel.accountsFlow) {
            homeTabViewModel.onBackPressed()
        }

        // The add-funds button shows only while the latest emitted value is true.
        collectIn(sweeperViewModel.isLinkedMapper) { isLinked ->
            addFundsButton.isVisible = isLinked
        }

        // Raises the sweep card above the tilted overlap view so the card stays fully visible.
        sweepContainer.bringToFront()
        // Rotates 5 degrees counter-clockwise about the view's centre; fillAfter keeps the tilt
        // once the animation ends.
        val anim = RotateAnimation(0f, -5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.fillAfter = true
        overlapView.startAnimation(anim)

        // Tied to the view lifecycle, so the callback is also dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_deposit_sweeper_create_success, container, false)
    }

    private companion object {
        private const val DEFAULT_CODE: Int = 0
    }
}
