package app.sdk

import com.minolia.api.transfer.json.ExternalTransferRequestBody
import retrofit2.Response

/** Sends an external transfer from the given account to the contact's details. */
internal suspend fun TransfersRepositoryImpl.externalTransfer(
    source: AccountId,
    destination: BankContact,
    amount: CurrencyAmount,
    reference: String,
): Response<TransferResponse> = transferApi.createExternalTransfer(
    ExternalTransferRequestBody(
        source = ExternalTransferRequestBody.TransferTarget(
            id = source.id,
            type = "account",
        ),
        destination = ExternalTransferRequestBody.TransferTarget(
            id = destination.detailsId,
            type = "contact_details",
        ),
        amount = amount.amount.toPlainString(),
        reference = reference,
    )
)
