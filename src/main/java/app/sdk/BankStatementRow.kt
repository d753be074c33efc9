package app.sdk

/** A row of the statements list: a year's header, or a statement file ([fileName] is its id). */
sealed class BankStatementRow {
    data class Header(val label: String) : BankStatementRow()
    data class File(val fileName: String, val displayName: String) : BankStatementRow()
}
