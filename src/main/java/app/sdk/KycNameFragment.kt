/*
 * Fragment for the name step of KYC, where the user enters first, last and middle names and can
 * choose a referral code. Typed text flows one way into KycNameViewModel's input fields, and the
 * view model's flows drive the field text, the next button's enabled and loading states, the
 * referral section, error dialogs and a middle-name confirmation bottom sheet. Finished names go
 * to an AnswerViewModel owned by the parent fragment. onStart and onStop bracket the screen's
 * activity in the view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.checkbox.NonClickableCheckBox
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

class KycNameFragment : Fragment() {
    /**
     * This is a lambda so the arguments bundle is read only when Koin builds the view model, not
     * while the fragment is being constructed. A missing bundle or key gives false.
     */
    private val modalArgs = {
        val onlyShowPageForFirstTimeUser = arguments?.getBoolean("present_as_modal") == true
        parametersOf(onlyShowPageForFirstTimeUser)
    }
    /**
     * The view model is built on the first getViewModel call. NONE skips locking, so this lazy
     * must only be touched from one thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        koinViewModel<KycNameViewModel>(parameters = modalArgs)
    }
    fun getViewModel(): KycNameViewModel = viewModelLazy.value

    /**
     * Scoping to the parent fragment shares this view model with the parent and its other
     * children. requireParentFragment throws if this fragment is not nested.
     */
    private val nameViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        koinViewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })
    }

    /**
     * Dialogs are shown through this host for this fragment. The error launcher below and the
     * middle-name sheet both go through it.
     */
    private val eventChannel: BottomSheetHost = BottomSheetHost(this)
    private val validationHelper: ErrorDialogLauncher = ErrorDialogLauncher(eventChannel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_kyc_name, container, false)
    }

    override fun onStart() {
        super.onStart()
        getViewModel().onScreenStart()
    }
    /**
     * The view model is told before super.onStop, and the keyboard is hidden while the view still
     * exists.
     */
    override fun onStop() {
        getViewModel().onScreenStop()
        view?.let { hideKeyboard(it) }
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        // The header gets true when the fragment is shown as a modal or has no nested fragment.
        HeaderBinder.bind(
            pageHeaderView, this,
            arguments?.getBoolean("present_as_modal") == true || !hasNestedFragment()
        )


        val firstNameInputField = view.findViewById<TextInputField>(R.id.input_first_name)
        val lastNameInputField = view.findViewById<TextInputField>(R.id.input_last_name)
        val middleNameInputField = view.findViewById<TextInputField>(R.id.input_middle_name)

        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)

        val referralCodeSection = view.findViewById<View>(R.id.referral_code_section)
        val referralCodeMessage = referralCodeSection.findViewById<TextView>(R.id.referral_code_message)
        val referralCodeImage = referralCodeSection.findViewById<ImageView>(R.id.referral_code_image)
        val referralCodeCheckbox = referralCodeSection.findViewById<NonClickableCheckBox>(R.id.referral_code_checkbox)

        // The gradient border plus the rounded outline clip the section's content to the
        // section_radius corners.
        referralCodeSection.background = GradientBorderDrawable(requireContext())
        referralCodeSection.clipToOutline = true
        referralCodeSection.run {
            val cornerRadius = requireContext().resources.getDimensionPixelSize(R.dimen.section_radius).toFloat()
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider(true, cornerRadius)
        }

        // Each edit writes the raw text into the matching view model input. The view model's own
        // flows below send text back to the fields.
        firstNameInputField.addOnTextChangedListener { getViewModel().firstNameInput.value = it }
        lastNameInputField.addOnTextChangedListener { getViewModel().lastNameInput.value = it }
        middleNameInputField.addOnTextChangedListener { getViewModel().middleNameInput.value = it }


        // The fragment is passed to the view model along with the click.
        nextButton.setOnClickListener { getViewModel().onNextClicked(this) }
        referralCodeSection.setOnClickListener { getViewModel().onReferralCodeClicked() }


        collectFlow(this, getViewModel().firstName) { firstNameInputField.text = it }
        collectFlow(this, getViewModel().lastName) { lastNameInputField.text = it }
        collectFlow(this, getViewModel().middleName) { middleNameInputField.text = it }
        collectFlow(this, getViewModel().nextEnabled) { nextButton.isEnabled = it }

        collectFlow(this, getViewModel().loading) { nextButton.setLoading(it) }

        collectFlow(this, getViewModel().referralSectionVisible) {
            referralCodeSection.visibility = if (it) View.VISIBLE else View.GONE
        }
        // When selected, the checkbox and message are shown and the image keeps its own colours.
        // When not selected, the image is tinted with textColor3.
        collectFlow(this, getViewModel().referralCodeSelected) {
            referralCodeSection.isSelected = it
            referralCodeCheckbox.isChecked = it
            referralCodeMessage.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                referralCodeImage.colorFilter = null
            } else {
                referralCodeImage.setColorFilter(getResourceColor(requireContext(), R.color.textColor3))
            }
        }


        // The keyboard is hidden before the dialog so it does not cover the error. The dialog is
        // shown with false as its second argument.
        collectFlow(this, getViewModel().errors) {
            hideKeyboard(firstNameInputField)
            validationHelper.show(it, false)
        }

        // The middle-name field gets focus first. Closing the sheet marks the middle name as
        // confirmed and runs submit again, so the confirmation step is not asked for a second
        // time.
        collectFlow(this, getViewModel().middleNameConfirmationRequests) {
            middleNameInputField.requestFocus()

            val bottomSheetFragment = MiddleNameConfirmBottomSheetFragment()
            bottomSheetFragment.dismissAction = {
                getViewModel().middleNameConfirmed.value = true
                getViewModel().submit()
            }
            eventChannel.showDialog(bottomSheetFragment)
        }

        // Hand the entered name on to the shared KYC view model
        collectFlow(this, getViewModel().nameResults) {
            // applyReferralCode is set before setUser, so the shared view model already has the
            // referral choice when it receives the user.
            with(nameViewModelLazy.value) {
                applyReferralCode = it.hasReferralCode
                setUser(it.user)
            }
        }

        // Only the middle-name field's visibility is changed here. Its text and listener stay in
        // place when it is hidden.
        collectFlow(this, getViewModel().middleNameVisible) {
            middleNameInputField.visibility = if (it) View.VISIBLE else View.GONE
        }

    }
}
