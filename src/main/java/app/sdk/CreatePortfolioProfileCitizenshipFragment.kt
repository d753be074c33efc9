/*
 * Asks a yes/no citizenship question in the portfolio profile flow. The radio choice and the Next
 * tap go to the portfolio view model, and that model's flows drive the screen. A selection enables
 * Next. An error posts Retry on the shared jar view model. A loading emission opens a bottom sheet
 * that offers either to email support or to close the flow. The portfolio model's work is started
 * in onStart and stopped in onStop.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer

internal class CreatePortfolioProfileCitizenshipFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this screen shares the instance with the parent and with
     * any sibling that uses the same owner.
     */
    private val citizenshipViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Obtained through inject rather than viewModel, so its running work is tied to this
     * fragment's start and stop calls.
     */
    private val portfolioViewModel: PortfolioCitizenshipViewModel by inject()
    private val dialogHost: BottomSheetHost = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        return inflater.inflate(R.layout.frag_create_portfolio_profile_citizenship, container, false)
    }

    override fun onStart() {
        super.onStart()
        portfolioViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop so the model halts while the fragment is still fully
        // started.
        portfolioViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val button = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        // The header's back arrow and the cancel view both go through handleBackPress.
        header.setNavigationClickListener {
            handleBackPress()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            handleBackPress()
        }
        radioGroup.setItems(listOf(
            getString(R.string.create_jar_portfolio_profile_citizenship_yes),
            getString(R.string.no)))
        // Index 0 is the "yes" option.
        radioGroup.onSelectedItemChangedListener = { selectedIndex ->
            if (selectedIndex == 0) {
                portfolioViewModel.selectYes()
            } else {
                portfolioViewModel.selectNo()
            }
        }
        button.setOnClickListener {
            portfolioViewModel.onNextClicked()
        }

        // Next stays disabled until the view model reports that an answer is selected.
        portfolioViewModel.hasSelectionFlow.collectIn(this) {
            button.isEnabled = it
        }

        // The error's content is ignored. Each emission asks the parent flow to show its retry
        // state.
        portfolioViewModel.errorFlow.collectIn(this) {
            citizenshipViewModel.events.post(CreateJarViewModel.UiEvent.Retry.INSTANCE)
        }

        // The emitted value is ignored. Each emission builds and shows a new confirmation sheet.
        portfolioViewModel.loadingFlow.collectIn(this) {
            val dialog = ConfirmationBottomSheet.Factory.newInstance(
                title = getString(R.string.create_jar_portfolio_profile_citizenship_no_info_title),
                message = getString(R.string.create_jar_portfolio_profile_citizenship_no_info_message),
                positiveButton = SpannableStringBuilder().append(
                    getString(R.string.contact_us),
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ),
                negativeButton = getString(R.string.got_it),
                null)
            // The support address depends on the view model's region. "AU" and "US" each have
            // their own address, and any other value falls back to the general one.
            dialog.onPositiveClick = {
                val email = when (portfolioViewModel.region) {
                    "AU" -> "help.au@company.example"
                    "US" -> "help.us@partnerbank.example"
                    else -> "help@company.example" }
                val intent = Intent(Intent.ACTION_SENDTO).also {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                    // recipient goes in EXTRA_EMAIL as an array, and the subject is set to null.
                    it.data = Uri.parse("mailto:")
                    it.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    it.putExtra(Intent.EXTRA_SUBJECT, null as String?)
                }
                dialog.startActivitySafely(intent)
            }
            // Declining closes the whole jar creation flow, not just the sheet.
            dialog.onNegativeClick = {
                citizenshipViewModel.close()
            }
            dialogHost.showDialog(dialog)
        }
    }
}
