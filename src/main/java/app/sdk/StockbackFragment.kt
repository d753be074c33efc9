/*
 * Shows the stockback screen: it inflates one layout, looks up its views once in onViewCreated,
 * wires clicks to view-model or coordinator calls, and then collects many StockbackViewModel flows
 * that set texts, visibility, progress and shadow colour. Navigation leaves the fragment two ways:
 * through the activity-scoped AppCoordinator, or by posting to a StockbackCoordinator scoped to
 * the parent fragment. onStart and onStop are forwarded to the view model, and each onResume asks
 * it to refresh with true.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.change.PillChangeIndicatorView
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StockbackFragment : BaseFragment() {
    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Scoped to the parent fragment, so the lazy block calls requireParentFragment; the first read
     * is inside the hostActionRequested collector, and it throws there if this fragment has no
     * parent. NONE means no locking, so the first read must stay on the main thread.
     */
    private val hostViewModel: StockbackCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StockbackCoordinator>(ownerProducer = { requireParentFragment() })
    }
    /**
     * Koin scopes this view model to the fragment itself, so it is kept across view recreation
     * while the fragment lives.
     */
    private val stockbackViewModel: StockbackViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StockbackViewModel>()
    }
    /**
     * Both helpers get the fragment at construction, before any view exists.
     */
    private val bottomSheetHost = BottomSheetHost(this)
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_stockback, group, false)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        
        val header = view.findViewById<PageHeaderView>(R.id.header)
        val infoIcon = view.findViewById<View>(R.id.info_icon)
        val stockbackContainer = view.findViewById<View>(R.id.stockback_container)
        val pending = view.findViewById<TextView>(R.id.pending)
        val bar = view.findViewById<ProgressBar>(R.id.progress)
        val earnedTotal = view.findViewById<TextView>(R.id.earned_total)
        val progressMin = view.findViewById<TextView>(R.id.progress_min)
        val progressMax = view.findViewById<TextView>(R.id.progress_max)
        val remaining = view.findViewById<TextView>(R.id.remaining)
        val termsAndConditions = view.findViewById<View>(R.id.terms_and_conditions)
        val featuredEtf = view.findViewById<ViewGroup>(R.id.featuredetf)
        val featuredEtfName = view.findViewById<TextView>(R.id.featuredetf_name)
        val featuredEtfValue = view.findViewById<TextView>(R.id.featuredetf_value)
        val featuredEtfChangeValue = view.findViewById<TextView>(R.id.featuredetf_change_value)
        val featuredEtfChangeIndicator =
            view.findViewById<PillChangeIndicatorView>(R.id.featuredetf_change_indicator)
        val setupFeaturedEtf = view.findViewById<View>(R.id.setup_featuredetf)
        val feeThreshold = view.findViewById<TextView>(R.id.fee_threshold)
        val activateButton = view.findViewById<View>(R.id.activate_button)
        val promoTile = view.findViewById<View>(R.id.promo_tile)
        val learnMore = view.findViewById<View>(R.id.learn_more)
        val learnMorePrompt = view.findViewById<TextView>(R.id.learn_more_prompt)
        val pnplTile = view.findViewById<View>(R.id.pnpl_tile)
        val spotPercentage = view.findViewById<TextView>(R.id.spot_percentage)
        val spotDescription = view.findViewById<TextView>(R.id.spot_description)
        // The order must stay about_1 to about_4, because aboutText strings are paired with these
        // views by position.
        val aboutViews =
            listOf(R.id.about_1, R.id.about_2, R.id.about_3, R.id.about_4).map {
                view.findViewById<TextView>(it)
            }
        val about4Label = view.findViewById<View>(R.id.about_4_label)
        
        // Placeholders drawn while data loads; the real views they cover follow.
        val shimmerViews =
            listOf(
                R.id.shimmer_earned_total,
                R.id.shimmer_progress,
                R.id.shimmer_featuredetf,
            ).map {
                view.findViewById<ShimmerView>(it)
            }

        // These are set to INVISIBLE, not GONE, while shimmering, so they keep their space and the
        // layout does not jump when data arrives.
        val shimmerTargets =
            listOf(
                earnedTotal,
                view.findViewById<View>(R.id.earned_label),
                bar,
                progressMin,
                progressMax,
            )

        header.setNavigationClickListener {
            handleBackPress()
        }
        infoIcon.setOnClickListener { stockbackViewModel.onInfoClicked() }
        termsAndConditions.setOnClickListener { stockbackViewModel.onTermsClicked() }
        activateButton.setOnClickListener { stockbackViewModel.onActivateClicked() }
        featuredEtf.setOnClickListener { stockbackViewModel.onFeaturedEtfClicked() }
        // Unlike the other clicks, this one skips the stockback view model and asks the app
        // coordinator to open spending home.
        promoTile.setOnClickListener { mainViewModel.send(AppCoordinator.CoordinatorAction.SpendingHome) }
        learnMore.setOnClickListener { stockbackViewModel.onLearnMoreClicked() }

        ViewFlows.collectIn(this, stockbackViewModel.shimmerVisible) { visible ->
            shimmerViews.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
            shimmerTargets.forEach { it.visibility = if (visible) View.INVISIBLE else View.VISIBLE }
        }
        ViewFlows.collectIn(this, stockbackViewModel.progress) { progress ->
            bar.progress = (bar.max * progress).toInt()
            // Example for the bias below: a 60 px label over a 300 px bar gives ratio 0.2;
            // progress 0.5 gives 1.2 * 0.5 - 0.1 = 0.5, while progress 0 gives -0.1 and progress 1
            // gives 1.1, both clamped to 0 and 1.
            val pendingView = pending
            // Centers the pending label over the progress position, clamped to the bar's bounds
            val widthAligner = {
                val lp = pendingView.layoutParams as ConstraintLayout.LayoutParams
                val ratio = pendingView.width.toFloat() / bar.width
                lp.horizontalBias = ((1 + ratio) * progress - ratio / 2).coerceIn(0f, 1f)
                pendingView.layoutParams = lp
            }
            // A zero width means layout has not happened yet; dividing by a zero bar width would
            // give an infinite ratio, so the alignment waits for the bar's next layout.
            if (pendingView.width == 0 || bar.width == 0) {
                bar.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        l: Int,
                        t: Int,
                        r: Int,
                        b: Int,
                        oL: Int,
                        oT: Int,
                        oR: Int,
                        oB: Int,
                    ) {
                        // Removed first so the listener runs once; each progress emission that
                        // arrives before layout adds its own listener, with its own captured
                        // progress.
                        v.removeOnLayoutChangeListener(this)
                        widthAligner()
                    }
                })
            } else {
                // Widths are known, so the bias is applied at once.
                widthAligner()
            }
        }
        ViewFlows.collectIn(this, stockbackViewModel.progressDrawable) {
            bar.progressDrawable = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.shadowColor) { color ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                stockbackContainer.outlineSpotShadowColor = color
                stockbackContainer.outlineAmbientShadowColor = color
            }
        }
        ViewFlows.collectIn(this, stockbackViewModel.pendingText) {
            pending.text = it
            // A null or empty text hides the label instead of leaving an empty gap over the bar.
            pending.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        ViewFlows.collectIn(this, stockbackViewModel.progressMinText) {
            progressMin.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.progressMaxText) {
            progressMax.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.earnedTotalText) {
            earnedTotal.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.remainingText) {
            remaining.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.spendingJarFlag) {
            promoTile.visibility = if (it) View.VISIBLE else View.GONE
        }
        ViewFlows.collectIn(this, stockbackViewModel.learnMorePromptText) {
            learnMorePrompt.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.setupFeeThresholdText.value) {
            feeThreshold.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.pnplTileVisible) {
            pnplTile.visibility = if (it) View.VISIBLE else View.GONE
        }
        ViewFlows.collectIn(this, stockbackViewModel.spotPercentageText) {
            spotPercentage.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.spotDescription) {
            spotDescription.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.setupFeaturedEtfVisible) {
            setupFeaturedEtf.visibility = if (it) View.VISIBLE else View.GONE
        }
        ViewFlows.collectIn(this, stockbackViewModel.featuredEtfContainerVisible) {
            featuredEtf.visibility = if (it) View.VISIBLE else View.GONE
        }
        ViewFlows.collectIn(this, stockbackViewModel.featuredEtfName) {
            featuredEtfName.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.featuredEtfBalance) {
            featuredEtfValue.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.unrealizedProfitText) {
            featuredEtfChangeValue.text = it
        }
        ViewFlows.collectIn(this, stockbackViewModel.changeIndicatorText) {
            featuredEtfChangeIndicator.text = it
            // INVISIBLE keeps the pill's space, so the change value beside it does not move when
            // the pill is empty.
            featuredEtfChangeIndicator.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        ViewFlows.collectIn(this, stockbackViewModel.unrealizedProfitDirection) {
            featuredEtfChangeIndicator.direction = it
            // The same direction sets both the pill's arrow and the text colour of the change
            // value, so the two always agree.
            featuredEtfChangeValue setChangeTextColor it
        }
        // The emitted value is ignored; each emission only sends the fixed action.
        ViewFlows.collectIn(this, stockbackViewModel.forcePortfolioSelection) {
            mainViewModel.send(AppCoordinator.CoordinatorAction.ForcePortfolioSelection)
        }
        ViewFlows.collectIn(this, stockbackViewModel.instrumentSelected) {
            mainViewModel.send(AppCoordinator.CoordinatorAction.InstrumentOverview(it))
        }
        ViewFlows.collectIn(this, stockbackViewModel.aboutText) { strings ->
            strings.zip(aboutViews).forEach { (text, textView) ->
                textView.text = text
                textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }
            about4Label.visibility =
                if (strings.last().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
        ViewFlows.collectIn(this, stockbackViewModel.errorMessage) {
            // The snack bar's retry runs the same refresh(true) that onResume uses.
            errorSnackBarLauncher.show(it) { stockbackViewModel.refresh(true) }
        }
        ViewFlows.collectIn(this, stockbackViewModel.openUrl) {
            with(requireContext()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                // The browser gets this app's package name as the application id, so it can reuse
                // one window for links opened from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                startActivitySafely(intent)
            }
        }
        ViewFlows.collectIn(this, stockbackViewModel.infoIconVisible.value) {
            infoIcon.visibility = if (it) View.VISIBLE else View.GONE
        }
        ViewFlows.collectIn(this, stockbackViewModel.tutorialStories) { tutorialStory ->
            bottomSheetHost.showDialog(TutorialFeedbackSheet().apply {
                onTutorialClick = { mainViewModel.onTutorialStory(tutorialStory) }
            })
        }
        // Tutorial clicks that come straight from the view model skip the sheet.
        ViewFlows.collectIn(this, stockbackViewModel.tutorialClicks) { mainViewModel.onTutorialStory(it) }
        ViewFlows.collectIn(this, stockbackViewModel.hostActionRequested) {
            // This is the first read of hostViewModel, so this is where the parent fragment is
            // resolved.
            hostViewModel.destinationRequests.post(StockbackCoordinator.Destination.Details)
        }
    }

    override fun onStart() {
        super.onStart()
        // Called after super, while onStop calls the view model before super, so the view-model
        // calls sit inside the fragment's started state.
        stockbackViewModel.onStart()
    }

    override fun onStop() {
        stockbackViewModel.onStop()
        super.onStop()
    }

    override fun onResume() {
        // onResume follows onStart, so the first time the screen is shown both onStart and this
        // refresh run.
        super.onResume()
        // Every resume reloads read-through (the featured ETF too), so returning to the screen
        // reloads the data rather than only replaying what the view model already holds.
        stockbackViewModel.refresh(true)
    }
}
