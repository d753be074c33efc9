/*
 * Gives access to the application context and a set of shared services, including a Coil
 * ImageLoader.
 */
package app.sdk;

import android.content.Context;
import coil.ImageLoader;

public interface AppDependencies {

    Context getApplicationContext();

    SessionManager getSessionManager();

    Logger2 getNetworkClient();

    CrashlyticsLog getAnalytics();

    ImageLoader getImageLoader();

}
