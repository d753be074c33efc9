package app.sdk

/** A user's session saved on the device and restored at start (SessionRestorer) without its user: the app lock challenge signs the user back in. */
class SignedOutUserState : AccountStore()
