/*
 * Shows a detected-deposit screen. It binds a group icon, name and amount from
 * DepositDetectedViewModel flows, and shows a shimmer and a loading dialog while boolean flows
 * emit true. That view model is built from the "deposit_detected_id" argument. The coordinator
 * belongs to the parent fragment. The "not this time" button and emissions from the status, amount
 * and status-error flows all call the coordinator's reset(). Pending amounts go to
 * handlePrefRequest. Loading starts through getIncomeSpending once the view lifecycle is created,
 * after all flowWith registrations.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import coil.request.ImageRequest
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepositSweeperDepositDetectedFragment: BaseFragment() {

    /**
     * The argument is read only when the view model is first created. If the arguments are missing
     * or lack the key, null is passed to parametersOf.
     */
    private val sweeperViewModel: DepositDetectedViewModel by viewModel {
        val id = arguments?.getString("deposit_detected_id", null)
        parametersOf(id)
    }
    /**
     * The setup root's coordinator, so reset() acts on the flow around this screen.
     */
    private val detectedViewModel: DepositSweeperSetupCoordinator by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_deposit_sweeper_new_deposit_detected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val setUpSweeperTargetButton: PrimaryButton = view.findViewById(R.id.set_up_sweeper)
        val notThisTime: GhostButton = view.findViewById(R.id.not_this_time)

        val sweeperName: TextView = view.findViewById(R.id.sweep_title)
        val sweeperAmount: TextView = view.findViewById(R.id.sweep_amount)

        val sweeperIcon: ImageView = view.findViewById(R.id.sweep_icon)
        val sweeperContainer: ConstraintLayout = view.findViewById(R.id.sweep_container)

        val overlapView: View = view.findViewById(R.id.overlap_view)
        val shimmerView: ShimmerView = view.findViewById(R.id.shimmer_view)

        // Raises the sweep container above its siblings in drawing order.
        sweeperContainer.bringToFront()

        flowWith(sweeperViewModel.incomeFlow) { isSpending ->
            shimmerView.visibility = if (isSpending) View.VISIBLE else View.GONE
        }

        // Turns from 0 to -5 degrees about the view's own centre (0.5 of its width and height). No
        // duration is set, so the default of 0 ms applies and the turn takes effect at once.
        val animation = RotateAnimation(
            0f, -5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Without fillAfter the view would return to 0 degrees as soon as the animation ends. With
        // it, the -5 degree tilt stays.
        animation.fillAfter = true
        overlapView.startAnimation(animation)

        // Set up opens the detected group's sweep; not this time ends this screen through the shared coordinator.
        setUpSweeperTargetButton.setOnClickListener {
            sweeperViewModel.onSetUpClicked()
        }

        notThisTime.setOnClickListener {
            detectedViewModel.reset()
        }

        // The emitted state is not read: any emission at all resets the coordinator.
        flowWith(sweeperViewModel.depositStatusState) { detectedState ->
            detectedViewModel.reset()
        }

        // The shared loader fetches iconUrl asynchronously into sweeperIcon. The name is set at
        // once, so it can appear before the image.
        flowWith(sweeperViewModel.depositMappingFlow) { sweep ->
            sweeperViewModel.imageLoader.enqueue(
                ImageRequest.Builder(sweeperIcon.context)
                    .data(sweep.iconUrl)
                    .target(sweeperIcon)
                    .build()
            )
            sweeperName.text = sweep.groupName
        }

        flowWith(sweeperViewModel.spannedTextFlow) { amount ->
            sweeperAmount.text = amount
        }

        // One dialog is created per view. It is shown while depositFlow emits true and dismissed
        // when it emits false.
        val loadingDialog = LoadingDialog.create(this)

        flowWith(sweeperViewModel.depositFlow) { isDepositing ->
            when {
                isDepositing -> loadingDialog.show()
                else -> loadingDialog.dismiss()
            }
        }

        // As with the status flows, the emitted value is ignored and only its arrival triggers
        // reset().
        flowWith(sweeperViewModel.depositAmountFlow) {
            detectedViewModel.reset()
        }

        flowWith(sweeperViewModel.depositAmountSource) { pendingAmount ->
            detectedViewModel.handlePrefRequest(pendingAmount)
        }

        flowWith(sweeperViewModel.depositStatusFlow) { depositError ->
            detectedViewModel.reset()
        }

        // Runs once the view lifecycle reaches CREATED and stops when that lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            sweeperViewModel.getIncomeSpending()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
