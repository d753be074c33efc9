package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.button.SecondaryButton
import com.minolia.douughapp.widget.viewpagerindicator.ViewPagerIndicator
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {

    companion object {
        /**
         * Keys are the ids of the views gathered into fadeViews, in this order; each value is a
         * pair of floats between 0 and 1.
         */
        val viewBiasMap = mapOf(
          R.id.aapl to (0.0f to 0.5f),
          R.id.alert to (0.0f to 0.5f),
          R.id.amzn to (1.0f to 0.5f),
          R.id.aoa to (0.5f to 0.5f),
          R.id.car to (1.0f to 0.5f),
          R.id.dog to (0.5f to 0.0f),
          R.id.maccas to (1.0f to 0.5f),
          R.id.present to (0.5f to 0.5f),
          R.id.sbux to (0.0f to 1.0f),
          R.id.stockback to (0.5f to 0.5f),
          R.id.storm to (0.0f to 0.5f),
          R.id.tsla to (0.5f to 0.0f)
        )
    }

    val viewModel: WelcomeViewModel by viewModel()
    val activityViewModel by activityViewModels<AppCoordinator>()

    /**
     * These view references are filled in onViewCreated and cleared in onDestroyView, so they are
     * null or empty outside that span.
     */
    var pager: ViewPager2? = null
    var bottomAnchorView: View? = null
    /**
     * Holds the bottom margin from the layout, read once, so each inset pass adds to the original
     * margin instead of stacking on the last result.
     */
    var bottomInset = 0
    var buttonViews : List<View> = emptyList()
    var logo : View? = null
    var fadeViews: List<View> = emptyList()
    var logoBackground: View? = null
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Sets the anchor's bottom margin to the system inset plus the saved layout margin. For
     * example, an inset of 48 and a layout margin of 16 give 64. Reassigning layoutParams makes
     * the view lay out again. Before onViewCreated the anchor is null and nothing changes.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        bottomAnchorView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = insets.bottom + bottomInset
                layoutParams = this
            }
        }
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_splash_screen, container, false)

    /**
     * The callback is unregistered while the pager is still referenced. Then every view reference
     * is dropped so the fragment holds nothing from the destroyed view tree.
     */
    override fun onDestroyView() {
        pageChangeCallback?.let {
            pager?.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        pager = null
        logoBackground = null
        logo = null
        fadeViews = emptyList()
        // This assigns the same empty list, so both lists end up empty.
        buttonViews = fadeViews
        bottomAnchorView = null

        super.onDestroyView()
    }

    /**
     * The view model runs only between onStart and onStop, matching the fragment's visible period.
     */
    override fun onStart() {
        super.onStart()
        viewModel.start()
        view?.hideKeyboard()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.view_pager)
        // This throws if the inflated layout has no view_pager.
        val pagerView = pager!!

        val indicator: ViewPagerIndicator = view.findViewById(R.id.view_pager_indicator)

        val helloView: View = view.findViewById(R.id.splash_message)
        val createButton: PrimaryButton = view.findViewById(R.id.button_create_account)
        val loginButton: SecondaryButton = view.findViewById(R.id.button_login)
        logo = view.findViewById(R.id.splash_logo)
        logoBackground = view.findViewById(R.id.splash_logo_background)
        // mapNotNull skips ids that this layout does not contain.
        fadeViews = viewBiasMap.keys.mapNotNull { view.findViewById<View>(it) }

        buttonViews = listOfNotNull(helloView, indicator, createButton, loginButton)
        // helloView is first in the list, so it becomes the anchor whose bottom margin tracks the
        // insets.
        bottomAnchorView = buttonViews.firstOrNull()
        // If the anchor's params are not margin params, the saved margin is 0.
        bottomInset = (bottomAnchorView!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        createButton.setOnClickListener {
            activityViewModel.send(AppCoordinator.CoordinatorAction.Upgrade)
        }

        loginButton.setOnClickListener {
            activityViewModel.send(AppCoordinator.CoordinatorAction.PortfolioSelection)
        }

        val pagerAdapter = SplashPagerAdapter()
        pagerView.adapter = pagerAdapter
        // The adapter is set before the indicator is bound to the pager.
        indicator.setViewPager(pagerView)

        observe(viewModel.carouselItems, pagerAdapter::setItems)
        // Each emission turns swiping and the indicator on or off together. The null check makes
        // repeated true values register only one listener. A false value unregisters it, so a
        // later true builds a fresh listener.
        observe(viewModel.jarFlags) { isJarEnabled ->
            pager!!.isEnabled = isJarEnabled
            indicator.isVisible = isJarEnabled
            if (isJarEnabled) {
                if (pageChangeCallback == null) {
                    // Views are passed as weak references and colors as resolved ints, so the
                    // listener does not keep the view tree alive.
                    val pageChangeListener = SplashPageChangeListener(
                      WeakReference(view),
                      WeakReference(logo),
                      WeakReference(fadeViews),
                      WeakReference(logoBackground),
                      view.context.getColor(R.color.surface1),
                      WeakReference(createButton),
                      view.context.getColor(R.color.candy),
                      WeakReference(loginButton),
                      WeakReference(helloView),
                      view.context.getColor(R.color.candy),
                      view.context.getColor(R.color.surface2),
                      view.context.getColor(R.color.textColor2),
                      view.context.getColor(R.color.night),
                    )
                    // The weak reference is read right away, so registration happens on the
                    // current pager if it is non-null.
                    with (WeakReference(pager)) {
                        get()?.apply {
                            registerOnPageChangeCallback(pageChangeListener)
                        }
                    }
                    pageChangeCallback = pageChangeListener
                }
            } else {
                pageChangeCallback?.let {
                    pager?.unregisterOnPageChangeCallback(it)
                }
                pageChangeCallback = null
            }
        }

        // These view model events send the same coordinator actions as the two buttons.
        observe(viewModel.upgradeEvents) {
            activityViewModel.send(AppCoordinator.CoordinatorAction.Upgrade)
        }
        observe(viewModel.portfolioSelectionEvents) {
            activityViewModel.send(AppCoordinator.CoordinatorAction.PortfolioSelection)
        }

        // The load runs in the view's lifecycle scope, so it is tied to the view and not to the
        // fragment. The settings flow is cast to the type that spotState.load takes.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            @Suppress("UNCHECKED_CAST")
            viewModel.spotState.load(viewModel.settings.observeSettings() as Flow<Resource<FundSettings>>)
        }
    }
}
