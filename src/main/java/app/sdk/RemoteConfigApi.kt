package app.sdk

/** The API's remote configuration endpoints (Retrofit); the app calls none of them. */
interface RemoteConfigApi
