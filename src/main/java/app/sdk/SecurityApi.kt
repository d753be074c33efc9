package app.sdk

/** The API's security settings endpoints (Retrofit); the app calls none of them. */
interface SecurityApi
