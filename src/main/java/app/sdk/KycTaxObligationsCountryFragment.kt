/*
 * Screen for picking a tax-obligation country from a list. Tapping an item sets the country view
 * model's selectedCountry. Its observed state refills the list and enables the Next button. Next
 * calls save, and each country code from events is forwarded to the AnswerViewModel that the
 * parent fragment owns.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView

class KycTaxObligationsCountryFragment : Fragment() {

    private val countryViewModel: KycTaxCountryViewModel by viewModel()
    /**
     * Owned by the parent fragment, so the selected country reaches the same AnswerViewModel the
     * parent and its other children use.
     */
    private val taxViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_kyc_tax_obligations_country, container, false)
    }

    override fun onStart() {
        super.onStart()
        // start and stop bracket the visible lifetime, pairing with onStop.
        countryViewModel.start()
    }

    override fun onStop() {
        countryViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val countryList = view.findViewById<RecyclerView>(R.id.state_list)
        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)

        header.bind(fragment = this)

        // The click callback only records the selection; nothing is saved until Next is pressed.
        val adapter = ChoiceListAdapter2 {
                countryViewModel.selectedCountry.value = it
            }

        countryList.adapter = adapter
        countryList.layoutManager = LinearLayoutManager(requireContext())
        countryList.addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))

        nextButton.setOnClickListener { countryViewModel.save() }

        // Each emission hands the adapter the whole item list.
        observe(countryViewModel.countryItems) { items ->
            adapter.setItems(items)
        }

        // The Next button stays disabled until hasSelection emits true.
        observe(countryViewModel.hasSelection) {
            nextButton.isEnabled = it
        }

        observe(countryViewModel.events) { countryCode ->
            taxViewModel.onTaxCountrySelected(countryCode)
        }
    }
}
