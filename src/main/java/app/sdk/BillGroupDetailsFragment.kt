/*
 * Shows the details of one bill group: a header with an icon and title that collapses into the app
 * bar, and a list made of a header section, a transactions section and a loading row. Options,
 * frequency, untrack, retry and error UI appear as bottom sheets, dialogs or snackbars. The bill
 * group id is read from the arguments set by newInstance and passed to the view model when it is
 * first created. onViewCreated looks up the views, builds the list, then subscribes to view model
 * streams. Each stream drives one UI change, and user taps are sent back to the view model.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.BottomSheetHost as FragmentNavigator
import app.sdk.LoadingAdapter as LoadingStateCollector

class BillGroupDetailsFragment : BaseFragment() {
    private val mainViewModel: AppCoordinator by activityViewModels()
    private val fundAccountViewModel: FundAccountViewModel by activityViewModels()

    private val dialogNavigator = ErrorDialogLauncher(this)
    private val fragmentNavigator = FragmentNavigator(this)
    private val errorSnackBarLauncher =
        ErrorSnackBarLauncher(
            this,
        )

    /**
     * Renames the delegated property's JVM getter so it does not clash with the public
     * getViewModel() function below, which would otherwise have the same JVM name and signature.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: BillGroupDetailsViewModel by viewModel {
        // Runs lazily on first access; checkNotNull throws IllegalStateException if the fragment
        // was built without the id argument, so instances must come from newInstance.
        parametersOf(checkNotNull(arguments?.getString(BILL_GROUP_ID)))
    }
    fun getViewModel(): BillGroupDetailsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_bill_group_details, container, false)

    override fun onStart() {
        super.onStart()
        // Called after super, while onStop below calls the view model before super, so the view
        // model hears about start and stop only while the fragment is in the started state.
        getViewModel().onScreenStarted()
    }

    override fun onStop() {
        getViewModel().onScreenStopped()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)

        val billGroupIcon = view.findViewById<ImageView>(R.id.icon)
        val billGroupName = view.findViewById<TextView>(R.id.bill_name)

        val backIcon = view.findViewById<View>(R.id.back_icon)
        backIcon.setOnClickListener {
            // The view model is notified first, then the back press goes through the activity
            // dispatcher so any registered back callbacks still run.
            getViewModel().onBackClicked()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val shimmerIcon = view.findViewById<ShimmerView>(R.id.shimmer_icon)
        val shimmerTitle = view.findViewById<ShimmerView>(R.id.shimmer_bill_name)

        // These two lists are toggled as a pair by the loading-state collector: real header views
        // and their shimmer placeholders are never shown together.
        val headerViews = listOf<View>(billGroupIcon, billGroupName)
        val shimmerViews = listOf(shimmerIcon, shimmerTitle)

        // Both content sections start hidden. They stay hidden until loadingState emits false and
        // the collector below shows them.
        val headerAdapter =
            BillGroupDetailAdapter(
                manageButtonListener = {
                    getViewModel().onManageClicked()
                },
                trackButtonListener = {
                    getViewModel().onTrackBillClicked()
                },
            ).also { it.setVisible(false) }

        val transactionAdapter =
            BillGroupTransactionsAdapter(
                transactionItemListener = { id -> getViewModel().onTransactionClicked(id) },
            ).also { it.setVisible(false) }

        val loadingStateAdapter = LoadingStateCollector()

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            overScrollMode = View.OVER_SCROLL_NEVER
            // The item animator is turned off. Every collector rebinds with notifyDataSetChanged.
            itemAnimator = null
            // Isolated view types keep the three adapters' view type numbers from colliding.
            // Isolated stable ids give each adapter its own id space. The order header,
            // transactions, loading is the on-screen order.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                headerAdapter,
                transactionAdapter,
                loadingStateAdapter
            )
            addItemDecoration(
                TimelineDecoration(
                    resolveDimension(R.dimen.padding_default),
                    context,
                ),
            )
            addItemDecoration(
                SectionedCornerDecoration(
                    requireContext(),
                    ContextCompat.getColor(context, R.color.surface2),
                    0,
                    isItemFilter@{ viewHolder ->
                        viewHolder is TotalPaidViewHolder || viewHolder is DateAmountViewHolder
                    },
                ),
            )
        }

        appBarLayout.registerOffsetListener(recyclerView)
        appBarLayout.attachCollapsingTitle(billGroupName)
        appBarLayout.attachCollapsingView(billGroupIcon)
        // The shimmer icon is attached as well, so the placeholder collapses the same way the real
        // icon does while loading.
        appBarLayout.attachCollapsingView(shimmerIcon)

        collectWhenStarted(getViewModel().items) { items ->
            transactionAdapter.items.clear()
            transactionAdapter.items.addAll(items)
            transactionAdapter.notifyDataSetChanged()
        }

        collectWhenStarted(getViewModel().header) { item ->
            if (item != headerAdapter.items) {
                headerAdapter.items = item
                headerAdapter.notifyDataSetChanged()
            }

            billGroupName.text = item.title
            // Coil loads the icon straight into the ImageView through the view model's image
            // loader. The corner radius is the padding_xsmall dimension in pixels, converted to a
            // float.
            ImageRequest.Builder(billGroupIcon.context).apply {
                data(item.icon)
                target(billGroupIcon)

                val cornerRadius =
                    requireContext()
                        .resources
                        .getDimensionPixelSize(R.dimen.padding_xsmall)
                        .toFloat()
                transformations(
                    RoundedCornersTransformation(cornerRadius),
                )
            }.let { getViewModel().imageLoader.enqueue(it.build()) }
        }

        collectWhenStarted(getViewModel().loadingState) { isLoadingState: Boolean ->
            val shimmerVisibility = if (isLoadingState) View.VISIBLE else View.GONE
            val headerVisibility = if (isLoadingState) View.GONE else View.VISIBLE

            // Loading true shows the shimmer and the loading row and hides the header views and
            // both content sections. Loading false does the reverse, so exactly one of the two
            // sets is visible.
            headerViews.forEach { it.visibility = headerVisibility }
            shimmerViews.forEach { it.visibility = shimmerVisibility }
            transactionAdapter.setVisible(!isLoadingState)
            headerAdapter.setVisible(!isLoadingState)
            loadingStateAdapter.setVisible(isLoadingState)
        }

        // Not cancelable by touching outside; tied to the view lifecycle
        val dialog = LoadingDialog.create(this)

        // The same dialog instance is reused for every emission. Repeated true or false values
        // only show or dismiss it again.
        collectWhenStarted(getViewModel().loadingDialog) { isLoading ->
            if (isLoading) dialog.show() else dialog.dismiss()
        }

        collectWhenStarted(getViewModel().retry) { data ->
            dialogNavigator.show(data) {
                getViewModel().onRetryClicked()
            }
        }

        collectWhenStarted(getViewModel().error) { error ->
            errorSnackBarLauncher.show(error, false)
        }

        collectWhenStarted(getViewModel().frequency) {
            // A fresh options sheet is created for each emission. Its two actions are forwarded
            // straight to the view model.
            fragmentNavigator.show(
                BillGroupOptionsFragment().apply {
                    onChangeFrequency = { getViewModel().onChangeFrequencyClicked() }
                    onUntrackBill = { getViewModel().onUntrackBillClicked() }
                },
            )
        }

        collectWhenStarted(getViewModel().transactionClick) { transactionId ->
            mainViewModel.openTransactionDetails(transactionId)
        }

        collectWhenStarted(getViewModel().openFrequency) { data ->
            fragmentNavigator.show(
                BillFrequencyBottomSheet()
                    .apply {
                        val args =
                            Bundle().apply {
                                putString(BILL_GROUP_ID, data.billGroupId)
                                data.frequency?.let {
                                    // The frequency is stored by its enum name. When it is null
                                    // the key is left out, so the sheet receives no preselection.
                                    putString(PRESELECTED_FREQUENCY, it.name)
                                }
                            }

                        this.arguments = args
                        // The view model refreshes whenever the sheet is dismissed, whether or not
                        // the frequency changed.
                        dismissListener = { getViewModel().refresh() }
                    },
            )
        }

        collectWhenStarted(getViewModel().openUntrackedFrequency) { data ->
            fragmentNavigator.show(
                BillFrequencyBottomSheet()
                    .apply {
                        val args =
                            Bundle().apply {
                                putString(BILL_GROUP_ID, data.billGroupId)
                                // This is the only difference from the openFrequency branch: the
                                // sheet also receives IS_UNTRACKED = true.
                                putBoolean(IS_UNTRACKED, true)
                                data.frequency?.let {
                                    putString(PRESELECTED_FREQUENCY, it.name)
                                }
                            }

                        this.arguments = args
                        dismissListener = { getViewModel().refresh() }
                    },
            )
        }

        collectWhenStarted(getViewModel().confirmUntrack) {
            // The "no" label goes in the positive slot and is colored blue. The untrack action
            // goes in the negative slot and is colored red.
            fragmentNavigator.show(
                ConfirmationBottomSheet.Factory.newInstance(
                    title = getString(R.string.are_you_sure),
                    description = getString(R.string.bill_group_details_confirm_untrack_message),
                    positiveButtonText =
                        SpannableStringBuilder().append(
                            getString(R.string.no),
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        ),
                    negativeButtonText =
                        SpannableStringBuilder().append(
                            getString(R.string.bill_group_details_confirm_untrack_positive_button),
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_red)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        ),
                    // The red button stops tracking; "no" only closes the sheet.
                    negativeButtonOnClickListener = { getViewModel().onConfirmUntrackBillClicked() },
                ).apply {
                    // This dismiss callback runs alongside the negative-button callback, so the
                    // view model hears about the dismissal as well as any untrack confirmation.
                    dismissListener = { getViewModel().onConfirmUntrackBottomSheetDismissed() }
                },
            )
        }
    }

    /**
     * These keys are shared by newInstance, the view model parameter lookup and the arguments
     * passed to BillFrequencyBottomSheet.
     */
    companion object {
        private const val BILL_GROUP_ID = "bill_group_id"
        private const val PRESELECTED_FREQUENCY = "preselected_frequency"
        private const val IS_UNTRACKED = "is_untracked"

        /**
         * The id put here is the one the view model lambda reads with checkNotNull.
         */
        fun newInstance(billGroupId: String): BillGroupDetailsFragment =
            BillGroupDetailsFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(BILL_GROUP_ID, billGroupId)
                    }
            }
    }
}
