package app.sdk

/** Which side of a transfer is being picked: IN picks the account the money comes from, OUT the one it goes to. */
enum class TransferDirection {
    IN,
    OUT
}
