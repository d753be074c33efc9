/*
 * Lists instrument categories under an app bar and page title that track the list as it scrolls,
 * and starts and stops the categories view model along with the fragment. Categories feed the
 * adapter, and loading-state values go to the activity-scoped coordinator. A coroutine started
 * with the view fetches categories from the repository and posts them back. Bottom window insets
 * become extra list padding and the height of a placeholder bar.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstrumentCategoriesFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var appBarLayout: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null
    /**
     * Holds the list's bottom padding from the layout, so applyPadding adds the inset to this base
     * instead of stacking it on each call: with a base of 16 and an inset of 48 the list gets 64,
     * and a repeated call still gives 64.
     */
    private var bottomPadding: Int = 0

    /**
     * Shared with the activity, so close and navigation requests go to the app-level coordinator.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val categoriesViewModel by viewModel<InstrumentCategoriesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_instrument_categories, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so each start is matched by one stop.
        categoriesViewModel.start()
    }

    override fun onStop() {
        categoriesViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        // Fails fast if the layout lacks the list, since everything below depends on it.
        val nonNullRecyclerView = recyclerView ?: throw IllegalStateException("Required value was null.".toString())
        bottomPadding = nonNullRecyclerView.paddingBottom

        closeIcon.setOnClickListener {
            mainViewModel.closeInstrumentCategories()
        }

        val adapter = CategoryListAdapter(
            imageLoader = categoriesViewModel.imageLoader,
            navigateTo = categoriesViewModel::onCategoryClicked
        )

        nonNullRecyclerView.adapter = adapter
        nonNullRecyclerView.applyDefaultDecoration()

        val nonNullAppBarLayout = appBarLayout ?: throw IllegalStateException("Required value was null.".toString())

        nonNullAppBarLayout.setAppBarTracking(nonNullRecyclerView)

        nonNullAppBarLayout.attachPageTitle(pageTitle, 0.5f, 1, 80)
        nonNullAppBarLayout.attachToolbarBackground(pageTitle)

        nonNullAppBarLayout.attachPageHeader(pageTitle)

        collectAfterLifecycle(categoriesViewModel.categoriesFlow, adapter::setItems)

        // Each loading-state value is passed straight to the coordinator as the category to
        // navigate to.
        collectAfterLifecycle(categoriesViewModel.loadingStateFlow, mainViewModel::navigateToInstrumentCategory)

        // instrumentCategories update flow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            categoriesViewModel.categoriesState.post(categoriesViewModel.repository.getCategories())
        }
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        // Zeroes the root's bottom padding, because the bottom inset goes to the list and the
        // placeholder bar instead.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )

        if (recyclerView != null) {
            recyclerView?.setPadding(
                recyclerView?.paddingLeft ?: 0,
                recyclerView?.paddingTop ?: 0,
                recyclerView?.paddingRight ?: 0,
                bottomPadding + insets.bottom
            )
        }

        // Sized exactly to the bottom inset, so an inset of 0 collapses the bar.
        fakeNavigationBar?.apply {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                height = insets.bottom
            }
        }
    }
}
