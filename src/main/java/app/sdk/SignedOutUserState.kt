package app.sdk

/** A user's session that was signed out: the app lock challenge is shown to sign back in. */
class SignedOutUserState : AccountStore()
