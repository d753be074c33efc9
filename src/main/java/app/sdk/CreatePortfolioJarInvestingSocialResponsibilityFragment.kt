/*
 * Drives the yes/no step of jar creation that asks whether the portfolio should include social
 * responsibility. It uses two view models: jarViewModel is resolved from the parent fragment's
 * store, and socialViewModel belongs to this fragment and receives the "is_from_summary" argument.
 * onStart and onStop bracket the screen with startScreen and stopScreen. onResume copies any
 * choice the parent already holds into socialViewModel. Radio and button clicks go to
 * socialViewModel, and its flows, collected through collectIn, set the header progress, the
 * selection, the next button, the cancel visibility and the learn-more link. The statusQueue flow
 * reports the final choice back to jarViewModel.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import mdi.sdk.CreateJarViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreatePortfolioJarInvestingSocialResponsibilityFragment : Fragment() {

    private val collectorGroup = BottomSheetHost(this)
    /**
     * Because the owner is the parent fragment, this view model's state belongs to the parent and
     * outlives this fragment's view.
     */
    private val jarViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val socialViewModel: CreatePortfolioSocialResponsibilityViewModel by viewModel {
        // A missing arguments bundle or a missing key both give false, so the view model receives
        // true only when the flag was explicitly set.
        parametersOf(arguments?.getBoolean("is_from_summary", false) == true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_create_portfolio_jar_investing_social_responsibility, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A null value means the parent has no stored choice, and socialViewModel then keeps its
        // own selection.
        val flag = jarViewModel.includeSocialResponsibility
        if (flag != null) {
            socialViewModel.setIncludeSocialResponsibility(flag)
        }
    }

    override fun onStart() {
        super.onStart()
        socialViewModel.startScreen()
    }

    override fun onStop() {
        // stopScreen runs before super.onStop, mirroring startScreen, which runs after
        // super.onStart.
        socialViewModel.stopScreen()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        val radioGroupContainer = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val morphingLoadingButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val learnMoreButton = view.findViewById<View>(R.id.learn_more)
        val cancelButton = view.findViewById<View>(R.id.cancel)
        cancelButton.setOnClickListener { jarViewModel.close() }
        // The third argument is true when the view model reports the social responsibility case or
        // when this fragment is not nested in the back stack.
        bindPageHeader(pageHeaderView, this, socialViewModel.isSocialResponsibility || !isNestedInBackStack)
        radioGroupContainer.setItems(
            listOf(
                getString(R.string.create_jar_portfolio_jar_investing_social_responsibility_no),
                getString(R.string.yes)
            )
        )
        // The second item ("yes") means the portfolio includes social responsibility.
        radioGroupContainer.onSelectedItemChangedListener = { index ->
            socialViewModel.setIncludeSocialResponsibility(index == 1)
        }
        morphingLoadingButton.setOnClickListener { socialViewModel.onNextClicked() }
        learnMoreButton.setOnClickListener(ClickListener4(this, 5))
        collectIn(this, socialViewModel.isCancelVisible) { visible: Boolean ->
            cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
        collectIn(this, socialViewModel.isProgressBarVisible) { visible: Boolean ->
            pageHeaderView.setProgressBarVisible(visible)
        }
        collectIn(this, socialViewModel.chartFlow) { percentage: Float ->
            pageHeaderView.setProgressBarPercentage(percentage)
        }
        // Maps the boolean back to the radio index used by the listener above: true selects index
        // 1 ("yes") and false selects index 0.
        collectIn(this, socialViewModel.selectionFlow) { selected: Boolean ->
            radioGroupContainer.setSelectedItem(if (selected) 1 else 0)
        }
        // The boolean from listFlow alone decides whether the next button can be pressed.
        collectIn(this, socialViewModel.listFlow) { enabled: Boolean ->
            morphingLoadingButton.isEnabled = enabled
        }
        collectIn(this, socialViewModel.buttonText) { text: String ->
            morphingLoadingButton.setText(text)
        }
        collectIn(this, socialViewModel.learnMoreUrl) { url: String ->
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The browser application id extra asks the browser to reuse a window tied to this
            // app's package rather than open a new one each time.
            intent.putExtra("com.android.browser.application_id", context.packageName)
            startActivitySafely(intent)
        }
        // Passes both the user's choice and the view model's isSocialResponsibility flag, so the
        // parent learns the answer and the context it came from.
        collectIn(this, socialViewModel.statusQueue) { include: Boolean ->
            jarViewModel.onSocialResponsibilitySelected(include, socialViewModel.isSocialResponsibility)
        }
    }
}
