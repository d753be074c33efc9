/*
 * Drives the deposit sweeper screen: a collapsing page header with an on/off switch above a single
 * RecyclerView whose rows come from six adapters chained in a ConcatAdapter. The fragment keeps
 * little state of its own. It forwards clicks and back presses to DepositSweeperViewModel and
 * reacts to that view model's event streams by toggling adapter visibility, refilling adapter
 * lists, showing bottom sheets or passing navigation to the activity-scoped AppCoordinator. Window
 * insets arrive through applyPadding and are stored so later list updates can pad the bottom of
 * the list. The view model is refreshed on every onStart and stopped on every onStop, and view
 * references are released in onDestroyView.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.autopilot.widget.AutopilotSwitch
import com.minolia.douughapp.autopilot.widget.AutopilotSwitchGreen
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositSweeperOverviewFragment : BaseFragment() {

    /**
     * Shared with the host activity, so navigation requests made here are seen by the app-wide
     * coordinator rather than by this screen alone.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Resolved through Koin and scoped to this fragment; every screen event below comes from this
     * view model.
     */
    private val depositSweeperViewModel: DepositSweeperViewModel by viewModel()

    private val bottomSheetHost = BottomSheetHost(this)
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)

    /**
     * Created enabled, so once registered it takes every back press and leaves the decision to the
     * view model, which answers through backEvents.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            depositSweeperViewModel.onBackPressed()
        }
    }

    /**
     * Null until applyPadding runs; the empty-list branch and applyDelayedInsetsToRecyclerView
     * both skip their padding changes while it is null.
     */
    private var insets: Rect? = null
    /**
     * View references held across callbacks; onDestroyView clears the app bar and list so a
     * destroyed view is not kept alive.
     */
    private var appBarLayout: PageHeaderAppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private var pageTitleImage: ImageView? = null

    /**
     * The fragment view keeps no top padding, so the header can draw under the status bar; the top
     * inset is moved onto the toolbar views as a margin instead.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        with(fragmentView) {
            updatePadding(top = 0)
            this@DepositSweeperOverviewFragment.insets = insets

            // toolbar
            listOf(R.id.app_bar_layout, R.id.navigation_icon, R.id.navigation_overflow)
                .map { findViewById<View>(it) }
                .forEach { view ->
                    view.updateLayoutParams<MarginLayoutParams> {
                        // For example, a 24px status bar inset gives each of the three toolbar
                        // views a 24px top margin.
                        topMargin = insets.top
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            if (depositSweeperViewModel.isGreen) {
                // The green variant uses its own layout, and the same isGreen flag later decides
                // which switch class the enabled state is cast to.
                R.layout.frag_deposit_sweeper_overview_green
            } else {
                R.layout.frag_deposit_sweeper_overview
            }, container, false
        )

    override fun onDestroyView() {
        // Removed explicitly as well as through the view lifecycle owner, so no back press reaches
        // the view model after the view is gone.
        backPressCallback.remove()
        // Detaching the adapter before dropping the reference lets the RecyclerView release its
        // adapters and their view holders.
        recyclerView?.adapter = null
        recyclerView = null
        appBarLayout = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the started state, so the data is reloaded each time the screen
        // becomes visible again.
        depositSweeperViewModel.refresh()
        // Resets the header to fully expanded and scrolls the list back to the first row each time
        // the screen starts.
        appBarLayout?.setExpanded(true, true)
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onStop() {
        // Called before super.onStop so the view model halts its work while the fragment is still
        // in the started state.
        depositSweeperViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shimmerContents = view.findViewById<ConstraintLayout>(R.id.shimmer_contents)

        appBarLayout = view.findViewById(R.id.app_bar_layout)
        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val navigationOverflow = view.findViewById<View>(R.id.navigation_overflow)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        pageTitleImage = view.findViewById(R.id.page_title_image)
        val pageSubtitle = view.findViewById<TextView>(R.id.page_subtitle)
        val enabledSwitchWrapper = view.findViewById<View>(R.id.enabled_switch_wrapper)
        val enabledSwitch = view.findViewById<LottieAnimationView>(R.id.enabled_switch)
        val sophieSpinner = view.findViewById<LottieAnimationView>(R.id.sophie_background_spinner)
        recyclerView = view.findViewById(R.id.recycler_view)

        // Shimmer contents start hidden; only shimmerEvents shows them again.
        shimmerContents.isVisible = false
        // The header, picker and empty-state adapters start hidden while the shimmer adapter is
        // shown, so the first frame is a loading placeholder.
        val groupHeaderAdapter =
            DepositGroupHeaderAdapter(
                depositSweeperViewModel.isGreen,
                depositSweeperViewModel::onNewSweepButtonClicked
            ).apply {
                isVisible = false
            }

        val segmentedAdapter = DepositSweepSegmentedPickerAdapter(
            depositSweeperViewModel::onListTypeOptionClicked,
            depositSweeperViewModel.isGreen
        ).apply {
            isVisible = false
        }

        val groupShimmerAdapter = DepositGroupShimmerAdapter().apply {
            isVisible = true
        }

        val sweepAdapter =
            DepositSweepAdapter(
                imageLoader = depositSweeperViewModel.imageLoader,
                onClick = depositSweeperViewModel::onDepositSweepClicked
            )

        val historyAdapter = DepositHistoryAdapter(
            imageLoader = depositSweeperViewModel.imageLoader,
            onClick = depositSweeperViewModel::onHistoryItemClicked
        )

        val emptyStateAdapter: DepositEmptyStateAdapter =
            DepositEmptyStateAdapter(
                onGetStartedClick = depositSweeperViewModel::onGetStartedClicked,
                onSweepAccountNumberClick = depositSweeperViewModel::onShowAccountDetails
            ).apply {
                isVisible = false
            }

        // Views hidden while a group load runs and when the sweep list is empty; contentViews are
        // the same two views, shown or hidden per view in the content branches.
        val loadingHiddenViews = listOf(
            sophieSpinner, shimmerContents
        )
        val emptyHiddenViews = listOf(
            sophieSpinner, shimmerContents
        )
        val contentViews = listOf(
            shimmerContents, sophieSpinner
        )

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)

            // Row order follows the argument order: shimmer, header, picker, empty state, sweeps,
            // history. Isolated view types and isolated stable IDs keep each child adapter's type
            // numbers and IDs from clashing with the others.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                groupShimmerAdapter,
                groupHeaderAdapter,
                segmentedAdapter,
                emptyStateAdapter,
                sweepAdapter,
                historyAdapter
            )

            addItemDecoration(
                SectionedCornerDecoration(
                    context,
                    ContextCompat.getColor(context, R.color.surface2),
                    resolveDimension(R.dimen.padding_default),
                    { viewHolder ->
                        viewHolder.bindingAdapter.let {
                            // Only rows bound by the picker, sweep and history adapters get the
                            // sectioned corner background; header, shimmer and empty-state rows
                            // are drawn without it.
                            it == segmentedAdapter || it == sweepAdapter || it == historyAdapter
                        }
                    }
                )
            )

            markAsRecycler()
        }

        navigationIcon.setOnClickListener {
            depositSweeperViewModel.onNavigationIconClicked()
        }

        navigationOverflow.setOnClickListener {
            depositSweeperViewModel.onOverflowClicked()
        }

        sophieSpinner.apply {
            // Loops without end when started; the enabledState collector decides whether it plays.
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }

        appBarLayout?.run {
            // The header applies colour, tint, alpha and fade effects to these views as its offset
            // changes.
            applyTextColor(pageTitle)
            applyTextColor(pageSubtitle)
            pageTitleImage?.let { image ->
                applyTextColor(image)
                applyTint(image)
            }

            // Both title lines use an alpha threshold of 9dp converted to pixels for this app bar.
            applyAlpha(pageTitle, dpToPx(9, this))
            applyAlpha(pageSubtitle, dpToPx(9, this))
            applyTint(enabledSwitchWrapper)

            applyFade(pageTitle, .5f, 1, Gravity.BOTTOM)
            applyFade(pageSubtitle, .5f, 1, Gravity.TOP)

            offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
                override fun onOffsetProgress(percent: Float) {
                    // The switch and title image accept taps only up to half of the offset
                    // progress; at 0.5 they stay enabled, at 0.51 both are disabled.
                    enabledSwitchWrapper.isEnabled = percent <= .5f
                    pageTitleImage?.isEnabled = percent <= .5
                }
            }
        }

        enabledSwitchWrapper.setOnClickListener {
            depositSweeperViewModel.onEnabledSwitchClicked()
        }

        collectOnStarted(depositSweeperViewModel.titleText) { titleText ->
            pageSubtitle.text = titleText
        }

        // The safe casts match the switch class to the layout picked in onCreateView; if the cast
        // fails, setChecked is skipped and only the spinner reacts.
        collectOnStarted(depositSweeperViewModel.enabledState) { isEnabled ->
            if (depositSweeperViewModel.isGreen) {
                ((enabledSwitch as? AutopilotSwitchGreen))?.setChecked(isEnabled)
            } else {
                (enabledSwitch as? AutopilotSwitch)?.setChecked(isEnabled)
            }

            if (isEnabled) {
                sophieSpinner.playAnimation()
            } else {
                // Cancelling alone would leave the animation on its last drawn frame; resetting to
                // frame 0 shows the idle state when sweeping is off.
                sophieSpinner.cancelAnimation()
                sophieSpinner.frame = 0
            }
        }

        // The sweeper's own tutorial is shown here as a bottom sheet, and its tutorial button
        // reports back to the view model.
        collectOnStarted(depositSweeperViewModel.depositSweeperTutorialEvents) {
            bottomSheetHost.showDialog(
                TutorialBottomSheet().apply {
                    onViewTutorialClick = depositSweeperViewModel::onViewTutorialClicked
                }
            )
        }

        collectOnStarted(depositSweeperViewModel.tutorialEvents) {
            // The full tutorial is handed to the shared coordinator with the two flags shown.
            mainViewModel.onDepositSweeperTutorial(true, false)
        }

        collectOnStarted(depositSweeperViewModel.sweeperEvents) {
            mainViewModel.navigation.navigate(AppCoordinator.Destination.NewDepositSweep)
        }

        // The picker's options are replaced in place and redrawn in full, so no diff is computed.
        collectOnStarted(depositSweeperViewModel.optionsEvents) { options ->
            with(segmentedAdapter) {
                this.options.clear()
                this.options.addAll(options)
                notifyDataSetChanged()
            }
        }

        // Only the selected index changes, but the whole picker adapter is redrawn so the old and
        // new selection both update.
        collectOnStarted(depositSweeperViewModel.selectedIndexEvents) { index ->
            segmentedAdapter.apply {
                selectedIndex = index
                notifyDataSetChanged()
            }
        }

        // While loading, the spinner and shimmer contents are hidden and the shimmer rows replace
        // the header and sweep rows; when loading ends the two views are left as they are and the
        // content collectors decide what shows.
        collectOnStarted(depositSweeperViewModel.groupEvents) { isLoading ->
            loadingHiddenViews.forEach {
                if (isLoading) {
                    it.isVisible = false
                }
            }
            groupHeaderAdapter.isVisible = !isLoading
            groupShimmerAdapter.isVisible = isLoading
            sweepAdapter.isVisible = !isLoading
        }

        // startLoading(false) is awaited before observeSweeps starts, so the first load is begun
        // before sweep updates are observed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            depositSweeperViewModel.startLoading(false)
            depositSweeperViewModel.observeSweeps()
        }

        // Each value pairs a visibility flag with a sweep list that may be null; when the flag is
        // false only the sweep rows are hidden and nothing else changes.
        collectOnStarted(depositSweeperViewModel.sweepsVisible) {
            sweepAdapter.isVisible = it.first

            if (it.first) {
                val sweeps = it.second
                if (!sweeps.isNullOrEmpty()) {
                    // Bottom inset padding is added only past three sweeps; for example, four
                    // sweeps pad the list while three leave it as it is.
                    if (sweeps.size > 3) {
                        view.applyDelayedInsetsToRecyclerView()
                    }

                    // Shows the spinner and hides the shimmer contents, since the list now has
                    // real content.
                    contentViews.forEach { contentView ->
                        contentView.isVisible = contentView != shimmerContents
                    }

                    emptyStateAdapter.isVisible = false
                    groupHeaderAdapter.isVisible = true
                    segmentedAdapter.isVisible = true

                    // Each sweep is flattened into a DepositSweep row; a group without a sweep
                    // gives null ID, icon, name and source.
                    val items = sweeps.map { sweep ->
                        DepositSweep(
                            sweep.incomeGroupId,
                            sweep.sweep?.sweepId,
                            sweep.groupName,
                            sweep.sweep?.iconUrl,
                            sweep.sweep?.sweepDisplayName,
                            sweep.sweep?.source
                        )
                    }

                    sweepAdapter.items.run {
                        clear()
                        addAll(items)
                    }
                    sweepAdapter.notifyDataSetChanged()
                } else {
                    // With no sweeps, the bottom padding and margin are cleared so the empty-state
                    // row is not pushed up by the inset padding.
                    if (insets != null) {
                        view.findViewById<View>(R.id.recycler_view).apply {
                            updatePadding(bottom = 0)
                            updateLayoutParams<MarginLayoutParams> {
                                bottomMargin = 0
                            }
                        }
                    }

                    emptyHiddenViews.forEach { hiddenView ->
                        hiddenView.isVisible = false
                    }

                    // The empty state replaces every other row group, history included, until a
                    // sweep or history update turns them back on.
                    groupHeaderAdapter.isVisible = false
                    segmentedAdapter.isVisible = false
                    sweepAdapter.isVisible = false
                    historyAdapter.isVisible = false
                    emptyStateAdapter.isVisible = true

                    // Setting items to true gives the empty-state adapter its content before the
                    // redraw.
                    emptyStateAdapter.items = true
                    emptyStateAdapter.notifyDataSetChanged()
                }
            }
        }

        // Mirrors the sweep branch for history rows, but the list is used as non-null and nothing
        // changes when the flag is false.
        collectOnStarted(depositSweeperViewModel.historyVisible) {
            historyAdapter.isVisible = it.first

            if (it.first) {
                contentViews.forEach { contentView ->
                    contentView.isVisible = contentView != shimmerContents
                }

                emptyStateAdapter.isVisible = false
                groupHeaderAdapter.isVisible = true
                segmentedAdapter.isVisible = true

                val historyItems = it.second
                // Same threshold as for sweeps: more than three history items add the bottom inset
                // padding.
                if (historyItems.size > 3) {
                    view.applyDelayedInsetsToRecyclerView()
                }

                historyAdapter.items.run {
                    clear()
                    addAll(historyItems)
                }
                historyAdapter.notifyDataSetChanged()
            }
        }

        // On a load error the shimmer contents are shown again and the snackbar's retry action
        // starts a new load with true as its argument.
        collectOnStarted(depositSweeperViewModel.shimmerEvents) { error ->
            shimmerContents.isVisible = true
            view.applyDelayedInsetsToRecyclerView()

            errorSnackBarLauncher.show(error) {
                depositSweeperViewModel.startLoading(true)
            }
        }

        // Preference changes are handed to the shared coordinator as the request object.
        collectOnStarted(depositSweeperViewModel.navigationEvents) { request ->
            mainViewModel.depositSweeperUpdatePreferences(request)
        }

        // These two toggles show or hide the sweep rows and history rows on their own, without
        // touching the header or empty state.
        collectOnStarted(depositSweeperViewModel.toggleEnabledEvents) { toggleEnabled ->
            sweepAdapter.isVisible = toggleEnabled
        }

        collectOnStarted(depositSweeperViewModel.toggleEnabledSecondaryEvents) { toggleEnabled ->
            historyAdapter.isVisible = toggleEnabled
        }

        collectOnStarted(depositSweeperViewModel.dialogEvents) {
            bottomSheetHost.showDialog(DepositSweeperInfoBottomSheet())
        }

        // The informational sheet's primary button is the only way this sheet reports a
        // confirmation back to the view model.
        collectOnStarted(depositSweeperViewModel.prefEvents) { information ->
            bottomSheetHost.showDialog(
                InformationalBottomSheetDialogFragment.newInstance(information).apply {
                    onPrimaryClick = {
                        depositSweeperViewModel.onInformationConfirmed()
                    }
                }
            )
        }

        collectOnStarted(depositSweeperViewModel.activityNavigationEvents) { intent ->
            requireActivity().startActivity(intent)
        }

        // One dialog per view, shown and dismissed by loadingEvents rather than created for each
        // event.
        val loadingDialog = LoadingDialog.create(this)

        collectOnStarted(depositSweeperViewModel.loadingEvents) { show ->
            if (show) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        collectOnStarted(depositSweeperViewModel.historyDetailsEvents) {
            mainViewModel.showHistoryDetails(it)
        }

        collectOnStarted(depositSweeperViewModel.accountDetailsEvents) {
            mainViewModel.navigation.navigate(AppCoordinator.Destination.DepositSweeperAccountDetails)
        }

        collectOnStarted(depositSweeperViewModel.backEvents) {
            // The callback is removed first so that handleBackPress is not caught by this
            // fragment's callback and sent to the view model again.
            backPressCallback.remove()
            handleBackPress()
        }

        collectOnStarted(depositSweeperViewModel.confirmationEvents) {
            bottomSheetHost.showDialog(
                ConfirmationBottomSheet.Factory.newInstance(
                    title = it.title,
                    message = it.message,
                    positiveButton = it.positive,
                    negativeButton = it.negative,
                    iconRes = it.icon
                ).apply {
                    onPositiveClick = depositSweeperViewModel::onPositiveConfirmationButtonClicked
                    // The negative button of this confirmation sheet is wired to
                    // onTurnOnAutopilotClicked, while the positive button reports the confirmation
                    // itself.
                    onNegativeClick = depositSweeperViewModel::onTurnOnAutopilotClicked
                }
            )
        }

        // Registered last, after every collector is in place, and tied to the view lifecycle so it
        // is also removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    // Keeps the list content clear of the bottom system inset once insets are known.
    private fun View.applyDelayedInsetsToRecyclerView() {
        // Example: with a bottom inset of 48px and padding_default of 16px, the padding is 64px
        // and the margin is 0.
        insets?.let { insets ->
            findViewById<View>(R.id.recycler_view).apply {
                updatePadding(
                    bottom = insets.bottom + resolveDimension(R.dimen.padding_default)
                )
                updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = 0
                }
            }
        }
    }
}
