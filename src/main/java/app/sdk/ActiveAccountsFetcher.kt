package app.sdk

import com.minolia.api.accounts.json.AccountsResponse

class ActiveAccountsFetcher(
    private val repository: SpendingAccountRepository
) : suspend () -> List<AccountItem> {
    /**
     * Requests every account in one call; statuses are sent as "active,suspended".
     */
    override suspend operator fun invoke() = resourceFromResponse { repository.accountsApiService.getAccountsByProvider(
        Int.MAX_VALUE,
        "pfm",
        arrayOf("active", "suspended").joinToString(",")
    ) }.results.orEmpty().map { it.toAccountItem() }.let { accounts ->
        // Each account names its user institution by id; the institutions list gives their names and logos.
        val institutions = resourceFromResponse { repository.userInstitutionsApiService.getUserInstitutions(Int.MAX_VALUE) }
            .results.orEmpty().associate { it.id to Institution(it.id, it.institution?.name.orEmpty(), it.institution?.logoUrl) }
        accounts.map { account -> institutions[account.institution.id]?.let { account.copy(institution = it) } ?: account }
    }
}

/** An account as the app shows it: nickname-free name (the official name when the API gives no name), balances, status. */
fun AccountsResponse.toAccountItem(): AccountItem = AccountItem(
    AccountId(id),
    NameFormatter.format(name ?: officialName ?: ""),
    AccountBalance(checkNotNull(CurrencyAmountMapper.map(balance.current)), checkNotNull(CurrencyAmountMapper.map(balance.available))),
    // An unknown status throws, as no screen can show it.
    AccountStatus.valueOf(status.uppercase(java.util.Locale.ROOT)),
    MoneyFormatAndFieldMath.accountTypeFromString(type),
    accountNumber,
    activationDate?.let { java.time.LocalDate.parse(it.take(10)) },
    Institution(userInstitutionId),
    dateModified?.let { java.time.OffsetDateTime.parse(it).atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime() },
    routingNumber,
)

/** Loads the accounts that direct debits can be taken from (the type "direct_debit"). */
class DirectDebitLoader(private val repository: SpendingAccountRepository, private val cacheStrategy: CachePolicy) :
    () -> kotlinx.coroutines.flow.Flow<Resource<List<AccountItem>>> {
    override fun invoke() = asFlow {
        resourceFromResponse { repository.accountsApiService.getAccounts(Int.MAX_VALUE, "direct_debit", "active") }
            .results.orEmpty().map { it.toAccountItem() }
    }
}
