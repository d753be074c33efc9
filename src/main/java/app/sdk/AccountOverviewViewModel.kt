package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * The sign-up application overview (the account the user applies for): the spending account, and pay-later when it
 * is offered. Without AU spend registration there is nothing to apply for here and the flow moves on.
 */
class AccountOverviewViewModel(
    application: Application,
    @JvmField val featureFlags: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "create_account_application_overview"

    val titleText: Flow<String> = flowOf(getString(R.string.create_account_application_overview_spend_jar))

    val secondaryText: Flow<String> = flowOf(
        if (featureFlags.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED)) getString(R.string.create_account_application_overview_pnpl) else ""
    )

    val navigationFlow: Flow<Unit> = flow {
        if (!featureFlags.isFlagEnabled(FeatureFlag.IS_AU_SPEND_REGISTRATION_ENABLED)) emit(Unit)
    }

    /** The account an existing user applies for (ExistingUserOverviewFragment). */
    val spendJarName: Flow<String> get() = titleText

    private val applied = EventChannel<Unit>()

    /** The existing user applied: their activation flow goes on. */
    val overviewCompleted: Flow<Unit> = applied

    fun apply() = applied.post(Unit)
}
