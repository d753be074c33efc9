package app.sdk

/** The API's goals endpoints (Retrofit); the app calls none of them. */
interface GoalsApi
