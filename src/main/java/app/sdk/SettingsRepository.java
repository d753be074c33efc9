package app.sdk;

import kotlinx.coroutines.flow.Flow;

/** The user's settings, following the session (SettingsRepositoryImpl). */
public interface SettingsRepository {
    Flow observeSettings();
}
