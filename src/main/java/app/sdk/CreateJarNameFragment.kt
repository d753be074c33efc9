/*
 * Runs the jar-name step of jar creation: the user types a name, which the fragment feeds into
 * NameViewModel, and NameViewModel's flows drive the header, buttons, loading dialog and error
 * display. NameViewModel is built from values read off CreateJarViewModel plus the is_from_summary
 * argument, so jarViewModel must resolve first. onStart calls loadJars and onStop calls close, so
 * this pair repeats each time the fragment leaves and re-enters view. When goalDate emits, the
 * name is saved into CreateJarViewModel and one of several navigation paths is chosen.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.flowOf
import mdi.sdk.CreateJarViewModel

class CreateJarNameFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_create_jar_name, container, false)
    }

    private val activityViewModel by activityViewModels<FundAccountViewModel>()
    /**
     * Scoped to whatever owner requireDashboardOrParam returns, so state kept here, such as
     * jarNameInput, is held by that owner rather than by this fragment's view model store.
     */
    private val jarViewModel by viewModel<CreateJarViewModel>(ownerProducer = {
        requireDashboardOrParam()
    })
    /**
     * Parameter order is portfolio index, stage, jar id, then the is_from_summary flag, which
     * falls back to false when arguments are null or the key is missing.
     */
    private val nameViewModel by viewModel<NameViewModel> {
        parametersOf(
            jarViewModel.portfolioIndex,
            jarViewModel.stage,
            jarViewModel.jarId,
            arguments?.getBoolean("is_from_summary", false) ?: false
        )
    }

    private val backPressHandler = BottomSheetHost(this)
    private val navigator = ErrorDialogLauncher(this)

    /**
     * A null jarNameInput leaves nameState as it was, so only a name saved by an earlier goalDate
     * emission is restored.
     */
    override fun onResume() {
        // Restore the previously entered name
        val savedName = jarViewModel.jarNameInput
        if (savedName != null) {
            nameViewModel.nameState.value = savedName
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        nameViewModel.loadJars()
    }

    /**
     * The view model is closed and the keyboard hidden before super.onStop runs.
     */
    override fun onStop() {
        nameViewModel.close()
        view?.hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val titleText = root.findViewById<PageHeaderView>(R.id.page_header)
        val nameInput = root.findViewById<TextInputField>(R.id.input_jar_name)
        val submit = root.findViewById<MorphingLoadingButton>(R.id.primary_button)
        val cancel = root.findViewById<View>(R.id.cancel)

        // Set up header listeners
        val isCreatingOrFromDB = nameViewModel.isCreatingPortfolio || !isNestedInBackStack()
        titleText.bindPageHeaderListeners(this, isCreatingOrFromDB)

        // When nested, only this screen is popped; otherwise the whole jar flow is closed through
        // jarViewModel.
        cancel.setOnClickListener {
            if (isNestedInBackStack()) {
                parentFragmentManager.popBackStack()
            } else {
                jarViewModel.close()
            }
        }

        // Start collecting the view model's input flows

        // Bind view model to views
        nameInput.addOnTextChangedListener { text ->
            nameViewModel.nameState.value = text ?: ""
        }
        // The keyboard is hidden before onNextClick, so it is already down when any result
        // arrives.
        submit.setOnClickListener {
            root.hideKeyboard()
            nameViewModel.onNextClick()
        }

        observe(flowOf(nameViewModel.titleText)) { titleText.setTitle(it) }
        observe(nameViewModel.buttonAlpha) { titleText.setProgressBarPercentage(it) }
        observe(flowOf(nameViewModel.nameEnabled)) { titleText.setProgressBarVisible(it) }
        // INVISIBLE rather than GONE keeps cancel's layout space, so the header does not shift
        // when it toggles.
        observe(flowOf(nameViewModel.buttonEnabled)) {
            cancel.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        observe(flowOf(nameViewModel.buttonText)) { submit.setText(it) }
        observe(nameViewModel.nameValidity) { submit.isEnabled = it }
        observe(nameViewModel.nameFlow) { nameInput.setText(it) }

        // The name is stored before branching so onResume can restore it. For example, with no
        // portfolio being created, portfolioIndex 1 closes the flow; otherwise stage PORTFOLIO
        // asks for image selection with the preselected image, and any other stage goes to goal
        // amount entry.
        observe(nameViewModel.goalDate) { name ->
            val isNewGoal = nameViewModel.isCreatingPortfolio
            jarViewModel.jarNameInput = name

            if (isNewGoal) {
                jarViewModel.navEvents.sendUnit()
            } else {
                when {
                    jarViewModel.portfolioIndex == 1 -> jarViewModel.close()
                    jarViewModel.stage == CreateJarType.PORTFOLIO -> {
                        val preselectedImage = jarViewModel.preselectedImage
                        jarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.SelectImage(preselectedImage, false))
                    }
                    else -> jarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.GoalAmountEntry(false))
                }
            }
        }

        val loadingDialog = LoadingDialog.create(this)

        // Emissions are read as a loading flag: true shows the dialog, false hides it.
        observe(nameViewModel.jarSummaryFlow) { loading ->
            if (loading) loadingDialog.show()
            else loadingDialog.hide()
        }

        observe(nameViewModel.updateEffectFlow) { error -> navigator.show(error, false) }

        postDelayedFocusField(nameInput)
    }
}
