package app.sdk

/** The app's image store; the app keeps it in its module and calls none of its members. */
class ImageStore
