/*
 * A first sweeper setup screen: it inflates its layout, titles the page header, and sends both
 * back and Next taps to the setup coordinator that decides what comes next.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The sweeper setup's first screen (a new sweep): what a sweep does; Next picks the deposits to sweep. */
class SweeperSetupLandingFragment : BaseFragment() {
    /**
     * The coordinator is scoped to the parent fragment, so sibling setup steps under the same
     * parent get the same instance. requireParentFragment throws if this fragment has no parent.
     */
    private val coordinator by viewModel<DepositSweeperSetupCoordinator>(ownerProducer = { requireParentFragment() })

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_deposit_sweeper_setup_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header).apply {
            setTitle(getString(R.string.deposit_sweeper_overview_info_title))
            // Back from the header goes to the coordinator, not straight to the fragment manager.
            setNavigationClickListener { coordinator.onBackPressed() }
        }
        view.findViewById<View>(R.id.next_button).setOnClickListener { coordinator.onLandingNextClicked() }
    }
}
