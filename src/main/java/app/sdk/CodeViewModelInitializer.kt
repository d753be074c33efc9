/*
 * Lazily gets CodeViewModel from Koin, scoped to the given fragment. The optional qualifier is
 * used, and the provider builds the parameters only when Koin asks for them.
 */
package app.sdk

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CodeViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val provider: Function0<ParametersHolder>
) : Function0<CodeViewModel> {
    override fun invoke(): CodeViewModel {
        return fragment.getViewModel<CodeViewModel>(qualifier, parameters = provider)
    }
}
