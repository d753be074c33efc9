/*
 * Boots the app process: it starts the Koin container from three module bodies, then pulls objects
 * from it to add process lifecycle observers, start fraud checks, device registration and a series
 * of prefetchers, start the account session, and set up Intercom. Every lookup after startKoin
 * needs the container to be running already, so that block must stay first. onTerminate stops the
 * container again.
 */
package com.minolia.douughapp.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.AppBackgroundLifecycleObserver
import io.intercom.android.sdk.Intercom
import app.sdk.AccountSession
import app.sdk.ActivityLifecycleTracker
import app.sdk.AppModule
import app.sdk.CategoryIconPrefetcher
import app.sdk.DependencyModule
import app.sdk.DepositSweeperPrefetcher
import app.sdk.DeviceRegistrationManager
import app.sdk.FundingSourcesPrefetcher
import app.sdk.LaunchPrefetcher
import app.sdk.Logger2
import app.sdk.PreferencePrefetcher
import app.sdk.PrefetchDependencies
import app.sdk.ReferralCodePrefetcher
import app.sdk.SdkUtils
import app.sdk.ServicesModule
import app.sdk.SessionManager
import app.sdk.SessionRestorer
import app.sdk.StartupPrefetcher
import app.sdk.UserIdentityManager
import app.sdk.UserSession
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

open class MinoliaApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Koin must be started before any get call below, because a lookup made before this point
        // has no container to read from.
        startKoin {
            // declare used Android context
            androidContext(this@MinoliaApp)
            // Each instance is a module body; Koin takes them as modules.
            modules(listOf<(org.koin.core.module.Module) -> Any?>(AppModule.instance, ServicesModule.instance, DependencyModule.instance).map { body -> module { body(this) } })
        }
        // Register Activity Lifecycle Callbacks
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Initialize Logger for App Background Events
        val koin = getKoin()
        // ProcessLifecycleOwner reports foreground and background changes for the whole app, not
        // for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppBackgroundLifecycleObserver(koin.get<Logger2>())
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(koin.get<SardineFraudDetector>())
        // Initialize SarineFraud
        koin.get<SardineFraudDetector>().initAndSubmit()
        koin.get<DeviceRegistrationManager>().initialize()

        koin.get<CategoryIconPrefetcher>().initialize()
        koin.get<PrefetchDependencies>().initialize()
        koin.get<LaunchPrefetcher>().initialize()

        koin.get<StartupPrefetcher>().initialize()

        koin.get<SessionRestorer>().initialize()

        koin.get<DepositSweeperPrefetcher>().initialize()

        koin.get<PreferencePrefetcher>().initialize()

        koin.get<ReferralCodePrefetcher>().initialize()

        koin.get<FundingSourcesPrefetcher>().initialize()

        // AccountSession and UserIdentityManager are taken from the scope that SdkUtils returns
        // for the session manager, not from the root container.
        SdkUtils.getScopeFromState(koin.get<SessionManager>()).get<AccountSession>().start()

        // Initialize Intercom, Set User as Intercom user if logged in,
        // and send push token if available
        SdkUtils.getScopeFromState(koin.get<SessionManager>()).get<UserIdentityManager>().let {
            // The push token step runs whatever the session state is; nothing is sent if the
            // preferences supplier is null or no token is stored under that key.
            val context = it.context
            // Intercom has to be initialized before the login and token calls below reach it.
            Intercom.initialize(context, it.getAppId(), it.getAppKey())
            // The state is read once at launch, so this block does not pick up a login that
            // happens later.
            when (val session = it.sessionManager.state.value) {
                // The user's id and e-mail (AgreementState's url and title).
                is UserSession -> {
                    it.loginIntercomUser(session.user.url, session.user.title)
                }
                // No other session registers an Intercom user.
                else -> Unit
            }
            // send push token if available
            it.sharedPreferences?.invoke()
                ?.getString("zendesk_last_registered_push_token", null)
                ?.let { token ->
                    it.pushClient.sendTokenToIntercom(context, token)
                }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Stopping the container lets a later startKoin begin fresh, since starting one that is
        // already running throws.
        stopKoin()
    }
}
