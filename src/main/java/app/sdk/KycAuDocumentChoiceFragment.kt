/*
 * Shows the screen where the user picks a driver's licence or a passport as the identity document.
 * Button taps go to the choice view model. The fragment collects that view model's events and
 * turns each one into a call on the parent fragment's answer view model, which shows the matching
 * detail screen. The choice view model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.minolia.douughapp.widget.pageheader.PageHeaderView

internal class KycAuDocumentChoiceFragment : Fragment() {

    private val choiceViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ChoiceViewModel>() }
    /**
     * Taken from the parent fragment's scope, so this screen and others under the same parent
     * share one answer view model.
     */
    private val documentViewModel by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment().getViewModel<AnswerViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_kyc_au_document_choice, container, false)

    override fun onStart() {
        super.onStart()
        choiceViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring onStart, which starts it after super.onStart.
        choiceViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        pageHeader.bind(this)

        val licenseButton = view.findViewById<View>(R.id.license_button)
        val passportButton = view.findViewById<View>(R.id.passport_button)

        licenseButton.setOnClickListener { choiceViewModel.chooseLicense() }
        passportButton.setOnClickListener { choiceViewModel.choosePassport() }

        choiceViewModel.apply {
            events.collectIn(this@KycAuDocumentChoiceFragment) {
                with(documentViewModel) {
                    // Only DL and PASSPORT lead anywhere, and any other IdType event is ignored.
                    // Both document items use the Australian country code.
                    when (it) {
                        AnswerViewModel.IdType.DL -> DriversLicense(CountryCodes.AU.code, null, 256).let {
                            showDriversLicense(it)
                        }
                        AnswerViewModel.IdType.PASSPORT -> DetailItem(CountryCodes.AU.code).let {
                            showDetail(it)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
