/*
 * Presents a birth-related KYC question as a radio list and connects the options view model's
 * flows to the screen's views. Each emitted option list fills the radio group, and tapping an item
 * stores that option back in the view model. Other flows set the next button's enabled and loading
 * state and show errors through the dialog launcher. The chosen answer and the resulting user are
 * passed on to the parent fragment's answer view model.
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
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class KycBirthPromptFragment : Fragment() {

    /**
     * Resolved on first access without locking, so this must only be read from one thread.
     */
    private val optionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BirthOptionsViewModel>()
    }
    /**
     * Scoped to the parent fragment so the answer can be shared with it; requireParentFragment
     * throws if this fragment has no parent fragment.
     */
    private val profileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment().getViewModel<AnswerViewModel>()
    }

    private val navigator = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_kyc_radio_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onScreenStop in onStop, so the view model knows whether the screen is
        // visible.
        optionsViewModel.onScreenStart()
    }

    override fun onStop() {
        optionsViewModel.onScreenStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PageHeaderView>(R.id.page_header)
            .also { it.setTitle(getString(R.string.kyc_au_birth_title)) }
            .also { it.bind(this) }

        view.findViewById<View>(R.id.space_bottom)
            .also { it.visibility = View.GONE }

        val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
            .also { button -> button.setOnClickListener { optionsViewModel.onNextClicked() } }

        collectIn(this, optionsViewModel.options) { options ->
            val entries = options.map { getString(it.displayText) }
            radioGroup.setItems(entries)
            // The listener is replaced on each emission, so a position always indexes the latest
            // options list, whose order matches the displayed entries.
            radioGroup.onSelectedItemChangedListener = { position ->
                val entry = options[position]
                optionsViewModel.setSelectedOption(entry)
            }
        }

        collectIn(this, optionsViewModel.enabled) { enabled ->
            nextButton.isEnabled = enabled
        }

        // Copy the chosen answer onto the shared KYC record, when there is one.
        collectIn(this, optionsViewModel.answer) { answer ->
            profileViewModel.birthAnswer = if (answer == BirthOptionsViewModel.Answer.Yes) {
                AnswerViewModel.AnswerChoice.YES
            } else {
                // Every answer other than Yes is recorded as NO.
                AnswerViewModel.AnswerChoice.NO
            }
        }

        collectIn(this, optionsViewModel.loading) { loading ->
            nextButton.setLoading(loading)
        }

        collectIn(this, optionsViewModel.errorEvent) { event ->
            navigator.show(event, false)
        }

        // Passes each user the view model emits to the parent's answer view model.
        collectIn(this, optionsViewModel.user) { user ->
            profileViewModel.onResult(user)
        }
    }
}
