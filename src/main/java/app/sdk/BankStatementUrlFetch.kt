/*
 * A callable suspend object that fetches the PDF download URL response for the stored url through
 * the repository's PDF service.
 */
package app.sdk

import com.minolia.api.pdf.json.PdfDownloadUrlResponse

class BankStatementUrlFetch(
    private val repository: BankStatementRepository,
    private val url: String
) : suspend () -> ApiResponse<PdfDownloadUrlResponse> {
    override suspend fun invoke() = repository.pdfApiService.getBankStatement(url)
}
