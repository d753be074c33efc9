/*
 * Fragment that inflates the portfolio jar definitions layout and routes the header's navigation
 * button to back handling. It passes scroll changes to an ElevationScrollListener bound to the
 * header. It tells the logger view model when its visible period starts and stops.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Shows the portfolio jar definitions screen. */
class PortfolioJarDefinitionsFragment : BaseFragment() {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val viewModel by viewModel<ApplicationLoggerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.frag_portfolio_jar_definitions, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onScreenStart()
    }

    /**
     * Mirrors onStart: the view model is told before the base stop runs, just as it is told after
     * the base start.
     */
    override fun onStop() {
        viewModel.onScreenStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)

        pageHeader.setNavigationClickListener { handleBackPress() }

        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
    }
}
