/*
 * Shows the detail screen for one crypto asset. The asset code comes from the fragment arguments
 * and is used to build this screen's view model. Header, holdings, market stats and description
 * are stacked as sections of one concatenated list, and shimmer placeholders stand in for content
 * while loading. Each view-model flow is collected into views or adapters. Buy and sell emissions
 * are forwarded as order pad actions to a view model owned by the parent fragment. Data is fetched
 * on every resume.
 */
package app.sdk
import org.koin.core.parameter.parametersOf

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The crypto setup flow shows the asset's information under this name. */
typealias AssetInformationFragment = CryptoAssetInformationFragment

class CryptoAssetInformationFragment : BaseFragment() {

    companion object {
        /**
         * Stores only the code string, under the same key that selectedAssetParams reads back when
         * the view model is created.
         */
        fun newInstance(selectedAssetCode: AssetCode) = CryptoAssetInformationFragment().apply {
            arguments = Bundle().apply { putString("selected_asset_code", selectedAssetCode.code) }
        }
    }

    /**
     * Scoped to the parent fragment, so order pad actions reach the setup flow that hosts this
     * screen; requireParentFragment throws if there is no parent, but it only runs when the first
     * buy or sell emission reads the value.
     */
    private val tradeViewModel: Lazy<CryptoSetupViewModel> = viewModel(ownerProducer = { requireParentFragment() })

    /**
     * A lambda so the arguments are read when the view model is first created, after newInstance
     * has set them; checkNotNull throws IllegalStateException if the code argument is absent.
     */
    private val selectedAssetParams = { parametersOf(checkNotNull(arguments?.getString("selected_asset_code")?.let { AssetCode.fromCode(it) })) }

    private val assetViewModel: Lazy<CryptoAssetInformationViewModel> = viewModel(parameters = selectedAssetParams)

    private val coordinator: Lazy<DirectDepositViewModel> = activityViewModels()

    fun viewModel() = assetViewModel.value

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once per view, so returning to this screen fetches the data
        // again.
        viewModel().fetchInitialData()
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // Top padding is cleared because the top inset is applied below as margins on the app bar
        // and navigation icon instead.
        fragmentView.updatePadding(top = 0)

        // Offset the app bar and the navigation icon by the top inset
        listOf<View>(
            fragmentView.findViewById(R.id.app_bar_layout),
            fragmentView.findViewById(R.id.navigation_icon),
        ).forEach { view ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
        }

        // Keep the list content clear of the bottom inset
        fragmentView.findViewById<View>(R.id.recycler_view).apply {
            val contentPadding = resolveDimension(R.dimen.padding_default)
            // For example, a 48 px bottom inset and a padding_default of 16 px give 64 px of
            // bottom padding, so the last section can scroll clear of the inset.
            updatePadding(bottom = insets.bottom + contentPadding)
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Reset so the inset is not counted twice, once as margin and once as padding.
                bottomMargin = 0
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.frag_asset_information,
        container,
        false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setup views
        val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        // Nullable, so the list setup below is skipped if the layout has no list.
        val recyclerView: RecyclerView? = view.findViewById(R.id.recycler_view)

        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val assetIcon = view.findViewById<ImageView>(R.id.asset_icon)
            val assetIconShimmer = view.findViewById<ShimmerView>(R.id.shimmer_asset_icon)
        val assetPriceTitle = view.findViewById<TextView>(R.id.asset_price_title)
            val assetPriceTitleShimmer = view.findViewById<ShimmerView>(R.id.shimmer_asset_price_title)
        val assetValueText = view.findViewById<TextView>(R.id.asset_value_text)
            val assetValueTextShimmer = view.findViewById<ShimmerView>(R.id.shimmer_asset_value_text)
        val shimmerViews = arrayOf(
            assetIconShimmer,
            assetPriceTitleShimmer,
            assetValueTextShimmer
        )
        // Holds the same views in the same order as shimmerViews, and the loading collector
        // toggles the two arrays opposite to each other.
        val contentViews = arrayOf(assetIcon, assetPriceTitle, assetValueText)

        // setup recycler view
        val headerAdapter = AssetHeaderAdapter(
            viewModel()::onBuyClicked,
            viewModel()::onSellClicked
        )
        val positionAdapter = HoldingInformationAdapter()
        val priceAdapter = MarketStatsAdapter()
        val textAdapter = AssetDescriptionAdapter()

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Isolated view types and isolated stable IDs keep the four section adapters from
            // clashing; the argument order fixes the section order: header, holdings, market
            // stats, description.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                headerAdapter, positionAdapter, priceAdapter, textAdapter,
            )
            addItemDecoration(
                SectionDecoration(
                    context,
                    ContextCompat.getColor(context, R.color.surface2),
                    resolveDimension(R.dimen.padding_default),
                    resolveDimension(R.dimen.clickable_element_min_size),
                    {
                        // The section decoration applies only to rows from these three adapters,
                        // so the header row gets none.
                        it.bindingAdapter is HoldingInformationAdapter ||
                            it.bindingAdapter is MarketStatsAdapter ||
                            it.bindingAdapter is AssetDescriptionAdapter
                    }
                )
            )
            // apply configuration to recycler view
            configure()
        }

        // Configure the app bar header views
        if (appBarLayout != null) {
            appBarLayout.bindHeaderView(assetPriceTitle)
            appBarLayout.bindHeaderView(assetValueText)

            if (assetIcon != null) {
                appBarLayout.bindHeaderView(assetIcon)
                appBarLayout.bindIconView(assetIcon)
            }

            // Offset the titles within the app bar
            appBarLayout.applyTitleOffset(assetPriceTitle, spToPx(9, appBarLayout))
            appBarLayout.applyTitleOffset(assetValueText, spToPx(9, appBarLayout))

            // Both texts fade to half alpha, but the price title collapses toward the bottom and
            // the value text toward the top.
            appBarLayout.setFadeAnimation(assetPriceTitle, endAlpha = 0.5f, anchor = 1, collapseGravity = Gravity.BOTTOM)
            appBarLayout.setFadeAnimation(assetValueText, endAlpha = 0.5f, anchor = 1, collapseGravity = Gravity.TOP)
        }

        navigationIcon.setOnClickListener {
            navigateBackSafely()
        }

        // isInvisible keeps each view's layout space, so swapping content and shimmer does not
        // shift the layout; the description adapter is not given the loading flag.
        collectIn(viewModel().isLoading) { isLoading ->
            contentViews.forEach {
                it.isInvisible = isLoading
            }
            shimmerViews.forEach {
                it.isInvisible = !isLoading
            }

            positionAdapter.updateIfDifferent(loading = isLoading)
            priceAdapter.updateIfDifferent(loading = isLoading)
            headerAdapter.updateIfDifferent(loading = isLoading)
        }

        // One header emission feeds both the app bar views and the header row of the list.
        collectIn(viewModel().assetInfoHeader) { assetHeaderData ->
            assetIcon.loadDynamic(assetHeaderData.drawableResId)
            assetValueText.text = assetHeaderData.change
            assetPriceTitle.text = assetHeaderData.price

            headerAdapter.header = assetHeaderData
            // notifyDataSetChanged rebinds every row of the list, not just the header row.
            headerAdapter.notifyDataSetChanged()
        }

        collectIn(viewModel().marketStats) { priceViewState ->
            priceAdapter.marketStats = priceViewState
            priceAdapter.notifyDataSetChanged()
        }

        collectIn(viewModel().headerText) { text ->
            textAdapter.description = text
            textAdapter.notifyDataSetChanged()
        }

        collectIn(viewModel().holdingItem) { summary ->
            positionAdapter.summary = summary
            positionAdapter.notifyDataSetChanged()
        }

        // Each emission carries an asset code and opens the buy order pad, quoted against GBP.
        collectIn(viewModel().price) { assetCode ->
            tradeViewModel.value.events.emit(
                CryptoSetupViewModel.Action.OpenOrderPad(
                    OrderPadRequest(QuoteDirection.BUY_FLOW, assetCode, AssetCode.GBP)
                )
            )
        }

        // Same as the price collector, but opens the sell flow.
        collectIn(viewModel().holding) { assetCode ->
            tradeViewModel.value.events.emit(
                CryptoSetupViewModel.Action.OpenOrderPad(
                    OrderPadRequest(QuoteDirection.SELL_FLOW, assetCode, AssetCode.GBP)
                )
            )
        }
    }

}
