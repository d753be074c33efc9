package app.sdk

import com.minolia.api.pdf.json.PdfDownloadUrlResponse

/**
 * Suspend lambda that fetches the direct deposit form URL through the repository's service.
 */
class DirectDepositFormUrlLambda(
  private val repository: BankStatementRepository,
) : suspend () -> ApiResponse<PdfDownloadUrlResponse> {

  /**
   * Each invocation calls the service again; nothing is cached here.
   */
  override suspend fun invoke() = repository.pdfApiService.getDirectDepositForm()
}
