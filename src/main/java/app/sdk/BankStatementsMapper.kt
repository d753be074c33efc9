package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pdf.json.BankStatementResponse
import java.time.LocalDate

/** The listed statements in the order given; no results give an empty list. */
object BankStatementsMapper : (PaginatedResponse<BankStatementResponse>) -> List<BankStatement> {
    override fun invoke(page: PaginatedResponse<BankStatementResponse>) =
        page.results.orEmpty().map { BankStatement(it.id.toString(), it.name, LocalDate.parse(it.date)) }
}
