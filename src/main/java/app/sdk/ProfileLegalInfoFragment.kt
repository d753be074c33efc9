/*
 * Shows the legal information screen and sends its clicks to a StringViewModel, which in turn
 * drives what the screen shows. Two flows decide whether the financial services guide and
 * disclaimers rows appear, and a URL event flow opens each emitted address in a viewer activity.
 * The view model's onStart and onStop are tied to the fragment's visible lifetime.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLegalInfoFragment : BaseFragment() {

    private val viewModel: StringViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_profile_legal_info, container, false)

    /**
     * The view model starts after the fragment starts and stops before it stops, so the two calls
     * mirror each other.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }
        view.findViewById<View>(R.id.privacy_policy).setOnClickListener { viewModel.onPrivacyPolicyClicked() }
        view.findViewById<View>(R.id.terms_and_conditions).setOnClickListener { viewModel.onTermsAndConditionsClicked() }
        val financialServicesGuide = view.findViewById<View>(R.id.financial_services_guide)
        // A false value hides the row with GONE, so it takes no layout space rather than leaving a
        // gap.
        collectFlow(viewModel.financialServicesVisibility) { isVisible ->
            financialServicesGuide.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        financialServicesGuide.setOnClickListener { viewModel.onFinancialServicesGuideClicked() }
        val disclaimers = view.findViewById<View>(R.id.disclaimers)
        collectFlow(viewModel.disclaimersVisibility) { isVisible ->
            disclaimers.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        disclaimers.setOnClickListener { viewModel.onDisclaimersClicked() }
        // Children are clipped to the container's outline, so a rounded background also trims the
        // rows inside it.
        view.findViewById<View>(R.id.section_container).clipToOutline = true
        collectFlow(viewModel.urlEvent) { url ->
            val builder = requireContext()
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Passing the app's package name as the application id lets a browser reuse the
                // same tab for later links from this app.
                putExtra(Browser.EXTRA_APPLICATION_ID, builder.packageName)
            })
        }
    }
}
