/*
 * Screen for choosing an app lock code. A numeric keyboard drives a CodeInputField, and each
 * change is copied into CodeViewModel. Each code of four characters is passed through the view
 * model's completed-code flow and sent to a coordinator owned by the parent fragment as a
 * SubmitCode action. The header title is collected from the view model as well.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView

class CreateAppLockCodeFragment : Fragment() {
    /**
     * Resolved against the parent fragment's ViewModel store, not this fragment's, so it can
     * outlive this screen.
     */
    val submitViewModel: CreateAppLockCoordinator by lazy(
        LazyThreadSafetyMode.NONE,
        SubmitViewModelInitializer(this)
    )

    /**
     * Building its parameters reads submitViewModel, so the first access here also creates the
     * coordinator.
     */
    val codeViewModel: CodeViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CodeViewModelInitializer(this, null, CodeViewModelStateProvider(this))
    )

    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_create_app_lock_code, container, false)
    }

    /**
     * start here and stop in onStop bracket the started period; onStop stops the view model before
     * calling super, the reverse of this order.
     */
    override fun onStart() {
        super.onStart()
        codeViewModel.start()
    }

    override fun onStop() {
        codeViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val input = view.findViewById<CodeInputField>(R.id.code_input)
        val keyboard = view.findViewById<NumericKeyboard>(R.id.keyboard)
        pageHeader.setNavigationClickListener {
            handleBackPress()
        }
        // Every change overwrites code's value. Only a length of exactly four emits an event: the
        // third digit just updates the value, and the fourth also sends it.
        input.onCodeChanged = { code ->
            val viewModel = codeViewModel
            val enteredCode = viewModel.code
            enteredCode.value = code
            // The code is complete once four digits are entered
            if (code.length == 4) {
                viewModel.completedCodes.sendEvent(enteredCode.value)
            }
        }
        // Key presses only edit the field; its onCodeChanged then feeds the view model. A long
        // press on backspace clears the whole code.
        keyboard.onDigitClick = AppendDigitFunction(input)
        keyboard.onBackspaceClick = BackspaceFunction(input)
        keyboard.onBackspaceLongClick = ClearFunction(input)
        // Codes arriving through completedCodeFlow are turned into SubmitCode actions on the
        // coordinator.
        collectIn(codeViewModel.completedCodeFlow) { code ->
            submitViewModel.post(CreateAppLockCoordinator.Action.SubmitCode(code))
        }
        collectIn(codeViewModel.title.value) { text ->
            pageHeader.setTitle(text)
        }
    }
}
