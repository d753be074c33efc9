/*
 * Shows the overview screen for one jar as a single scrolling list. The jar id travels in the
 * fragment arguments and is read when the view model is first created. onViewCreated stacks one
 * adapter per screen section into a ConcatAdapter. It then binds each view-model stream either to
 * an adapter field followed by a refresh, or to a section's visibility. Navigation-style events go
 * to the activity-scoped AppCoordinator or become system intents, and the lifecycle callbacks are
 * passed on to the view model.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class JarOverviewFragment : BaseFragment() {

    object Factory {

        /**
         * Use this to create the fragment so that ARG_JAR_ID is present. Without it, the lazy
         * view-model creation below fails on requireArguments or checkNotNull the first time
         * jarOverviewViewModel is touched.
         */
        fun newInstance(jarId: JarId): JarOverviewFragment {
            return JarOverviewFragment().apply {
                val bundle = Bundle().apply {
                    putString(ARG_JAR_ID, jarId.value)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to the hosting activity, so the navigation requests forwarded from the observers
     * below are handled by a coordinator shared beyond this fragment.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Created lazily by Koin on first access. The stored string is wrapped back into a JarId and
     * passed as the view model's constructor parameter, so a missing argument throws
     * IllegalStateException at that point.
     */
    val jarOverviewViewModel by viewModel<JarOverviewViewModel> { parametersOf(JarId(checkNotNull(requireArguments().getString(ARG_JAR_ID)))) }
    /**
     * Built during field initialisation with the fragment itself; used by the errorMessage
     * observer, which passes onRetryClicked as the retry action.
     */
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)
    /**
     * Hosts the month picker dialog shown from selectDateEvent and dismisses it once a month is
     * picked.
     */
    private val bottomSheetHost = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_jar_overview, container, false)

    override fun onResume() {
        super.onResume()
        jarOverviewViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        jarOverviewViewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before the fragment's own onStop runs, the reverse of the
        // order used in onStart.
        jarOverviewViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: PageToolbar = view.findViewById(R.id.toolbar)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

        val headerAdapter = JarOverviewHeaderAdapter(
            jarOverviewViewModel::onTransferButtonClicked,
            jarOverviewViewModel::onInfoButtonClicked,
            jarOverviewViewModel::onRoundUpLinkClicked
        ).apply {
            // The header is made visible at once. Every other section that has a visibility stream
            // gets it from the observers below.
            setVisible(true)
        }

        val summaryAdapter = TransactionSummaryAdapter(
            jarOverviewViewModel::onChangeDateRangeClicked,
            jarOverviewViewModel::onListTypeOptionClicked
        )

        val portfolioHoldingsAdapter = PortfolioHoldingsAdapter(
            learnMoreClicked = jarOverviewViewModel::onPortfolioHoldingsLearnMoreClicked
        )

        val shimmerAdapter = JarPortfolioHoldingsShimmerAdapter()

        val footerAdapter = FooterAdapter(
            jarOverviewViewModel::onPortfolioHoldingsDisclosuresClicked,
            jarOverviewViewModel::onPortfolioHoldingsFeedbackClicked
        )

        val transactionListAdapter = TransactionListAdapter(
            imageLoader = jarOverviewViewModel.imageLoader,
            onTransactionClicked = jarOverviewViewModel::onTransactionClicked
        )

        val textAdapter = TextAdapter(
            onClicked = jarOverviewViewModel::onShowPreviousMonthClicked
        )

        val emptyStateAdapter = EmptyStateAdapter()

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter order here is the top-to-bottom order of sections on screen.
            // ISOLATED_STABLE_IDS keeps each sub-adapter's stable ids in its own space, so two
            // sections may reuse the same id without clashing.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                headerAdapter,
                summaryAdapter,
                portfolioHoldingsAdapter,
                shimmerAdapter,
                footerAdapter,
                transactionListAdapter,
                textAdapter,
                emptyStateAdapter
            )
            applyDefaults()
        }

        val paddingDefault = resolveDimension(R.dimen.padding_default)
        recyclerView.addItemDecoration(PaddingItemDecoration(paddingDefault))

        // Divider lines are drawn only for transaction, section-divider and portfolio-holdings
        // rows; every other row type fails the predicate and gets none.
        recyclerView.addItemDecoration(
            DividerDecoration(
                color = ContextCompat.getColor(requireContext(), R.color.surface2),
                predicate = {
                    it is TransactionViewHolder ||
                            it is SectionDividerViewHolder ||
                            it is PortfolioHoldingsViewHolder
                }
            )
        )

        recyclerView.addItemDecoration(
            BottomLineDecoration(
                requireContext(),
                ContextCompat.getColor(requireContext(), R.color.primary_purple_10)
            )
        )

        ViewGroupHelper.liftOnScroll(toolbar, recyclerView)
        toolbar.setNavigationClickListener { handleBackPress() }
        // Clicks are forwarded whatever showOverflow says. Hiding is done by clearing the
        // drawable, so the icon view keeps this listener.
        toolbar.actionIcon.setOnClickListener { jarOverviewViewModel.onOverflowMenuClicked() }

        // Starts the view model's own collectors once the view lifecycle exists.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jarOverviewViewModel.startCollecting()
        }

        observe(jarOverviewViewModel.title) { toolbar.setTitle(it) }

        observe(jarOverviewViewModel.showOverflow) { showOverflow ->
            val drawable = if (showOverflow) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_nav_overflow)
            } else null

            toolbar.setActionIcon(drawable)
        }

        // The jar and stash header streams both write the same headerAdapter.item, so the header
        // shows whichever emitted last.
        observe(jarOverviewViewModel.jarHeaderItem) { item ->
            headerAdapter.item = item
            headerAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.stashHeaderItem) { item ->
            headerAdapter.item = item
            headerAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.summaryLabel) { label ->
            summaryAdapter.label = label
            summaryAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.summaryDateRange) { dateRange ->
            summaryAdapter.dateRange = dateRange
            summaryAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.portfolioHoldingsInsightsReport) { portfolioHoldingsInsightsReport ->
            portfolioHoldingsAdapter.report = portfolioHoldingsInsightsReport
            portfolioHoldingsAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.portfolioHoldingsVisible) { visible ->
            portfolioHoldingsAdapter.setVisible(visible)
        }

        observe(jarOverviewViewModel.shimmerVisible) { visible ->
            shimmerAdapter.setVisible(visible)
        }

        observe(jarOverviewViewModel.footerVisible) { visible ->
            footerAdapter.setVisible(visible)
        }

        observe(jarOverviewViewModel.transactionListItems) { items ->
            transactionListAdapter.submitItems(items)
        }

        observe(jarOverviewViewModel.transactionListLoading) { loading ->
            transactionListAdapter.setVisible(loading)
        }

        // One flag drives two sections: the empty-state row's visibility and the summary adapter's
        // noTransactions field.
        observe(jarOverviewViewModel.noTransactionsVisible) { hasNoTransactions ->
            emptyStateAdapter.setVisible(hasNoTransactions)

            summaryAdapter.noTransactions = hasNoTransactions
            summaryAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.showPreviousMonthText) { label ->
            textAdapter.text = label
            textAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.errorMessage) { errorMessage ->
            errorSnackBarLauncher.show(errorMessage, jarOverviewViewModel::onRetryClicked)
        }

        observe(jarOverviewViewModel.filterOptions) { options ->
            summaryAdapter.options.clear()
            summaryAdapter.options.addAll(options)
            summaryAdapter.notifyDataSetChanged()
        }

        observe(jarOverviewViewModel.filterOptionSelectedIndex) { selectedIndex ->
            summaryAdapter.selectedIndex = selectedIndex
            summaryAdapter.notifyDataSetChanged()
        }

        // The picker opens on the emitted date's month and year, for example monthValue 3 and year
        // 2024. The chosen date goes back to the view model before the dialog is dismissed.
        observe(jarOverviewViewModel.selectDateEvent) { date ->
            val monthPickerBottomSheet =
                MonthPickerBottomSheet.Factory.newInstance(date.monthValue, date.year)
            monthPickerBottomSheet.onDateSelected = { selectedDate ->
                jarOverviewViewModel.onDateRangeSelected(selectedDate)
                bottomSheetHost.dismissDialog()
            }
            bottomSheetHost.showDialog(monthPickerBottomSheet)
        }

        observe(jarOverviewViewModel.transactionsInfoVisible) { visible ->
            if (headerAdapter.showInfo != visible) {
                headerAdapter.showInfo = visible
                headerAdapter.notifyDataSetChanged()
            }
        }

        observe(jarOverviewViewModel.showPreviousMonthVisible) { visible ->
            textAdapter.setVisible(visible)
        }

        observe(jarOverviewViewModel.openTransactionsReviewUrl) { transactionId ->
            mainViewModel.openTransaction(transactionId)
        }

        observe(jarOverviewViewModel.editJar) { jar ->
            mainViewModel.navigateToEditJar(jar)
        }

        observe(jarOverviewViewModel.addMoneyToJarNavigationEvent) { destination ->
            mainViewModel.navigateToAddMoney(destination)
        }

        observe(jarOverviewViewModel.transferBackToStashNavigationEvent) { destination ->
            mainViewModel.navigateToTransferBackToStash(destination)
        }

        observe(jarOverviewViewModel.jarTutorialEvent) { type ->
            mainViewModel.onShowTutorial(type)
        }

        observe(jarOverviewViewModel.openPayNotPlanChat) {
            mainViewModel.navigateToPayNotPlanChat()
        }

        observe(jarOverviewViewModel.openEmailChat) { chatData ->
            val mailto = "mailto:"
            // chatData destructures into the recipient address and the subject.
            val (email, subject) = chatData
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. EXTRA_EMAIL
            // takes a String array, which is why the single address is wrapped in arrayOf.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(mailto)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            startActivitySafely(intent)
        }

        observe(jarOverviewViewModel.openBrowser) { url ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // EXTRA_APPLICATION_ID carries this app's package name so the browser can reuse
                // one window for links opened from this app.
                putExtra(Browser.EXTRA_APPLICATION_ID, requireContext().packageName)
            }
            startActivitySafely(intent)
        }

        observe(jarOverviewViewModel.openPlanner) { mainViewModel.navigateToPlanner() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * The bundle key written by Factory.newInstance and read back when the view model is
         * built.
         */
        private const val ARG_JAR_ID = "jar_id"
    }
}
