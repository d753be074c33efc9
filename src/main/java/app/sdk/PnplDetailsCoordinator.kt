package app.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition

/** The plan details flow's coordinator is the repayment plan view model its child screens share. */
typealias PnplDetailsCoordinator = RepaymentPlanViewModel

/** Creates the view model under the activity, where the flow's child screens look it up. */
inline fun <reified T : ViewModel> Fragment.di(noinline parameters: ParametersDefinition): T =
    requireActivity().getViewModel(parameters = parameters)
