/*
 * Shows how stockback rewards work, filling each rate and description text from its own view model
 * flow. Tapping the terms row sends the view model's help link into emptyStateFlow. Every link
 * that arrives on emptyStateAlias is opened with a VIEW intent. The header's navigation button
 * routes to handleBackPress.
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
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class StockbackLearnMoreFragment : BaseFragment() {

  private val viewModel: StockbackLearnMoreViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.frag_stockback_learn_more, container, false)
  }

  // The view model's start loads the stockback rates from the settings.
  override fun onStart() {
    super.onStart()
    viewModel.onStart()
  }

  override fun onStop() {
    // The view model is stopped before the fragment itself stops, the reverse of the start order.
    viewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val header = view.findViewById<PageHeaderView>(R.id.header)
    val sectionHeaderHow = view.findViewById<TextView>(R.id.section_header_how)
    val rewardsPercentage = view.findViewById<TextView>(R.id.rewards_percentage)
    val rewardsDescription = view.findViewById<TextView>(R.id.rewards_description)
    val purchasesPercentage = view.findViewById<TextView>(R.id.purchases_percentage)
    val purchasesDescription = view.findViewById<TextView>(R.id.purchases_description)
    val spotPercentage = view.findViewById<TextView>(R.id.spot_percentage)
    val spotDescription = view.findViewById<TextView>(R.id.spot_description)
    // Used only as a click target, so it is looked up as a plain View.
    val terms = view.findViewById<View>(R.id.terms)

    header.setNavigationClickListener { handleBackPress() }
    terms.setOnClickListener {
      // The link is sent through the view model rather than opened here; opening happens in the
      // emptyStateAlias collector below.
      viewModel.emptyStateFlow.send(viewModel.helpHubLinkTyc)
    }
    // Each method reference passes every emitted value straight to setText on its own TextView.
    viewModel.howDescription.collectWhenStarted(sectionHeaderHow::setText)

    // Rewards.
    viewModel.feeRateText.collectWhenStarted(rewardsPercentage::setText)
    viewModel.rewardsDescription.collectWhenStarted(rewardsDescription::setText)

    // Rewards for purchase
    viewModel.purchaseRateText.collectWhenStarted(purchasesPercentage::setText)
    viewModel.purchaseDescription.collectWhenStarted(purchasesDescription::setText)

    // Rewards for spot
    viewModel.spotRateText.collectWhenStarted(spotPercentage::setText)
    viewModel.spotDescription.collectWhenStarted(spotDescription::setText)

    viewModel.emptyStateAlias.collectWhenStarted { link ->
      val ctx = requireContext()
      // Uri.parse does not validate the string, so a malformed link still reaches
      // startActivitySafely. EXTRA_APPLICATION_ID tags the intent with this app's package so a
      // browser can reuse one window for its links.
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        .putExtra(Browser.EXTRA_APPLICATION_ID, ctx.packageName)
      startActivitySafely(intent)
    }
  }
}
