package app.sdk

/** The API's statements endpoints (Retrofit); the app calls none of them. */
interface StatementsApi
