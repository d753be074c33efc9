package app.sdk

/** The choice of the transfer prompt: move money between jars, or pay someone. */
enum class PaySomeoneOption { JAR, PAY_SOMEONE }
