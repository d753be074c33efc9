package app.sdk

suspend fun BankStatementRepository.fetchBankStatements(account: Candidate): ApiResult<BankStatementsUiModel> {
    // Only accountId is read from the candidate; the second argument is fixed at Int.MAX_VALUE.
    return pdfApiService.getBankStatements(account.accountId, Int.MAX_VALUE)
}
