/*
 * Shows the confirmation step for ordering a replacement card, and afterwards swaps the form for a
 * success panel. The fragment reads flows from a screen view model and reflects them in the views.
 * That view model is built from the fragment's type argument and from a view model it shares with
 * the parent fragment. The view model's work runs only between onStart and onStop. A back-press
 * callback swallows system back while retrying is not allowed.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Visibility
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderReplacementConfirmFragment: BaseFragment() {
    /**
     * Koin resolves this with the parent fragment as owner, so both fragments get the same
     * instance. Lazy with no locking, so it must only be touched on the main thread, after the
     * fragment is attached to its parent.
     */
    private val actionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<OrderReplacementCardViewModel>(ownerProducer = { requireParentFragment() })
    }

    /**
     * If the type argument is absent, -1 is passed. The first access also creates actionViewModel,
     * because its landing flag is read here.
     */
    private val confirmationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ReplacementCardConfirmationViewModel> {
            parametersOf(requireArguments().getInt("ARG_TYPE", -1), actionViewModel.billsCardLandingRequested)
        }
    }

    /**
     * Starts disabled, so back presses pass through until canRetry turns it on.
     */
    private val backPressCallback = BackPressCallback(false)
    private val observer = ErrorDialogLauncher(this)
    private val container = BottomSheetHost(this)

    val viewModel: ReplacementCardConfirmationViewModel get() = confirmationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_order_replacement_card_confirmation, container, false)

    override fun onDestroyView() {
        // Detaches this single instance so the next onViewCreated can register it again without a
        // stale registration.
        backPressCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the view model only runs while the fragment is visible.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val description = view.findViewById<TextView>(R.id.description)
        val addressContainer = view.findViewById<ViewGroup>(R.id.address_container)
        val address1 = view.findViewById<TextView>(R.id.address1)
        val address2 = view.findViewById<TextView>(R.id.address2)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val addressFooter = view.findViewById<TextView>(R.id.address_footer)
        // LinkMovementMethod makes spans in the footer clickable; successMessage gets the same
        // treatment below.
        addressFooter.movementMethod = LinkMovementMethod.getInstance()
        val successTitle = view.findViewById<TextView>(R.id.success_title)
        val successMessage = view.findViewById<TextView>(R.id.success_message)
        val closeButton = view.findViewById<TextView>(R.id.close_button)
        val successSpace = view.findViewById<Space>(R.id.success_space)

        pageHeader.setNavigationClickListener {
            handleBackPress()
        }

        nextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }
        closeButton.setOnClickListener {
            actionViewModel.goBack()
        }

        successMessage.movementMethod = LinkMovementMethod.getInstance()

        // Suspends whenever the view drops below STARTED and resumes when it is started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.observeActions() }

        collectIn(this, viewModel.nameFlow) {
            address1.text = it
        }
        collectIn(this, viewModel.addressFlow) {
            address2.text = it
        }
        // Both values are read once here, so later changes to them are not shown.
        addressFooter.text = viewModel.addressFooter.value
        successMessage.text = viewModel.durationMessage.value
        collectIn(this, viewModel.isSubmitting) {
            nextButton.setLoading(it)
        }
        collectIn(this, viewModel.navigationEventsFlow) {
            // Each emission opens a new sheet whose message is the emitted text. Only the positive
            // button is wired; it calls onConfirmOrderClicked.
            container.showDialog(ConfirmationBottomSheet.Factory.newInstance(
                title = getString(R.string.are_you_sure),
                message = it,
                positiveButton = getString(R.string.order_new_card_confirmation_bottomsheet_positive_button),
                negativeButton = getString(R.string.no),
                null
            ).apply {
                onPositiveClick = viewModel::onConfirmOrderClicked
            })
        }
        // With canRetry true, the header's back icon is shown and system back passes through. With
        // false, the icon is hidden and back is swallowed.
        collectIn(this, viewModel.canRetry) {
            pageHeader.setNavigationIconVisible(it)
            backPressCallback.isEnabled = !it
        }
        collectIn(this, viewModel.confirmEventsFlow) {
            observer.show(it, false)
        }
        collectIn(this, viewModel.actionCompleted) {
            // Safe only while the inflated layout root is a ViewGroup; the transition runs on it.
            val rootView = view as ViewGroup


            val transition = TransitionSet().apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)

                // All four transitions start together: hidden views fade and slide up, shown views
                // slide in from the bottom, and bounds changes animate. Each lasts 600 ms, with a
                // deceleration factor of 2.
                addTransition(Fade(Fade.OUT))
                addTransition(ChangeBounds())
                addTransition(Slide(Gravity.TOP).apply {
                    mode = Visibility.MODE_OUT
                    // start all views at once
                    propagation = null
                })
                addTransition(Slide(Gravity.BOTTOM).apply {
                    mode = Visibility.MODE_IN
                    propagation = null
                })
                setDuration(600L)
                setInterpolator(DecelerateInterpolator(2f))
            }

            // Ends any running transition first, so a repeated emission starts from the final
            // layout. beginDelayedTransition then captures the current state, and the visibility
            // changes below are animated against it.
            TransitionManager.endTransitions(rootView)
            TransitionManager.beginDelayedTransition(rootView, transition)

            pageHeader.visibility = View.GONE
            description.visibility = View.GONE
            addressContainer.visibility = View.GONE
            // Stops the loading state before the button is hidden, so it is not left loading.
            nextButton.setLoading(false)
            nextButton.visibility = View.GONE

            successTitle.visibility = View.VISIBLE
            successMessage.visibility = View.VISIBLE
            closeButton.visibility = View.VISIBLE
            successSpace.visibility = View.VISIBLE
        }

        // Bound to the view lifecycle, so it is also removed automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Does nothing on back, so while enabled it simply consumes the event.
     */
    private class BackPressCallback(enabled: Boolean): OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Ignore back press
        }
    }
}
