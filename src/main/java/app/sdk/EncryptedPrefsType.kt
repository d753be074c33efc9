package app.sdk

/** Qualifier type of the session's encrypted preferences (AppModule2, AuthManagerDefinition). */
class EncryptedPrefsType
