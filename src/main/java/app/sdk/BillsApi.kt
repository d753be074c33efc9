package app.sdk

/** The API's bills endpoints (Retrofit); the app calls none of them. */
interface BillsApi
