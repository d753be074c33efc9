/*
 * Shows a management screen for one jar whose id travels in the fragment arguments. The Koin view
 * model is built from that id. The fragment calls load in onStart and unload in onStop. In
 * between, onViewCreated wires each click to a view-model handler and collects view-model flows
 * that set texts and visibilities, open a URI in a browser, show error snackbars with a retry, and
 * send navigation actions to the activity's coordinator. Create the fragment through the companion
 * factory, because the view model cannot be built without the id argument.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JarManagementFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one coordinator with the activity and
     * any sibling fragments.
     */
    private val appCoordinator: AppCoordinator by activityViewModels()

    /**
     * Resolved lazily on first access, which is in onViewCreated. checkNotNull throws
     * IllegalStateException when the arguments lack a jar id, for example when the fragment was
     * constructed directly instead of through newInstance.
     */
    private val viewModel: JarManagementViewModel by viewModel {
        parametersOf(JarId(checkNotNull(arguments?.getString(KEY_JAR_ID))))
    }

    /**
     * Holds this fragment from construction on and is used only by the jarDetailState collector
     * below.
     */
    private val eventHandler = ErrorSnackBarLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frag_jar_management, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment becomes started, so coming back from another screen
        // triggers a fresh load.
        viewModel.load()
    }

    override fun onStop() {
        // Unload comes before super.onStop, mirroring onStart, where load runs after
        // super.onStart.
        viewModel.unload()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeaderAppBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val backIcon = view.findViewById<View>(R.id.back_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val optionsContainer = view.findViewById<ViewGroup>(R.id.options_container)
        val editJarImage = view.findViewById<TextView>(R.id.edit_image)
        val editJarName = view.findViewById<TextView>(R.id.edit_name)
        val editGoal = view.findViewById<ViewGroup>(R.id.edit_goal_container)
        val addGoal = view.findViewById<TextView>(R.id.add_goal)
        val editGoalSubtitle = view.findViewById<TextView>(R.id.edit_goal_subtitle)
        val portfolioOptionsContainer = view.findViewById<ViewGroup>(R.id.portfolio_jar_options_container)
        val portfolioId = view.findViewById<TextView>(R.id.portfolio_id)
        val documentsAndStatements = view.findViewById<TextView>(R.id.documents_and_statements)
        val faqsItem = view.findViewById<TextView>(R.id.faqs)
        val termsAndConditionsItem = view.findViewById<TextView>(R.id.terms_and_conditions)
        val accountStatements = view.findViewById<View>(R.id.account_statements)
        val accountFooter = view.findViewById<ViewGroup>(R.id.account_footer)
        val accountFooterBsb = view.findViewById<TextView>(R.id.account_footer_bsb)
        val accountFooterAccount = view.findViewById<TextView>(R.id.account_footer_account)
        val pageTitleShimmerView = view.findViewById<ShimmerView>(R.id.shimmer_page_title)
        val optionsShimmerView = view.findViewById<ShimmerView>(R.id.shimmer_options_container)

        // Grouping these views lets the loading collector flip each group in one pass, with titles
        // always in the opposite state to the shimmers.
        val titles = listOf(pageTitle)
        val shimmerViews = listOf(pageTitleShimmerView, optionsShimmerView)

        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeaderAppBarLayout))

        // Children are clipped to the outline of the container's background, so their content
        // cannot draw past its edges.
        optionsContainer.clipToOutline = true
        portfolioOptionsContainer.clipToOutline = true

        // Delegates to the activity's back handling rather than popping the fragment itself.
        backIcon.setOnClickListener { requireActivity().onBackPressed() }
        editJarImage.setOnClickListener { viewModel.onEditImageClick() }
        editJarName.setOnClickListener { viewModel.onEditNameClick() }
        editGoal.setOnClickListener { viewModel.onEditGoalClick() }
        addGoal.setOnClickListener { viewModel.onAddGoalClick() }
        documentsAndStatements.setOnClickListener { viewModel.onDocumentsAndStatementsClick() }
        faqsItem.setOnClickListener { viewModel.onFaqsClick() }
        termsAndConditionsItem.setOnClickListener { viewModel.onTermsAndConditionsClick() }


        // Each collector from here on binds one view-model flow to a view or an action, registered
        // against this fragment via collectWithLifecycle.
        collectWithLifecycle(this, viewModel.jarIdFlow) { text ->
            pageTitle.text = text
        }

        collectWithLifecycle(this, viewModel.readyFlow) { isReady ->
            optionsContainer.visibility = if (isReady) View.VISIBLE else View.GONE
        }

        collectWithLifecycle(this, viewModel.noGoalFlow) { showAction ->
            addGoal.visibility = if (showAction) View.VISIBLE else View.GONE
        }


        collectWithLifecycle(this, viewModel.hasGoalFlow) { showSubTitleAndAction ->
            editGoal.visibility = if (showSubTitleAndAction) View.VISIBLE else View.GONE
        }

        collectWithLifecycle(this, viewModel.portfolioOptions) { state ->
            portfolioOptionsContainer.visibility = if (state) View.VISIBLE else View.GONE
        }

        collectWithLifecycle(this, viewModel.portfolioIdText) { content ->
            portfolioId.text = content
            // Both null and an empty string hide the label, so a blank id never leaves an empty
            // row on screen.
            portfolioId.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        collectWithLifecycle(this, viewModel.goalOutput) { uriString ->
            val context = requireContext()
            // Any emitted string becomes an ACTION_VIEW intent. The EXTRA_APPLICATION_ID set to
            // this package lets a browser reuse one window for links coming from this app.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            startActivitySafely(intent)
        }

        collectWithLifecycle(this, viewModel.goalText) { text ->
            editGoalSubtitle.text = text
            // Hidden for null or empty text, the same rule the portfolio id label uses.
            editGoalSubtitle.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        collectWithLifecycle(this, viewModel.stashJarEnabled) { state ->
            accountStatements.visibility = if (state) View.VISIBLE else View.GONE
        }

        collectWithLifecycle(this, viewModel.accountFooterFlow) { state ->
            accountFooter.visibility = if (state) View.VISIBLE else View.GONE
        }

        collectWithLifecycle(this, viewModel.bsbNumberFlow) { text ->
            accountFooterBsb.text = text
        }

        collectWithLifecycle(this, viewModel.accountNumberFlow) { text ->
            accountFooterAccount.text = text
        }

        // While loading is true, the shimmers show and the title hides, and the portfolio
        // container and id are forced to GONE. When loading turns false, this collector does not
        // bring the portfolio views back; they change again only when portfolioOptions or
        // portfolioIdText emit.
        collectWithLifecycle(this, viewModel.pendingActions) { loading ->
            shimmerViews.forEach { it.visibility = if (loading) View.VISIBLE else View.GONE }
            titles.forEach {
                it.visibility = if (loading) View.GONE else View.VISIBLE
            }
            if (loading) {
                portfolioOptionsContainer.visibility = View.GONE
                portfolioId.visibility = View.GONE
            }
        }

        collectWithLifecycle(this, viewModel.jarDetailState) { event ->
            eventHandler.show(event, viewModel::onRetryClicked)
        }

        // Each output flow from here down is forwarded unchanged as the payload of one coordinator
        // action, and the coordinator handles the navigation.
        collectWithLifecycle(this, viewModel.editGoalOutput) {
            appCoordinator.send(AppCoordinator.CoordinatorAction.JarPortfolioDocumentsOverview(it))
        }

        collectWithLifecycle(this, viewModel.accountFooterOutput) {
            appCoordinator.send(AppCoordinator.CoordinatorAction.EditJarGoal(it))
        }

        collectWithLifecycle(this, viewModel.accountNumberOutput) {
            appCoordinator.send(AppCoordinator.CoordinatorAction.EditJarName(it))
        }

        collectWithLifecycle(this, viewModel.portfolioOutput) {
            appCoordinator.send(AppCoordinator.CoordinatorAction.EditJarImage(it))
        }

        collectWithLifecycle(this, viewModel.bsbNumberOutput) {
            appCoordinator.send(AppCoordinator.CoordinatorAction.AddJarGoal(it))
        }
    }


    /**
     * KEY_JAR_ID links newInstance, which writes the id, to the view-model factory, which reads
     * it.
     */
    companion object Factory {
        private const val KEY_JAR_ID = "jar_id"

        /**
         * For example, newInstance(JarId("abc")) stores "abc" under "jar_id". On first use, the
         * view model is then built with JarId("abc").
         */
        fun newInstance(jarId: JarId): JarManagementFragment {
            return JarManagementFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_JAR_ID, jarId.value)
                }
            }
        }
    }
}
