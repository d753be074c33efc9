package app.sdk;

import kotlinx.coroutines.flow.Flow;

/** The user's settings, following the session (SettingsRepository2). */
public interface SettingsRepository {
    Flow observeSettings();
}
