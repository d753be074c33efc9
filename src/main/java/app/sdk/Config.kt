package app.sdk

/** The app's configuration; the app keeps it in its module and reads none of it. */
class Config
