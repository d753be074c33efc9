/*
 * Shows the profile support screen: it inflates the layout, sends row and button taps to the
 * support view model, and binds that view model's flows to text, visibility and outgoing intents.
 * The support view model is told when the screen is shown and hidden, in step with the fragment's
 * start and stop. Some view model events leave this screen: account closure goes to the host view
 * model, feedback goes to the app coordinator, and help or email open outside activities.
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
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileSupportFragment : BaseFragment() {
    /**
     * The coordinator and host view models are activity-scoped, so they are shared with the
     * activity, while the support view model comes from Koin and is scoped to this fragment.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val supportViewModel by viewModel<ProfileSupportViewModel>()
    private val hostViewModel: ProfileHostViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_profile_support, container, false)

    /**
     * onScreenShown runs after super.onStart and onScreenHidden runs before super.onStop, so the
     * shown period always falls inside the fragment's started state.
     */
    override fun onStart() {
        super.onStart()
        supportViewModel.onScreenShown()
    }

    override fun onStop() {
        supportViewModel.onScreenHidden()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }
        val foundBugRow: TextView = view.findViewById(R.id.found_a_bug_row)
        foundBugRow.setOnClickListener { supportViewModel.onFoundABugTapped() }
        val helpRow: TextView = view.findViewById(R.id.need_help)
        helpRow.setOnClickListener { supportViewModel.onNeedHelpTapped() }
        val faqRow: TextView = view.findViewById(R.id.faq)
        faqRow.setOnClickListener { supportViewModel.onFaqTapped() }
        val requestAccountClosure: PillButton =
            view.findViewById(R.id.request_account_closure)
        requestAccountClosure.setOnClickListener { supportViewModel.onAccountClosureTapped() }
        val versionLabel: TextView = view.findViewById(R.id.version_label)
        val versionCode: TextView = view.findViewById(R.id.version_code)
        val copyright: TextView = view.findViewById(R.id.copyright)

        // With clipToOutline set, child rows are clipped to each section container's outline
        // shape.
        val section1 = view.findViewById<View>(R.id.section_container_help)
        section1.clipToOutline = true
        val section2 = view.findViewById<View>(R.id.section_container_faq)
        section2.clipToOutline = true

        // Only the bug and FAQ rows get their end drawable tinted; the help row keeps its own
        // colour.
        foundBugRow.tintDrawableEnd(requireContext().getColor(R.color.icon_ghost))
        faqRow.tintDrawableEnd(requireContext().getColor(R.color.icon_ghost))

        collectFlow(supportViewModel.copyrightText) { copyright.text = it }
        collectFlow(supportViewModel.versionCodeText) { versionCode.text = it }
        // The text is set first, and then the label is hidden when it is null or empty. For
        // example, "" hides it and "1.0" shows it.
        collectFlow(supportViewModel.versionLabelText) {
            versionLabel.text = it
            // The label is hidden when there is no text to show
            versionLabel.isVisible = it.isNullOrEmpty().not()
        }
        collectFlow(supportViewModel.accountClosureVisible) { requestAccountClosure.isVisible = it }
        // The closure request opens its confirmation (the activity shows the profile's screens).
        collectFlow(supportViewModel.accountClosureEvent) { hostViewModel.actions.send("close_account") }
        collectFlow(supportViewModel.foundBugVisible) { foundBugRow.isVisible = it }
        // EXTRA_APPLICATION_ID carries this app's package name to the browser, which lets the
        // browser reuse a window for links from the same app.
        collectFlow(supportViewModel.helpUrl) { url ->
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            startActivitySafely(intent)
        }
        // ACTION_SENDTO with a bare "mailto:" URI targets email apps. The address goes in
        // EXTRA_EMAIL as a one-element array, and the subject is left null.
        collectFlow(supportViewModel.emailAddress) { emailAddress ->
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = "mailto:".toUri()
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            intent.putExtra(Intent.EXTRA_SUBJECT, null as String?)
            startActivitySafely(intent)
        }
        collectFlow(supportViewModel.feedbackRequested) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Feedback) }
    }
}
