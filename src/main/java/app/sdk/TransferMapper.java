/*
 * Turns an external transfer response into a TransferResult of receipt number and date,
 * substituting defaults for missing fields.
 */
package app.sdk;

import com.minolia.api.transfer.json.ExternalTransferResponseBody;

import java.time.LocalDateTime;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransferMapper extends Lambda implements Function1 {
    public static final TransferMapper INSTANCE = new TransferMapper(1);

    public TransferMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        LocalDateTime localDateTime;
        ExternalTransferResponseBody externalTransferResponseBody = (ExternalTransferResponseBody) obj;
        Intrinsics.checkNotNullParameter(externalTransferResponseBody, "it");
        String receipt = externalTransferResponseBody.getReceiptNumber();
        if (receipt == null) {
            // A missing receipt number becomes an empty string, so TransferResult never gets a
            // null receipt here.
            receipt = "";
        }
        String created = externalTransferResponseBody.getDate();
        // Both a null date and a date that parseIso8601Local cannot parse (it returns null) fall
        // back to the current local time, so such transfers appear to have just been created.
        if (created == null || (localDateTime = DateFormatUtils.parseIso8601Local(created)) == null) {
            localDateTime = LocalDateTime.now();
        }
        Intrinsics.checkNotNullExpressionValue(localDateTime, "it.date?.let(ApiDateUtil\u20261) ?: LocalDateTime.now()");
        return new TransferResult(receipt, localDateTime);
    }
}
