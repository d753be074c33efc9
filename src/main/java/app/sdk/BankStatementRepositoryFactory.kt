package app.sdk

object BankStatementRepositoryFactory : (DependencyScope, ParametersHolder) -> BankStatementRepository {
    /**
     * The arguments are positional, PdfApi and then OneHourDurationProvider, so they must follow
     * the constructor order.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = BankStatementRepository(p1.get(qualifier = null, PdfApi::class, parameters=null), p1.get(qualifier = null, OneHourDurationProvider::class, parameters=null))


}
