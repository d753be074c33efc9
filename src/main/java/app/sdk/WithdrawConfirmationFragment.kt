/*
 * Inflates the withdrawal confirmation screen and binds its summary text, icons, button loading
 * state and back-press blocking to flows from a WithdrawConfirmationViewModel. That view model is
 * built from an amount held by a ConfirmViewModel that belongs to the parent fragment. The view
 * model's onStart and onStop calls mirror the fragment's started state. When the success signal
 * arrives, one animated transition hides the toolbar and reveals the success text and close
 * button.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WithdrawConfirmationFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment through ownerProducer, so this screen reads and posts to the
     * parent's instance rather than its own.
     */
    private val confirmViewModel: ConfirmViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created lazily on first use, in onViewCreated, so confirmViewModel.amountInCents must
     * already be set by then or checkNotNull throws IllegalStateException.
     */
    private val withdrawViewModel: WithdrawConfirmationViewModel by viewModel<WithdrawConfirmationViewModel> {
        parametersOf(checkNotNull(confirmViewModel.amountInCents))
    }

    private val confirmHandler = ErrorDialogLauncher(this)

    // Swallows back presses while enabled.
    private val backCallback =
        object : OnBackPressedCallback(false) { override fun handleOnBackPressed() {} }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_withdraw_confirmation, container, false)

    /**
     * backCallback is a fragment field reused for every view, and onViewCreated registers it again
     * each time, so it is detached here along with the view.
     */
    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the view model's start and stop calls bracket each visible period.
        withdrawViewModel.onStart()
    }

    override fun onStop() {
        withdrawViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val summaryAmount = view.findViewById<TextView>(R.id.summary_text_amount)
        val summaryFromTarget = view.findViewById<TextView>(R.id.summary_text_from_target)
        val summaryFromTargetIcon = view.findViewById<ImageView>(R.id.summary_from_target_icon)
        val summaryFromTargetPrefix = view.findViewById<TextView>(R.id.summary_text_from_target_prefix)
        val summaryToTarget = view.findViewById<TextView>(R.id.summary_text_to_target)
        val summaryToTargetIcon = view.findViewById<ImageView>(R.id.summary_to_target_icon)
        val summaryToTargetPrefix = view.findViewById<TextView>(R.id.summary_text_to_target_prefix)
        val summaryArrival = view.findViewById<TextView>(R.id.summary_text_arrival)
        val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val successText = view.findViewById<TextView>(R.id.success_text)
        val successCloseButton = view.findViewById<GhostButton>(R.id.success_close_button)

        // Routing the toolbar through the dispatcher lets an enabled backCallback block this
        // button exactly as it blocks system back.
        toolbar.setNavigationClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        confirmButton.setOnClickListener { withdrawViewModel.onConfirmClicked() }
        // Ends the withdraw flow (the activity hosts every screen; back is held once the withdrawal is done).
        successCloseButton.setOnClickListener { confirmViewModel.events.post(ConfirmViewModel.Event.Cancel) }

        // doOnLayout defers the outline until the icon has a size; the to-target icon gets the
        // square outline, and the from-target icon gets the other shape.
        for (iconView in arrayOf(summaryToTargetIcon, summaryFromTargetIcon)) {
            iconView.doOnLayout {
                // 8 is in sp, so the radius scales with the user's font size.
                val cornerRadius = iconView.spToPx(8).toFloat()
                val isSquare = iconView == summaryToTargetIcon
                iconView.clipToOutline = true
                iconView.outlineProvider = RoundedOutlineProvider(isSquare, cornerRadius)
            }
        }

        collect(withdrawViewModel.amountSummary) { summaryAmount.text = it }
        collect(withdrawViewModel.spendingAccountName) { summaryFromTarget.text = it }
        // The icon is loaded once here rather than through collect.
        summaryFromTargetIcon.loadIcon(withdrawViewModel.fromTargetIcon, withdrawViewModel.imageLoader)
        collect(withdrawViewModel.fromAccountSummary) { summaryFromTargetPrefix.text = it }
        collect(withdrawViewModel.accountSummary) { summaryToTarget.text = it }
        summaryToTargetIcon.loadIcon(withdrawViewModel.toTargetIcon, withdrawViewModel.imageLoader)
        collect(withdrawViewModel.toAccountSummary) { summaryToTargetPrefix.text = it }
        collect(withdrawViewModel.arrivalSummary) { summaryArrival.text = it }
        collect(withdrawViewModel.loading) { confirmButton.setLoading(it) }
        // enabled true shows the navigation icon and disables the callback, so back works; enabled
        // false hides the icon and enables the callback, so system back is swallowed.
        collect(withdrawViewModel.enabled) {
            toolbar.setNavigationIconVisible(it)
            backCallback.isEnabled = !it
        }
        collect(withdrawViewModel.error) { error -> confirmHandler.show(error, false) }
        // The emitted value is unused; each emission only fires one event on the parent's
        // confirmEvents.
        collect(withdrawViewModel.message) {
            confirmViewModel.confirmEvents.sendEvent()
        }

        // The four view changes after beginDelayedTransition all animate together over 400 ms with
        // a decelerating curve.
        collect(withdrawViewModel.successSignal) {
            val root = view as ViewGroup
            val transitionSet = TransitionSet().apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                addTransition(Fade(Fade.OUT))
                // A null propagation starts every incoming fade at once instead of staggering them
                // by position.
                addTransition(Fade(Fade.IN).apply { propagation = null })
                addTransition(ChangeBounds())
                setDuration(400L)
                setInterpolator(DecelerateInterpolator(2f))
            }
            // Ends any transition still running on the root so it cannot clash with the new one.
            TransitionManager.endTransitions(root)
            TransitionManager.beginDelayedTransition(root, transitionSet)
            toolbar.isInvisible = true
            confirmButton.startLoadingAnimation()
            confirmButton.performHapticTick()
            successText.isVisible = true
            successCloseButton.isVisible = true
        }

        // Tied to viewLifecycleOwner, so the dispatcher only consults the callback while this
        // view's lifecycle is started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
