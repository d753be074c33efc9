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
     * Final so every subclass gets coordinator set here; it is lateinit, so reading it earlier
     * throws.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The KYC steps' coordinators (questionnaire and summary editor) wait in BaseKycFragmentRest.kt with
        // the KYC roots' branches that show these steps.
        coordinator =
            viewModel<DisclosureViewModel>(
                ownerProducer = { requireParentFragment() },
            ).value
    }
}
