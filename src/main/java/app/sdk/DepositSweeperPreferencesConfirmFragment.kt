/*
 * Shows deposit sweep preferences for confirmation inside a parent fragment. The fragment turns
 * its arguments into a DepositSweeperPrefRequest for a Koin view model, then collects that model's
 * flows to fill the header texts and the preference list and to drive the loading state, errors
 * and the save button. Clicks and back presses go back to the model. Views are cached in fields in
 * onViewCreated and cleared in onDestroyView. The list's bottom padding is recomputed whenever the
 * insets change or the save button shows or hides. Each emission of pendingErrorFlowAlias sends
 * the current request to the coordinator owned by the parent fragment.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DepositSweeperPreferencesConfirmFragment : BaseFragment() {
    // Shared with the hosting screen
    private val confirmViewModel: DepositSweeperSetupCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment, so the first access must happen while it is nested.
        getViewModel<DepositSweeperSetupCoordinator>(ownerProducer = { requireParentFragment() })
    }
    private val viewModel: DepositSweeperPreferencesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // This block runs only when Koin creates the model; an absent argument becomes null.
        getViewModel<DepositSweeperPreferencesViewModel> {
            val depositId = arguments?.getString("deposit_id", null)
            val sweepId = arguments?.getString("deposit_sweep_id", null)
            val sweepType = arguments?.getString("deposit_sweep_type", null)
            val imageUrl = arguments?.getString("deposit_sweep_image_url", null)
            val incomeGroupId = arguments?.getString("income_group_id", null)
            // The elvis operator covers a missing arguments bundle, where the safe call yields
            // null rather than the default false.
            val fromFundFlow = arguments?.getBoolean("deposit_sweep_from_fund_flow", false) ?: false
            parametersOf(
                DepositSweeperPrefRequest(depositId, sweepId, sweepType, fromFundFlow, imageUrl, incomeGroupId)
            )
        }
    }
    private var saveButtonContainer: View? = null

    private var recyclerView: RecyclerView? = null
    private var inactiveWarningBanner: View? = null
    /**
     * Holds the list's own padding from the layout, so each recalculation adds to that base rather
     * than to padding already raised.
     */
    private var bottomPadding = 0
    /**
     * Last bottom window inset from applyPadding; it stays 0 until that first runs.
     */
    private var bottomInset = 0

    private val sheetController = ErrorSnackBarLauncher(this)

    private val snackbarController = ErrorDialogLauncher(this)

    /**
     * Enabled from creation and routes back presses to the view model instead of the default pop.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            emitEvent(viewModel.closeRequests)
        }
    }

    override fun applyPadding(
        fragmentView : View, insets : Rect
    ) {
        super.applyPadding(fragmentView, insets)
        bottomInset = insets.bottom

        // The top inset is moved off the root view and applied below as a margin on the app bar
        // and icon instead.
        fragmentView.setPadding(
            fragmentView.paddingLeft, 0, fragmentView.paddingRight, fragmentView.paddingBottom
        )

        for (id in intArrayOf(R.id.app_bar_layout, R.id.navigation_icon)) {
            val v = fragmentView.findViewById<View>(id)
            // The cast throws if either view is absent or its parent does not supply margin layout
            // params.
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.topMargin = insets.top
            // Reassigning the params requests a layout so the new margin takes effect.
            v.layoutParams = p
        }

        updateRecyclerPadding()
    }

    // Keeps the list clear of the bottom inset, the warning banner and the save button
    private fun updateRecyclerPadding() {
        // A banner that is INVISIBLE or GONE counts as 0. For example, a visible 48px banner with
        // the save container gone gives warn = 48 and save = 0. Height is also 0 before the first
        // layout pass.
        val warn = inactiveWarningBanner?.takeIf { it.visibility == View.VISIBLE }?.height ?: 0
        val save = saveButtonContainer?.takeIf { it.visibility == View.VISIBLE }?.height ?: 0

        // This does nothing once the view is destroyed and the field is null.
        recyclerView?.let { list ->
            val pad =
                PaddingCalculator.calculate(bottomInset, bottomPadding, warn, save)
            list.updatePadding(bottom = pad)
        }
    }

    override fun onCreateView(
        inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?
    ) : View = inflater.inflate(
        R.layout.frag_deposit_sweeper_preferences_confirmation, container, false
    )

    override fun onDestroyView() {
        // Removed here in addition to the lifecycle-bound registration, so no stale callback
        // outlives the view.
        backCallback.remove()
        saveButtonContainer = null
        inactiveWarningBanner = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The model is told to stop before the superclass handles onStop.
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(
        view : View, savedInstanceState : Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<View>(R.id.navigation_icon)
        val title = view.findViewById<TextView>(R.id.page_title)
        val subtitle = view.findViewById<TextView>(R.id.page_subtitle)
        val tertiary = view.findViewById<TextView>(R.id.page_tertiary_text)
        val cta = view.findViewById<MorphingLoadingButton>(R.id.save_button)

        recyclerView = view.findViewById(R.id.recycler_view)
        inactiveWarningBanner = view.findViewById(R.id.inactive_warning_banner)

        saveButtonContainer = view.findViewById(R.id.save_button_container)

        // This throws if the layout has no recycler_view.
        val recycler = checkNotNull(recyclerView)
        bottomPadding = recycler.paddingBottom

        closeButton.setOnClickListener {
            viewModel.onCloseClick()
        }

        // The container starts in the same hidden state the hide animation ends in: transparent
        // and 150px lower. The first visible emission then slides it in.
        saveButtonContainer?.apply {
            alpha = 0f
            translationY = 150f
        }

        cta.setOnClickListener {
            viewModel.onCTAButtonClick()
        }

        val prefAdapter = SweeperPreferenceAdapter()
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // The single adapter is wrapped with isolated view types and isolated stable ids.
        recycler.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            prefAdapter
        )
        // Draws the surface2 background only behind items bound by a SweeperPreferenceAdapter.
        recycler.addItemDecoration(
            SectionBackgroundDecoration(
                recycler.context,
                ContextCompat.getColor(recycler.context, R.color.surface2),
                getDimensionPx(R.dimen.padding_default)
            ) { it.bindingAdapter is SweeperPreferenceAdapter }
        )
        recycler.applyListStyle()

        // The collectors run in this view's lifecycle scope, so they end with this view. The block
        // runs once per view, after it first reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val model = viewModel
            val sweepPrefFlow = model.sweepPrefFlow
            // Both collectors are children of this coroutine, so they are cancelled together with
            // it.
            launch(block = SweepPrefCollector(sweepPrefFlow, model))
            val preferenceUpdates = model.preferenceSource.updatePreference.attachTo(this)
            launch(block = PreferenceUpdateCollector(preferenceUpdates, model))
        }

        collectWithLifecycle(viewModel.isSaveButtonVisible) { visible ->
            val button = checkNotNull(saveButtonContainer)

            // Cancelling first stops a running hide animation. ViewPropertyAnimator skips
            // withEndAction on cancel, so a stale GONE cannot follow a newer show.
            button.animate().cancel()

            if (visible) {
                button.visibility = View.VISIBLE
                button.animate().alpha(1f).translationY(0f)
                    .setInterpolator(DecelerateInterpolator()).start()
            } else {
                button.animate().alpha(0f).translationY(150f)
                    .setInterpolator(DecelerateInterpolator()).withEndAction {
                        button.visibility = View.GONE
                    }.start()
            }

            // doOnLayout runs at once if the view is already laid out, otherwise after the next
            // layout, so the height read for padding is measured.
            button.doOnLayout {
                updateRecyclerPadding()
            }
        }

        collectWithLifecycle(viewModel.isLoading) { isLoading ->
            if (prefAdapter.isLoading != isLoading) {
                prefAdapter.isLoading = isLoading
                prefAdapter.notifyDataSetChanged()
            }
        }

        collectWithLifecycle(viewModel.titleFlow) { text ->
            if (text.isNullOrEmpty()) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                title.text = text
            }
        }

        collectWithLifecycle(viewModel.subTitleText) { subtitle.text = it }

        collectWithLifecycle(viewModel.summaryFlow) {
            // The tertiary text is shown on any emission and is never hidden again here.
            tertiary.visibility = View.VISIBLE
            tertiary.text = it
        }

        collectWithLifecycle(viewModel.inlineErrorMessage) { error ->
            sheetController.show(error, viewModel::onRetryClicked)
        }

        collectWithLifecycle(viewModel.eventFlowAlias) { navigateBack() }

        collectWithLifecycle(viewModel.preferenceItems) { newItems ->
            val items = prefAdapter.items
            // The lists are compared by content. When they differ, the adapter's own list is
            // refilled in place and fully rebound.
            if (newItems != items) {
                items.clear()
                items.addAll(newItems)
                prefAdapter.notifyDataSetChanged()
            }
        }

        collectWithLifecycle(viewModel.sweepSelectionFlow) { loading -> cta.setLoading(loading) }

        collectWithLifecycle(viewModel.saveStatus) { status -> snackbarController.show(status, false) }

        collectWithLifecycle(viewModel.pendingErrorFlowAlias) {
            val coordinator = confirmViewModel
            val request = viewModel.sweepPrefRequest
            // The request read at emission time is dispatched to the parent-scoped coordinator as
            // ConfirmPreferences.
            coordinator.actions.dispatch(DepositSweeperSetupCoordinator.Action.ConfirmPreferences(request))
        }

        // Bound to the view lifecycle, so the callback is active only while the view is started.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
