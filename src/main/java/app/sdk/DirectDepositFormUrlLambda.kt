package app.sdk

/**
 * Suspend lambda that fetches the direct deposit form URL through the repository's service.
 */
class DirectDepositFormUrlLambda(
  private val repository: BankStatementRepository,
) : suspend () -> Any? {

  /**
   * Each invocation calls the service again; nothing is cached here.
   */
  override suspend fun invoke(): Any? = repository.pdfApiService.getDirectDepositFormUrl()
}
