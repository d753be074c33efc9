/*
 * Shows and edits the preferences of one deposit sweep: a collapsing header, a single list of
 * header, deposit-group and slider rows, and a save button that slides in and out. The screen
 * arguments build a request for its own view model, and a second coordinator, scoped to the parent
 * fragment, handles manage and close. In onViewCreated the views are wired to the view model's
 * callbacks, and every view-model flow is then collected while the view is started, updating rows,
 * header text, dialogs and navigation. Bottom padding is worked out again from the inset, the base
 * padding, the banner and the save button whenever the insets or the button visibility change.
 */
package app.sdk

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator as MainViewModel
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.DepositSweeperPreferencesViewModel

class DepositSweeperPreferencesFragment : BaseFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Resolved with the parent fragment as owner, so its lifetime follows the parent rather than
     * this screen, and calls on it leave this screen's view model.
     */
    private val sweeperViewModel: DepositSweeperSetupCoordinator by viewModel(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: FundAccountViewModel by activityViewModels()
    /**
     * The arguments are read only when the view model is first created. A missing key gives null,
     * and when there are no arguments at all fromFundFlow falls back to false.
     */
    private val viewModel: DepositSweeperPreferencesViewModel by viewModel {
        val depositId = arguments?.getString("deposit_id", null)
        val sweepId = arguments?.getString("deposit_sweep_id", null)
        val sweepType = arguments?.getString("deposit_sweep_type", null)
        val imageUrl = arguments?.getString("deposit_sweep_image_url", null)
        val incomeGroupId = arguments?.getString("income_group_id", null)
        val fromFundFlow = arguments?.getBoolean("deposit_sweep_from_fund_flow", false) ?: false
        parametersOf(SweeperPrefRequest(depositId, sweepId, sweepType, fromFundFlow, imageUrl, incomeGroupId))
    }

    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)
    private val dialogHost = BottomSheetHost(this)
    private val errorDialogLauncher = ErrorDialogLauncher(this)
    /**
     * Chosen by the subtitle collector; the value stays at its last setting until the next
     * subtitle arrives.
     */
    private var titleMarginDp = 24
    private var subtitleMarginDp = 0
    /**
     * Bottom system inset from the latest applyPadding call, kept so that updateBottomPadding can
     * run again after the button animates.
     */
    private var insetBottom = 0
    private var basePaddingBottom = 0
    private var saveButtonContainer: View? = null
    private var inactiveWarningBanner: View? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Enabled from creation, so system back always goes to the view model until the callback is
     * removed after completion or when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBackClicked()
    }

    /**
     * Runs the base padding first, then sets top padding to PlaceHolder (zero) and applies the top
     * inset as margins on the header and navigation icon.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        insetBottom = insets.bottom
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            PlaceHolder,
            fragmentView.paddingRight,
            fragmentView.paddingBottom,
        )
        listOf(R.id.app_bar_layout, R.id.navigation_icon).forEach { id ->
            fragmentView.findViewById<View>(id).apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                    // Assigning layoutParams again makes the changed margin take effect.
                    layoutParams = this
                }
            }
        }
        updateBottomPadding()
    }

    // Keeps the list scrollable above the system inset, the warning banner and the save button
    private fun updateBottomPadding() {
        // Hidden views count as zero. For example, an inset of 48, a base of 16, a visible banner
        // of 60 and a hidden button give 48 + 16 + 60 + 0 = 124 px.
        val bannerHeight = inactiveWarningBanner?.takeIf { it.isVisible }?.height ?: 0
        val saveButtonHeight = saveButtonContainer?.takeIf { it.isVisible }?.height ?: 0
        recyclerView?.updatePadding(
            bottom = insetBottom + basePaddingBottom + bannerHeight + saveButtonHeight,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?) =
        inflater.inflate(R.layout.frag_deposit_sweeper_preferences, container, false)

    /**
     * Removes the back callback and drops the view references, so the stored fields never point at
     * a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        backPressedCallback.remove()
        saveButtonContainer = null
        inactiveWarningBanner = null
        recyclerView = null
        super.onDestroyView()
    }

    /**
     * Paired with onStop, so the view model sees the screen as active only between start and stop.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onScreenStarted()
    }

    override fun onStop() {
        viewModel.onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val pageTitleImage = view.findViewById<ImageView>(R.id.page_title_image)
        val pageSubtitle = view.findViewById<TextView>(R.id.page_subtitle)
        val shimmerPageSubtitle = view.findViewById<ShimmerView>(R.id.shimmer_page_subtitle)
        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        inactiveWarningBanner = view.findViewById(R.id.inactive_warning_banner)
        saveButtonContainer = view.findViewById(R.id.save_button_container)

        // Read from the inflated layout before any inset is added, so repeated padding updates add
        // to this fixed base instead of piling up. recyclerView is null until this point, so an
        // earlier updateBottomPadding call does nothing.
        basePaddingBottom = checkNotNull(recyclerView).paddingBottom

        navigationIcon.setOnClickListener { viewModel.onBackClicked() }
        // Runs once after the first layout, or at once if layout is already done, so the radius
        // uses a view that can be measured.
        pageTitleImage.doOnLayout {
            val radius = 8.dpToPx(pageTitleImage).toFloat()
            pageTitleImage.clipToOutline = true
            pageTitleImage.outlineProvider = RoundedOutlineProvider(false, radius)
        }

        // Set button initially hidden
        saveButtonContainer?.let {
            // Matches the hidden target of the save-button animation (alpha 0, offset 150 px), so
            // the first show animates from the same state.
            it.alpha = 0f
            it.translationY = 150f
        }

        nextButton.setOnClickListener {
            viewModel.onNextClicked()
        }

        // Read once, when the view is created: while loading, the header collapses the title
        // image, otherwise it collapses the text title, and the list top padding is 16 dp or 32 dp
        // to match.
        if (viewModel.isLoading.value) {
            recyclerView?.updatePadding(top = 16.dpToPx(header))

            header.addCollapsingView(pageTitleImage, 0.5f, 1, 80)
            header.addFadingView(pageTitleImage)

            header.addCollapsingView(pageSubtitle, 0.58f, 1, 48)
            header.addFadingView(pageSubtitle)
        } else {
            recyclerView?.updatePadding(top = 32.dpToPx(header))

            header.addCollapsingView(pageTitle, 0.5f, 1, 48)
            header.addFadingView(pageTitle)

            header.addCollapsingView(pageSubtitle, 0.58f, 1, 48)
            header.addFadingView(pageSubtitle)
        }

        // Header, deposit group and slider adapters are shown in one list
        val headerAdapter = DepositSweeperHeaderAdapter()
        val groupAdapter = DepositSweeperPreferencesAdapter(
            viewModel::onManageClicked,
            viewModel::onInfoIconClicked,
        )
        val sliderAdapter = SweeperPreferencesAdapter(
            viewModel::onSliderValueChanged,
            viewModel::onSlideTouchStateChanged,
        )
        val list = checkNotNull(recyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types and stable ids keep the row types and ids of the three adapters from
        // clashing in the one list.
        list.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            headerAdapter,
            groupAdapter,
            sliderAdapter,
        )
        // Dividers are drawn only under rows bound by the slider adapter.
        list.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(list.context, R.color.surface2),
                { viewHolder -> viewHolder.bindingAdapter is SweeperPreferencesAdapter },
            ),
        )
        list.disableDefaultAnimations()

        // Suspends while the view is stopped and resumes on the next start.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.startObserving()
        }

        collectWhenStarted(viewModel.titleText) { text ->
            if (!text.isNullOrEmpty()) {
                pageTitle.isVisible = true
                pageTitle.text = text
            } else {
                pageTitle.isGone = true
            }
        }

        // first is an optional drawable and second is the show flag. When the image is shown, the
        // text title is hidden; a null drawable keeps the image already set.
        collectWhenStarted(viewModel.titleImage) {
            if (it.second) {
                pageTitleImage.isVisible = true
                pageTitle.isGone = true
                if (it.first != null) {
                    pageTitleImage.setImageDrawable(it.first)
                }
            } else {
                pageTitleImage.isGone = true
            }
        }

        collectWhenStarted(viewModel.subTitleText) {
            pageSubtitle.text = it
            // An UNSPECIFIED measure gives the subtitle's single-line width, and comparing it with
            // the full screen width decides whether it would wrap. For example, 1200 px on a 1080
            // px screen while loading gives margins of 30 dp and 20 dp.
            pageSubtitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            if (viewModel.isLoading.value) {
                if (pageSubtitle.measuredWidth > screenWidth) {
                    titleMarginDp = 30
                    subtitleMarginDp = 20
                } else {
                    titleMarginDp = 12
                    subtitleMarginDp = 0
                }
                header.setTitleMargins(pageTitleImage, titleMarginDp.dpToPx(header))
                header.setTitleMargins(pageSubtitle, subtitleMarginDp.dpToPx(header))
            } else {
                if (pageSubtitle.measuredWidth > screenWidth) {
                    titleMarginDp = 50
                    subtitleMarginDp = 20
                } else {
                    // Only the title margin is reset here; subtitleMarginDp keeps its earlier
                    // value.
                    titleMarginDp = 24
                }
                header.setTitleMargins(pageTitle, titleMarginDp.dpToPx(header))
                header.setTitleMargins(pageSubtitle, subtitleMarginDp.dpToPx(header))
            }
        }

        collectWhenStarted(viewModel.headerText) { text ->
            headerAdapter.title = text
            headerAdapter.notifyDataSetChanged()
        }

        // The checks skip a full rebind when the flag has not changed. The shimmer and the real
        // subtitle swap visibility.
        collectWhenStarted(viewModel.isContentLoading) { isLoading ->
            if (groupAdapter.isLoading != isLoading) {
                groupAdapter.isLoading = isLoading
                groupAdapter.notifyDataSetChanged()
            }
            if (sliderAdapter.isLoading != isLoading) {
                sliderAdapter.isLoading = isLoading
                sliderAdapter.notifyDataSetChanged()
            }
            shimmerPageSubtitle.isVisible = isLoading
            pageSubtitle.isVisible = !isLoading
        }

        collectWhenStarted(viewModel.errorEvents) {
            errorSnackBarLauncher.show(it, viewModel::onRetryClicked)
        }

        collectWhenStarted(viewModel.sweepCompleteEvents) {
            // Removed before popping, so the pop is not caught by this screen's back handling.
            backPressedCallback.remove()
            popToFirstFragment()
        }

        collectWhenStarted(viewModel.manageEvents) {
            sweeperViewModel.openManageSweep(viewModel.request)
        }

        // Compared by equality, so an equal item emitted again causes no rebind.
        collectWhenStarted(viewModel.depositGroupItem) { newItem ->
            if (newItem != groupAdapter.state) {
                groupAdapter.state = newItem
                groupAdapter.notifyDataSetChanged()
            }
        }

        collectWhenStarted(viewModel.preferenceItems) { updatedList ->
            if (updatedList != sliderAdapter.items) {
                // The adapter's own list is filled in place with the new items and not replaced.
                sliderAdapter.items.clear()
                sliderAdapter.items.addAll(updatedList)
                sliderAdapter.notifyDataSetChanged()
            }
        }

        // Collect save button visibility state
        collectWhenStarted(viewModel.isSaveInProgress) { isVisible ->
            val container = checkNotNull(saveButtonContainer)
            // Cancelling first lets a new show or hide take over from a running animation. Hiding
            // sets the container gone only when the fade ends.
            container.animate().cancel()

            if (isVisible) {
                container.isVisible = true
                container.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } else {
                container.animate()
                    .alpha(0f)
                    .translationY(150f)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction { container.isVisible = false }
                    .start()
            }
            // After layout, the bottom padding is worked out again, so the list leaves room for
            // the button.
            container.doOnLayout {
                updateBottomPadding()
            }
        }

        collectWhenStarted(viewModel.buttonText) { text ->
            nextButton.text = text
        }

        collectWhenStarted(viewModel.confirmationEvents) { event ->
            val dialog = ConfirmationBottomSheet.Factory.newInstance(
                event.title,
                event.message,
                event.positiveText,
                event.negativeText,
                event.iconRes,
            )
            // Only the positive button is wired to the view model here.
            dialog.onPositiveClick = viewModel::onPositiveConfirmationButtonClicked
            dialogHost.showDialog(dialog)
        }

        collectWhenStarted(viewModel.dialogEventsFlow) {
            dialogHost.showDialog(
                DepositSweeperManageSheet().apply {
                    onDismiss = viewModel::onRemoveSweepClicked
                },
            )
        }

        // Builds the remove-sweep confirmation. The "No" text goes into newInstance's positive
        // slot and the remove text into its negative slot, and onNegativeClick confirms removal,
        // so tapping the remove label confirms it.
        collectWhenStarted(viewModel.savedEventsFlow) {
            val title = getString(R.string.are_you_sure)
            val message = getString(R.string.deposit_sweeper_remove_sweep_confirmation_message)
            val noText = getString(R.string.no)
            val negativeText = SpannableStringBuilder().append(
                noText,
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            val removeSweepText = getString(R.string.deposit_sweeper_manage_remove_sweep)
            val positiveText = SpannableStringBuilder().append(
                removeSweepText,
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            val dialog = ConfirmationBottomSheet.Factory.newInstance(title, message, negativeText, positiveText, null)
            dialog.onNegativeClick = viewModel::onRemoveSweepConfirmedClicked
            dialogHost.showDialog(dialog)
        }

        // One dialog per view, shown or dismissed each time loadingState changes.
        val loadingDialog = LoadingDialog.create(this)
        collectWhenStarted(viewModel.loadingState) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        collectWhenStarted(viewModel.inlineError) {
            errorDialogLauncher.show(it, false)
        }

        collectWhenStarted(viewModel.closeEvents) {
            sweeperViewModel.close()
        }

        // Routes are handled with the activity-scoped FundAccountViewModel.
        collectWhenStarted(viewModel.navigationEvents) { route ->
            handleNavigation(route, sharedViewModel)
        }

        collectWhenStarted(viewModel.errorEventsFlow) {
            errorDialogLauncher.show(it, false)
        }

        collectWhenStarted(viewModel.infoEventsFlow) { event ->
            dialogHost.showDialog(InformationalBottomSheetDialogFragment.newInstance(event))
        }

        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Holds the top padding applied in applyPadding.
     */
    private companion object {
        const val PlaceHolder = 0
    }
}
