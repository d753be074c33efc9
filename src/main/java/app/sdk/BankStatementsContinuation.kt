package app.sdk

suspend fun BankStatementRepository.fetchBankStatements(account: AccountId): ApiResult<BankStatementsUiModel> {
    // Only the id is read from the account; the second argument is fixed at Int.MAX_VALUE.
    return pdfApiService.getBankStatements(account.value, Int.MAX_VALUE)
}
