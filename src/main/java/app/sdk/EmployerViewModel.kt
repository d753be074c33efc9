package app.sdk

import android.app.Application
import androidx.core.text.HtmlCompat
import coil.ImageLoader
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DependencyModule's entry between the investor profile's success and polling screens: the failed
 * screen's (CreatePortfolioProfileFailedFragment asks for it as ProfileViewModel). It tells the user
 * the profile was not approved and how to reach support.
 */
class EmployerViewModel(application: Application, val imageLoader: ImageLoader, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName: String get() = "portfolio_jar_profile_failed"

    val messageText: Flow<CharSequence> =
        flowOf(HtmlCompat.fromHtml(getString(R.string.create_jar_portfolio_profile_failed_message), HtmlCompat.FROM_HTML_MODE_LEGACY))

    /** Leaving the flow. */
    val closeEvents: EventChannel<Unit> = FlowFieldUtils.createChannel()
}

object EmployerViewModelDefinition : (Scope, ParametersHolder) -> EmployerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        EmployerViewModel(scope.get(), SdkUtils.getScopeFromState(scope.get<SessionManager>()).get(), scope.get())
}
