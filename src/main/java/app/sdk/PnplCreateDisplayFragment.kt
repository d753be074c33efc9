/*
 * Shows a form where the user names a repayment plan and picks its image, and binds the form views
 * to view-model flows while the fragment is started. The form state lives in
 * PnplCreateDisplayViewModel, and CreateViewModel is shared through the parent fragment: it
 * supplies the initial plan and receives navigation events. When a plan arrives on loadingState,
 * it is handed to the parent and the next step is chosen by feature flag. When submitted emits,
 * the flow goes to the backup payment prompt instead, and a successful "backup-payment" result
 * then creates the plan.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.TextInputField
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import java.time.Duration
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PnplCreateDisplayFragment : BaseFragment() {
  /**
   * Scoped to the parent fragment, so this view model is the same instance the parent and any
   * other child using that owner see.
   */
  private val createViewModel by viewModel<CreateViewModel>(ownerProducer = { requireParentFragment() })
  private val displayViewModel by viewModel<PnplCreateDisplayViewModel>()
  private val navigator = BottomSheetHost(this)
  private val errorDialogLauncher = ErrorDialogLauncher(navigator)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.frag_pnpl_create_display, container, false)

  override fun onPause() {
    super.onPause()
    view?.hideKeyboard()
  }

  override fun onResume() {
    super.onResume()
    // Applies the initial plan once, while the view model has no plan yet; if the plan has no name
    // or image type, the current input and image are kept.
    createViewModel.initialRepaymentPlan.value?.takeIf { displayViewModel.selectedPlanState.value == null }?.also { repaymentPlan ->
      with(displayViewModel) {
        selectedPlanState.value = repaymentPlan
        planNameInput.value = repaymentPlan.planName ?: planNameInput.value
        currencyState.value = repaymentPlan.imageTypeName?.let { name ->
          IconTypeSettings.typeFromName(ImageOption.ANY, name)
        } ?: currencyState.value
      }
    }

    // Registered again on every resume; getBoolean gives false when "success" is absent, so only
    // an explicit true result creates the plan.
    listenFragmentResult("backup-payment") { _, bundle ->
      if (bundle.getBoolean("success")) {
        displayViewModel.createRepaymentPlan()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The view model's start and stop follow the fragment's, and onStop notifies it before super.
    displayViewModel.onStart()
  }

  override fun onStop() {
    displayViewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val header = view.findViewById<PageHeaderView>(R.id.header)
    val cancel = view.findViewById<View>(R.id.cancel)
    val name = view.findViewById<TextInputField>(R.id.name)
    val imageSection = view.findViewById<View>(R.id.image_section)
    val image = view.findViewById<ImageView>(R.id.image)
    val next = view.findViewById<MorphingLoadingButton>(R.id.next)

    header.setNavigationClickListener {
      handleBackPress()
    }
    cancel.setOnClickListener {
      createViewModel.events.send(CreateViewModel.Event.Close)
    }
    next.setOnClickListener {
      displayViewModel.next()
    }
    imageSection.setOnClickListener {
      navigator.showDialog(
        ChooseImageBottomSheet().apply {
          // selectedPlanState may still be null here if no initial plan was applied, so the sheet
          // can get a null plan.
          arguments = bundleOf(
            "current_image" to displayViewModel.currencyState.value.name,
            "repayment_plan" to displayViewModel.selectedPlanState.value
          )
          imageSelectedCallback = {
            displayViewModel.currencyState.value = it
            postDelayedFocusField(name)
          }
        }
      )
    }
    name.addOnTextChangedListener {
      // A null text is stored as an empty string, so planNameInput never holds null from this
      // listener.
      displayViewModel.planNameInput.value = it ?: ""
    }
    collectWhileStarted(displayViewModel.planName) {
      name.setText(it)
    }
    collectWhileStarted(displayViewModel.decimalsFlow) {
      image.setImageResource(it)
    }
    collectWhileStarted(displayViewModel.formValidity) {
      next.isEnabled = it
    }
    collectWhileStarted(displayViewModel.planEvents) {
      next.setLoading(it)
    }
    collectWhileStarted(displayViewModel.errorState) {
      kotlin.run {
        errorDialogLauncher.show(it, false)
        return@collectWhileStarted
      }
    }
    // Each emission builds a fresh chooser with no plan, unlike the image section tap, which
    // passes the selected plan.
    collectWhileStarted(displayViewModel.nextEnabled) {
      val sheet = ChooseImageBottomSheet().apply {
        arguments = bundleOf("current_image" to it.name, "repayment_plan" to null)
        imageSelectedCallback = { option ->
          displayViewModel.currencyState.value = option
          postDelayedFocusField(name)
        }
      }
      navigator.showDialog(sheet)
    }
    // A local shared by the collector below and the delayed action, so a plan handed on before the
    // delay ends stops the keyboard from opening.
    var fromEdit = false
    collectWhileStarted(displayViewModel.loadingState) {
      fromEdit = true
      createViewModel.selectedRepaymentPlan.value = it
      // With the spending jar flag on, the next step is the spending jar; otherwise it is the
      // repayment plan step.
      if (Feature.IS_SPENDING_JAR_ENABLED in createViewModel.featureFlags) {
        createViewModel.events.send(CreateViewModel.Event.SpendingJar)
      } else {
        createViewModel.events.send(CreateViewModel.Event.RepaymentPlan)
      }
    }
    // No repayment card lasts the plan: the backup card prompt asks for one, whose result creates the plan.
    collectWhileStarted(displayViewModel.submitted) {
      createViewModel.destinationState.value = CreateViewModel.Destination.BackupPaymentPrompt
    }
    // Runs once 400 ms after the view is created; if loadingState emitted before then, fromEdit is
    // true and the keyboard stays hidden.
    postDelayed(Duration.ofMillis(400)) {
      if (!fromEdit) {
        name.showKeyboard()
      }
    }
  }
}
