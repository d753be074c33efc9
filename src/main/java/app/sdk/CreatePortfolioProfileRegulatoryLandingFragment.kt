/*
 * Runs a KYC-style regulatory disclosure screen with three yes/no radio groups for shareholder,
 * political and broker status. Each radio pick rewrites the matching field of the view model's
 * disclosure state. On every start, the state is reseeded from the coordinator's stored
 * disclosures. View-model flags flow back into the radio selections and the header progress bar.
 * Continue events open an informational bottom sheet, and refresh events hand the disclosures back
 * to the coordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import app.sdk.DisclosureChange.Added
import app.sdk.DisclosureChange.BrokerInfo
import app.sdk.DisclosureChange.Removed
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PortfolioProfileRegulatoryFragment:
    BaseKycFragment() {

    /**
     * The view model is built with isKycMode as its parameter, so its behaviour can differ between
     * KYC and standalone use.
     */
    private val viewModel: RegulatoryLandingViewModel by viewModel { parametersOf(isKycMode) }
    /**
     * Shows the bottom sheet raised by continue events.
     */
    private val eventChannel = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_create_portfolio_profile_regulatory_landing, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.startObserving()
        // The state is overwritten after observing starts, so each return to this screen shows the
        // coordinator's current disclosures rather than stale local edits.
        viewModel.state.value = coordinator.getState().disclosures
    }

    override fun onStop() {
        // Observing is stopped before super.onStop, mirroring the start order.
        viewModel.stopObserving()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val whatsThis: View = view.findViewById(R.id.whats_this)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)
        val shareholderRadioGroup: RadioGroupContainer = view.findViewById(R.id.shareholder_radio_group)
        val politicalRadioGroup: RadioGroupContainer = view.findViewById(R.id.political_radio_group)
        val brokerRadioGroup: RadioGroupContainer = view.findViewById(R.id.broker_radio_group)
        val cancelButton: View = view.findViewById(R.id.cancel)

        // All three groups get the same two items in the same order, and both the listeners and
        // the flag observers rely on index 0 being no and index 1 being yes.
        arrayOf(shareholderRadioGroup, politicalRadioGroup, brokerRadioGroup).forEach { radio ->
            radio.setItems(
                listOf(
                    getString(R.string.no),
                    getString(R.string.yes),
                ),
            )

            radio.setOnSelectedItemChangedListener { clicked ->
                // Items are "no" then "yes", so index 1 means yes.
                val isYesClicked = clicked == 1

                // The shared listener finds its group by comparing the captured radio against each
                // group view.
                when (radio) {
                    shareholderRadioGroup -> {
                        // Choosing yes keeps any existing Removed value, so details already
                        // entered survive a no-then-yes toggle only if they were never cleared.
                        // Otherwise it creates one with two empty strings, while no sets the field
                        // to null.
                        viewModel.state.value = viewModel.state.value.copy(removed = if (isYesClicked) {
                            viewModel.state.value.removed ?: Removed("", "")
                        } else {
                            null
                        })
                    }

                    politicalRadioGroup -> {
                        viewModel.state.value = viewModel.state.value.copy(
                            added = if (isYesClicked) viewModel.state.value.added ?: Added("") else null,
                        )
                    }

                    brokerRadioGroup -> {
                        // Broker has no details of its own: yes stores the BrokerInfo object and
                        // no stores null.
                        viewModel.state.value = viewModel.state.value.copy(broker = if (isYesClicked) BrokerInfo else null)
                    }
                }
            }
        }

        // In KYC mode the cancel button is hidden. Otherwise it asks for confirmation before
        // closing the coordinator.
        if (isKycMode) {
            cancelButton.visibility = View.GONE
        } else {
            cancelButton.setOnClickListener { showCancelConfirmation(coordinator::close) }
        }

        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
        pageHeader.setNavigationClickListener { handleBackPress() }
        nextButton.setOnClickListener { viewModel.continueAfterBrokerInfo() }
        whatsThis.setOnClickListener { viewModel.whatsThis() }

        // The notRegulated flag decides whether the header progress bar is shown.
        observe(viewModel.notRegulated) { isVisible ->
            pageHeader.setProgressBarVisible(isVisible)
        }

        observe(viewModel.ratio) { percentage ->
            pageHeader.setProgressBarPercentage(percentage)
        }

        // Flags map back to radio indices, true to 1 (yes) and false to 0 (no), matching the item
        // order set above.
        observe(viewModel.brokerFlag) { clicked ->
            brokerRadioGroup.setSelectedItem(if (clicked) 1 else 0)
        }

        observe(viewModel.secondaryFlag) { clicked ->
            shareholderRadioGroup.setSelectedItem(if (clicked) 1 else 0)
        }

        observe(viewModel.tertiaryFlag) { clicked ->
            politicalRadioGroup.setSelectedItem(if (clicked) 1 else 0)
        }

        // Acknowledging the sheet's primary action calls back into the view model through
        // onBrokerInfoAcknowledged.
        observe(viewModel.continueEventsView) { state ->
            val sheet = InformationalBottomSheetDialogFragment.newInstance(state)
            sheet.onPrimaryClick = viewModel::onBrokerInfoAcknowledged
            eventChannel.showDialog(sheet)
        }

        // Changed disclosures are pushed to the coordinator, which is also what onStart reads
        // back.
        observe(viewModel.refreshEventsView) { disclosures ->
            coordinator.onDisclosuresChanged(disclosures)
        }
    }
}
