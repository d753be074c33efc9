/*
 * Lets the user pick a gender from a radio group and confirm it. The options flow fills the radio
 * group, and a selected index is mapped back to the option at that position in the same emitted
 * list. Pressing next calls onAccept. The gender view model's enabled, loading and error flows
 * update the button or show an error dialog. Accepted answers are passed to an AnswerViewModel
 * owned by the parent fragment.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KycGenderFragment : Fragment() {

    private val genderViewModel: KycGenderOptions by viewModel()
    /**
     * Owned by the parent fragment rather than this one, so the answer is held outside this
     * screen; requireParentFragment throws when there is no parent fragment.
     */
    private val kycViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val navigationHelper = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_kyc_gender, container, false)

    override fun onStart() {
        super.onStart()
        // start and stop are paired with onStart and onStop, so the view model is only active
        // while the fragment is visible.
        genderViewModel.start()
    }

    override fun onStop() {
        genderViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header: PageHeaderView = view.findViewById(R.id.page_header)
        header.bind(this)

        val radioGroup: RadioGroupContainer = view.findViewById(R.id.radio_group)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)

        nextButton.setOnClickListener { genderViewModel.onAccept() }
        launchAndCollectIn(genderViewModel.options) { genders ->
            radioGroup.setItems(genders.map { it.label })
            // The listener is replaced on each emission so indexes always refer to the list just
            // shown; for example, with options [A, B, C], selecting index 1 selects B.
            radioGroup.onSelectedItemChangedListener = {
                genderViewModel.selectGender(genders[it])
            }
        }
        launchAndCollectIn(genderViewModel.nextEnabled) {
            nextButton.isEnabled = it
        }
        launchAndCollectIn(genderViewModel.loading) {
            nextButton.setLoading(it)
        }
        launchAndCollectIn(genderViewModel.errors) {
            navigationHelper.show(it, false)
        }
        launchAndCollectIn(genderViewModel.answerUpdates) {
            kycViewModel.setAnswer(it)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
