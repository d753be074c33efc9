package app.sdk;

/** The user's settings, following the session (SettingsRepository2). */
public interface SettingsRepository {
    FlowSource observeSettings();
}
