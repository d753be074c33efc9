package app.sdk

/** The API's subscriptions endpoints (Retrofit); the app calls none of them. */
interface SubscriptionsApi
