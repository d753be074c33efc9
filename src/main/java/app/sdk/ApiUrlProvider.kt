package app.sdk

/**
 * The API server the app talks to. baseUrl ends in "/"; every Retrofit service and hand-built URL
 * starts from it.
 */
class ApiUrlProvider(@JvmField val baseUrl: String, val isDebug: Boolean = false) {
    fun getBaseUrl(countryCode: String?): String = baseUrl
}
