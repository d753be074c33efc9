/*
 * Picks which view model, shared with the parent fragment, acts as the coordinator for a subclass,
 * based on flags in the fragment arguments. KYC mode with an edit index gets the edit view model.
 * KYC mode alone gets the answer view model. Anything else gets the disclosure view model.
 */
package app.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseKycFragment : Fragment() {
    internal lateinit var coordinator: DisclosureCallbacks

    val isKycMode: Boolean by lazy {
        arguments?.getBoolean("ARG_KYC_MODE") ?: false
    }
    /**
     * Final, so subclasses cannot skip this setup, and coordinator must not be read before
     * onCreate has run.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value of -1 means no edit mode. For example, ARG_KYC_EDIT_MODE = 2 with KYC mode on
        // resolves KycEditViewModel with parameter 2.
        val isEditMode = arguments?.getInt("ARG_KYC_EDIT_MODE", -1) ?: -1
        coordinator = if (isKycMode && isEditMode != -1) {
            viewModel<KycEditViewModel>(
                ownerProducer = { requireParentFragment() },
                parameters = {
                    parametersOf(
                        (arguments?.getInt("ARG_KYC_EDIT_MODE", -1)) ?: -1
                    )
                },
            ).value
        } else if (isKycMode) {
            viewModel<AnswerViewModel>(
                ownerProducer = { requireParentFragment() },
                parameters = {
                    parametersOf(
                        (arguments?.getInt("ARG_KYC_FLOW_MODE", 0)) ?: 0
                    )
                },
            ).value
        } else {
            viewModel<DisclosureViewModel>(
                ownerProducer = { requireParentFragment() },
            ).value
        }
    }
}
