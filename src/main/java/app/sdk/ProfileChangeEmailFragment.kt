/*
 * Screen for changing the user's email address. It forwards text edits and save taps to
 * ChangeEmailViewModel and renders that model's flows: save enabled, error text, loading, field
 * focus and navigation events. The model's own onStart and onStop are driven from the fragment's
 * lifecycle. A navigation event opens a bottom sheet whose negative action leaves the screen.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileChangeEmailFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved through the Koin delegate on first access, so every use below shares one instance.
     */
    val viewModelLazy: ChangeEmailViewModel by viewModel<ChangeEmailViewModel>()

    val navigator = BottomSheetHost(this)
    val keyboardHelper = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_profile_change_email, container, false)

    override fun onStart() {
        super.onStart()
        viewModelLazy.onStart()
    }

    override fun onStop() {
        // The model is stopped before the keyboard is hidden and before the base class stops.
        viewModelLazy.onStop()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<TextInputField>(R.id.input_email)
        val saveButton = view.findViewById<MorphingLoadingButton>(R.id.save_button)
        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener {
            this.handleBackPress()
        }
        // The inner job runs in the view's scope, so it ends when this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this block whenever the view drops below STARTED.
            val viewModel = viewModelLazy
            val source = viewModel.state.source
            launch {
                ChangeEmailSourceJob(source, viewModel)()
            }
        }
        input.addOnTextChangedListener {
            // The old error is cleared first, so an edit never keeps showing an error for the
            // previous text.
            viewModelLazy.emailErrorState.value = null
            viewModelLazy.emailInput.value = it
        }
        saveButton.setOnClickListener {
            viewModelLazy.submitNewEmail()
        }

        collect(viewModelLazy.saveButtonEnabled) {
            saveButton.isEnabled = it
        }
        collect(viewModelLazy.emailError) {
            input.setErrorMessage(it)
        }
        collect(viewModelLazy.navigationEvents) {_navigationEvents ->
            val confirmDialog = InformationalBottomSheetDialogFragment.newInstance(_navigationEvents).apply {
                onNegativeClick = {
                    this@ProfileChangeEmailFragment.handleBackPress()
                }
            }
            navigator.showDialog(confirmDialog)
        }
        collect(viewModelLazy.loadingState) {
            saveButton.setLoading(it)
            // The keyboard is hidden whenever loading begins, so it does not cover the button
            // during the request.
            if (it) {
                input.hideKeyboard()
            }
        }
        collect(viewModelLazy.emailFieldFocus) {
            // A non-null value hides the keyboard first; every value, null included, is then
            // passed to show with false.
            if (it != null) {
                input.hideKeyboard()
            }
            keyboardHelper.show(it, false)
        }

        postDelayedFocusField(input)
    }
}
