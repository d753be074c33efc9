/*
 * Shows one deposit sweep as a collapsing header with an image and title over a list with a
 * details section and a history section. newInstance writes the sweep and transaction ids into the
 * arguments, and the view model reads them from there. onStart and onStop start and stop the view
 * model. onViewCreated wires the header animations and builds one adapter from the two section
 * adapters. It then passes each view-model stream to collectWithLifecycle, feeding the header
 * views and adapters, and finally calls execute once the view is started.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepositSweeperHistoryDetailsFragment : BaseFragment() {

    /**
     * Moves the top inset from padding to margins on the app bar and navigation icon, while the
     * list keeps the bottom inset as inner padding plus padding_default; with a 48px inset and
     * 16px default that is 64px.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        fragmentView.updatePadding(top = 0)

        arrayOf(R.id.app_bar_layout, R.id.navigation_icon).forEach { viewId ->
            fragmentView.findViewById<View>(viewId).marginComp {
                topMargin = insets.top
            }
        }

        fragmentView.findViewById<RecyclerView>(R.id.recycler_view).run {
            updatePadding(bottom = insets.bottom + toDimenPx(R.dimen.padding_default))
            marginComp { bottomMargin = 0 }
        }
    }

    private val coordinatorViewModel by activityViewModels<AppCoordinator>()

    /**
     * parametersOf is positional, so the sweep id must stay first and the transaction id second;
     * either is null when the arguments lack that key.
     */
    private val viewModel: DepositSweeperHistoryDetailsViewModel by viewModel {
        parametersOf(
            arguments?.getString("sweep_id", null),
            arguments?.getString("transaction_id", null)
        )
    }

    companion object {
        /**
         * The keys written here must match the ones read by the viewModel delegate.
         */
        fun newInstance(
            detailsNavigation: HistoryDetailsNavigation
        ) = DepositSweeperHistoryDetailsFragment()
            .apply {
                arguments = bundleOf(
                    "sweep_id" to detailsNavigation.sweepId,
                    "transaction_id" to detailsNavigation.transactionId
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_deposit_sweeper_history_details, container, false)

    override fun onStart() {
        super.onStart()

        viewModel.start()
    }

    /**
     * Stops the view model before the base class stops, the reverse of the order in onStart.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val pageTitleImage = view.findViewById<ImageView>(R.id.page_title_image)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val sweepRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val navigationIcon = view.findViewById<ImageView>(R.id.navigation_icon)
        val imageLoader = viewModel.imageLoader
        val detailsAdapter = DepositSweeperAdapter(
            imageLoader
        )
        val depositSweepHistoryAdapter = DepositSweepHistoryAdapter()
        navigationIcon.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The corner radius is 8sp converted to pixels for this view.
        pageTitleImage.doOnLayoutComp {
            pageTitleImage.roundedOutline(radius = 8.spToPx(pageTitleImage).toFloat())
        }
        pageHeader.bindImageOffset(
            titleImage = pageTitleImage,
            targetMarginTopPx = 12.spToPx(pageHeader)
        )
        // The image and the title are each given their own scale when the header collapses, plus
        // an anchor for each state.
        pageHeader.bindOffsetAnimation(
            targetView = pageTitleImage,
            collapsedScale = 0.5f,
            collapsedAnchorGravity = Gravity.CENTER_HORIZONTAL,
            expandedAnchorGravity = Gravity.BOTTOM
        )
        pageHeader.bindOffsetVisibility(targetView = pageTitleImage)
        pageHeader.bindOffsetAnimation(
            targetView = pageTitle,
            collapsedScale = 0.58f,
            collapsedAnchorGravity = Gravity.CENTER_HORIZONTAL,
            expandedAnchorGravity = Gravity.TOP,
        )
        pageHeader.bindOffsetVisibility(targetView = pageTitle)
        checkNotNull(sweepRecyclerView)
        sweepRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types keep the two adapters' view-type numbers from colliding, and
        // isolated stable ids do the same for item ids; details rows come before history rows.
        sweepRecyclerView.adapter =
            ConcatAdapter(
                ConcatAdapter.Config.Builder().apply {
                    setIsolateViewTypes(true)
                    setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                }
                    .build(),
                detailsAdapter,
                depositSweepHistoryAdapter
            )

        // The predicate matches only holders bound by the history adapter, so only those rows get
        // the surface2 decoration.
        sweepRecyclerView.addItemDecoration(
            SectionedCornerDecoration(
                sweepRecyclerView.context,
                ContextCompat.getColor(sweepRecyclerView.context, R.color.surface2),
                toDimenPx(R.dimen.padding_default),
                { holder ->
                    holder.bindingAdapter is DepositSweepHistoryAdapter
                }
            )
        )

        sweepRecyclerView.jitterGuard()

        collectWithLifecycle(viewModel.referenceCodes) {
            pageTitle.text = it
        }

        collectWithLifecycle(viewModel.referenceIds) {
            // A null or empty value leaves the current image as it is.
            if (!it.isNullOrEmpty()) {
                pageTitleImage.load(it, viewModel.imageLoader)
            }
        }

        collectWithLifecycle(viewModel.headerItem) {
            detailsAdapter.sweepDetails = it
            detailsAdapter.notifyDataSetChanged()
        }

        collectWithLifecycle(viewModel.preferenceItems) { items ->
            depositSweepHistoryAdapter.items.takeIf { items != it }?.run {
                clear().also {
                    addAll(items)
                }.also {
                    depositSweepHistoryAdapter.notifyDataSetChanged()
                }
            }
        }

        collectWithLifecycle(viewModel.isLoading) { isLoading ->
            detailsAdapter.takeIf { it.loaded != isLoading }?.run {
                loaded = isLoading
                notifyDataSetChanged()
            }
            depositSweepHistoryAdapter.takeIf { it.isLoading != isLoading }?.run {
                this.isLoading = isLoading
                notifyDataSetChanged()
            }
        }

        // execute runs only while the view lifecycle is at least started, and it is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.execute()
        }
    }
}
