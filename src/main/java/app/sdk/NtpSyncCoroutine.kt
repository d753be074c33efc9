package app.sdk

suspend fun syncNtpTime(provider: NtpTimeProvider) {
    // Only asks the provider to ensure it is loaded; returns nothing.
    provider.ensureLoaded()
}
