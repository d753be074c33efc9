package app.sdk

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/** The plan details flow's coordinator is the repayment plan view model its child screens share. */
typealias PnplDetailsCoordinator = RepaymentPlanViewModel

/**
 * Creates the plan's coordinator under the activity, where the flow's child screens look it up; one left there for
 * another plan is replaced (and cleared), so a second plan doesn't open the first one's details.
 */
fun Fragment.di(parameters: ParametersDefinition): PnplDetailsCoordinator {
    val store = requireActivity().viewModelStore
    val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + PnplDetailsCoordinator::class.java.canonicalName
    val planId = parameters().get<String>(0)
    (store.get(key) as? PnplDetailsCoordinator)?.takeIf { it.repaymentPlanId == planId }?.let { return it }
    return getKoin().get<PnplDetailsCoordinator>(parameters = parameters).also { store.put(key, it) }
}
