package app.sdk

/** The API's themes endpoints (Retrofit); the app calls none of them. */
interface ThemesApi
