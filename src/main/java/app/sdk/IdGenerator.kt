package app.sdk

/** Makes a new unique id on each call (UuidGenerator). */
interface IdGenerator {
    fun newId(): String
}
