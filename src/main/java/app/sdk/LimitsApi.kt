package app.sdk

/** The API's account limits endpoints (Retrofit); the app calls none of them. */
interface LimitsApi
