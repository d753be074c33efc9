package app.sdk

/** A push message's fields: the user it is for, its title and text, and the link it opens. */
data class PushPayload(
    val userId: String?,
    val title: String?,
    val message: String,
    val link: String?,
)
