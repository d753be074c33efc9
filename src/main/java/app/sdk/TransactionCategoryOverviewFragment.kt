/*
 * Shows one spending category for one month, as a header plus a single scrolling list. The
 * category id, month and year travel in the fragment arguments written by Factory.newInstance.
 * They are read lazily to build the view model from the category id and the first day of that
 * month. onViewCreated stacks five adapters in one ConcatAdapter, then subscribes to the view
 * model's flows. Those flows update the header texts, the icon, adapter contents and visibility,
 * and the loading and error dialogs. Navigation events go to the activity-scoped AppCoordinator,
 * while onStart and onStop are passed through to the view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionCategoryOverviewFragment: BaseFragment() {
    private val mainViewModel by activityViewModels<AppCoordinator>()
    /**
     * Runs on first access of overviewViewModel, so the arguments must be set by then. The -1
     * defaults mark a missing month or year. LocalDate.of also throws if the month is outside
     * 1..12. Example: month 5 with some year gives day 1 of month 5 of that year.
     */
    private val overviewViewModel: TransactionCategoryOverviewViewModel by viewModel {
        val categoryId = requireArguments().getString("category_id")
        val month = requireArguments().getInt("month", -1)
        val year = requireArguments().getInt("year", -1)
        // Throws IllegalArgumentException whose message lists all three values, so a null id or -1
        // shows which one is missing.
        require(categoryId != null && month != -1 && year != -1) {
            "Missing some required args: [$categoryId, $month, $year]"
        }
        val targetDate =  LocalDate.of(year, month, 1)
        parametersOf(categoryId, targetDate)
    }

    private val alertHandler = ErrorDialogLauncher(this)
    private val sheetController = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_transaction_category_overview, container, false)

    override fun onStart() {
        super.onStart()
        overviewViewModel.onStart()
    }

    /**
     * Calls the view model before super, the reverse of onStart.
     */
    override fun onStop() {
        overviewViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)

        val back = view.findViewById<View>(R.id.back_icon)
        val categoryIcon = view.findViewById<ImageView>(R.id.icon)
        val categoryName = view.findViewById<TextView>(R.id.category_name)
        val date = view.findViewById<TextView>(R.id.date)
        val pageContent = view.findViewById<RecyclerView>(R.id.recycler_view)
        val shimmerIcon = view.findViewById<ShimmerView>(R.id.shimmer_icon)
        val pageShimmers = listOf<ShimmerView>(
            shimmerIcon,
            view.findViewById(R.id.shimmer_category_name),
            view.findViewById(R.id.shimmer_date),
        )

        val contentViews = listOf(categoryIcon, categoryName, date)

        back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        val averageSpendAdapter = AverageSpendAdapter()

        val spendingTargetAdapter = SpendingTargetAdapter(overviewViewModel::onCreateTargetClicked, overviewViewModel::onManageTargetClicked)

        val transactionAdapter = TransactionListAdapter(overviewViewModel.imageLoader, overviewViewModel::onTransactionClicked)

        val headerAdapter = LoadingAdapter()
        val emptyStateAdapter = EmptyStateAdapter()

        pageContent.apply {
            setLayoutManager(LinearLayoutManager(requireContext()))
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // Turning off the animator means the full rebinds from notifyDataSetChanged below
            // redraw at once, with no item animations.
            itemAnimator = null


            // The argument order is the on-screen order, from the average-spend row down to the
            // transactions. Isolated view types stop two sub adapters' view type numbers from
            // clashing. ISOLATED_STABLE_IDS keeps each adapter's ids separate, and ConcatAdapter
            // rejects any sub adapter without stable ids in this mode.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                averageSpendAdapter,
                headerAdapter,
                spendingTargetAdapter,
                emptyStateAdapter,
                transactionAdapter,
            )

            addItemDecoration(PaddingItemDecoration(dimenPx(R.dimen.padding_default)))
            addItemDecoration(ItemSpacingDecoration(context))
            // ShimmerItemFilter is the predicate this decoration gets for telling transaction rows
            // apart from the others.
            addItemDecoration(
                SectionedCornerDecoration(
                    context,
                    ContextCompat.getColor(context, R.color.surface2),
                    dimenPx(R.dimen.padding_default),
                    ShimmerItemFilter
                )
            )
        }

        // Links the page header to the list's scrolling, so the name, icon and shimmer icon
        // registered next animate as the list scrolls.
        root.bindScrollingContent(pageContent)

        root.enableTitleAnimationsOnScroll(categoryName)
        root.enableAnimationsOnScroll(categoryIcon)
        root.enableAnimationsOnScroll(shimmerIcon)

        // Tied to the view lifecycle. The block starts on the first resume and is suspended
        // whenever the view drops below resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            overviewViewModel.onResumed()
        }

        onFlow(overviewViewModel.categoryNameFlow) {
            categoryName.text = it
        }

        onFlow(overviewViewModel.dateFlow) {
            date.text = it
        }

        // Checking for a change first skips a full rebind when the same text is emitted again.
        onFlow(overviewViewModel.averageSpendText) { text ->
            if (averageSpendAdapter.summary != text) {
                averageSpendAdapter.summary = text
                averageSpendAdapter.notifyDataSetChanged()
            }
        }

        onFlow(overviewViewModel.transactionItemsFlow) { items ->
            transactionAdapter.submitItems(items)
        }

        onFlow(overviewViewModel.summaryFlow) { summary ->
            if(spendingTargetAdapter.state != summary) {
                spendingTargetAdapter.state = summary
                spendingTargetAdapter.notifyDataSetChanged()
            }
        }

        // These three collectors only forward payloads to AppCoordinator. Each one passes the
        // category id, target id or target date carried in the emitted data.
        onFlow(overviewViewModel.pendingErrorFlow) { data ->
            mainViewModel.onTransactionDetails(data)
        }

        onFlow(overviewViewModel.dataErrorFlow) { data ->
            mainViewModel.onCreateTargetData(data.categoryId, targetDate = data.targetDate)
        }

        onFlow(overviewViewModel.saveErrorFlow) {
            mainViewModel.onEditTargetData(it.spendingTargetId, targetDate = it.targetDate)
        }

        // Loads through the view model's imageLoader. Each load tints the result with a gradient
        // between the two colour resources.
        onFlow(overviewViewModel.categoryKeyFlow) { key ->
            categoryIcon.load(key, overviewViewModel.imageLoader) {
                transformations(
                    GradientTransformation(
                        ContextCompat.getColor(requireContext(), R.color.atlantic_gradient_start),
                        ContextCompat.getColor(requireContext(), R.color.atlantic_gradient_end),
                    )
                )
            }
        }

        // true hides the header texts and icon and the average-spend and target rows, and shows
        // the shimmers and LoadingAdapter instead. false does the reverse.
        onFlow(overviewViewModel.hasErrors) { hasError ->
            contentViews.forEach {
                it.isVisible = !hasError
            }
            pageShimmers.forEach {
                it.isVisible = hasError
            }
            averageSpendAdapter.setVisible(!hasError)
            spendingTargetAdapter.setVisible(!hasError)
            headerAdapter.setVisible(hasError)
        }

        // The empty-state row and the transaction list are mutually exclusive, so exactly one of
        // the two shows.
        onFlow(overviewViewModel.noErrorFlow) { isEmpty ->
            transactionAdapter.setVisible(!isEmpty)
            emptyStateAdapter.setVisible(isEmpty)
        }

        onFlow(overviewViewModel.errorMessageFlow) {
            alertHandler.show(it, false)
        }

        // Each emission builds a new sheet and wires its callbacks to the view model before
        // showing it.
        onFlow(overviewViewModel.refreshFlow) {
            val targetSheet = TargetBottomSheet()
            targetSheet.onRemoveTarget = overviewViewModel::onRemoveTargetClicked
            targetSheet.onChangeAmount = overviewViewModel::onChangeTargetAmountClicked
            sheetController.showDialog(targetSheet)
        }

        // Created once per view. Only spendingTargetStateFlow shows or dismisses it.
        val loadingDialog = LoadingDialog.create(this)

        onFlow(overviewViewModel.spendingTargetStateFlow) { status ->
            if (status) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Converts a dimension resource to whole pixels for the current screen density.
     */
    private fun dimenPx(id: Int) = resources.getDimensionPixelSize(id)

    /**
     * Writes the same keys that overviewViewModel reads. Only the month and year are stored, so
     * any day of the month comes back as day 1.
     */
    object Factory {
        fun newInstance(
            categoryId: String,
            date: LocalDate
        ) = TransactionCategoryOverviewFragment().apply {
            arguments = Bundle().apply {
                putString("category_id", categoryId)
                putInt("month", date.monthValue)
                putInt("year", date.year)
            }
        }
    }
}
