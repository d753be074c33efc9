package app.sdk

/** The kind of jar the create-jar flow makes. */
enum class CreateJarType { STASH, PORTFOLIO }
