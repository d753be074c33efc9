package app.sdk

/**
 * Delegates to the bank statement repository; any failure propagates to the caller.
 */
private suspend fun fetchBankStatementUrl(
    repository: PdfRepositoryImpl,
    url: String
): BankStatementResult =
    repository.bankStatementRepository.getBankStatement(url)
