package com.minolia.douughapp.start

import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.minolia.douughapp.app.MinoliaApp
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.Intercom
import org.robolectric.Robolectric

/**
 * The app as the start host runs it: a device creates the manifest's content providers before
 * Application.onCreate, Robolectric doesn't, so the host does what they do first: androidx
 * startup's InitializationProvider (the process lifecycle) and FirebaseInitProvider (the default
 * FirebaseApp, from google-services values the tree doesn't hold: a local placeholder project).
 */
class StartApp : MinoliaApp() {
    override fun onCreate() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.minolia.douughapp.androidx-startup")
        if (FirebaseApp.getApps(this).isEmpty()) {
            installRuntimeExceptionHandler()
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("minolia-local").setApiKey("local").build())
        }
        // A device starts each app in a new process; the host's keep the last app's statics: Intercom's client and its
        // injector are dropped, so MinoliaApp initialises Intercom on this app.
        listOf(Intercom::class.java, Injector::class.java).forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
        super.onCreate()
    }

    companion object {
        /**
         * A device's runtime has a default uncaught-exception handler; Crashlytics records each crash and
         * hands it on to that one, and ends the process itself when there is none. The host's prints the
         * exception, as the JVM does without one.
         */
        fun installRuntimeExceptionHandler() {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) return
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }
}
