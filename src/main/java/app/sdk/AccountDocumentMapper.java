/*
 * Turns a list of account document responses into AccountDocument objects, each with a download
 * URL, and returns them sorted by DocumentComparator. The mapper is built with the repository that
 * supplies the server environment and session, the account id, and the requested document type.
 * invoke then reads each response's type, key and name, builds the URL from those stored values,
 * and collects the results.
 */
package app.sdk;

import com.minolia.api.accounts.json.AccountDocumentResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountDocumentMapper extends Lambda implements Function1 {
    public final JarPortfolioRepository urlProvider;
    public final String accountId;
    public final DocumentType documentType;

    public AccountDocumentMapper(JarPortfolioRepository investAccountService, DocumentType documentType, String accountId) {
        super(1);
        this.urlProvider = investAccountService;
        this.accountId = accountId;
        this.documentType = documentType;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "response");
        List<AccountDocumentResponse> responses = list;
        // Presizes the list to the response count when the input is a Collection, and to 10
        // otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
        for (AccountDocumentResponse accountDocumentResponse : responses) {
            Intrinsics.checkNotNullParameter(accountDocumentResponse, "response");
            String type = accountDocumentResponse.getType();
            Intrinsics.checkNotNullParameter(type, "type");
            DocumentType responseType;
            switch (type) {
                case "activity":
                    responseType = DocumentType.ACTIVITY;
                    break;
                case "tax":
                    responseType = DocumentType.TAX;
                    break;
                case "monthly":
                    responseType = DocumentType.MONTHLY;
                    break;
                case "transactions":
                    responseType = DocumentType.TRANSACTION;
                    break;
                default:
                    // A response whose type is none of the four known strings aborts the whole
                    // mapping, so no partial list is returned.
                    throw new IllegalStateException("Unknown document type: ".concat(type).toString());
            }
            String key = accountDocumentResponse.getKey();
            Intrinsics.checkNotNullParameter(key, "key");
            String name = accountDocumentResponse.getName();
            Intrinsics.checkNotNullParameter(name, "name");
            // The base URL is looked up again for every response, using the session's current
            // country code.
            String serverEnvironmentBaseUrl = this.urlProvider.serverEnvironment.getBaseUrl(this.urlProvider.sessionManager.getCountryCode());
            // The URL path segment comes from the requested type, not from the response's type.
            DocumentType requestedType = this.documentType;
            Intrinsics.checkNotNullParameter(requestedType, "type");
            String pathSegment = "activity";
            // Ordinal 0 maps to "tax", 2 to "monthly" and 3 to "transactions", while 1 keeps the
            // "activity" default; any other ordinal throws.
            switch (requestedType.ordinal()) {
                case 0:
                    pathSegment = "tax";
                    break;
                case 1:
                    break;
                case 2:
                    pathSegment = "monthly";
                    break;
                case 3:
                    pathSegment = "transactions";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNullParameter(serverEnvironmentBaseUrl, "baseUrl");
            String accountId = this.accountId;
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            // No separator is added between the base URL and "v1/"; for example accountId "A1",
            // key "k" and ordinal 2 give the base URL followed by
            // "v1/accounts/A1/statements/invest/monthly/k/".
            String accountDocumentUrl = serverEnvironmentBaseUrl + "v1/accounts/" + accountId + "/statements/invest/" + pathSegment + "/" + key + "/";
            Intrinsics.checkNotNullParameter(accountDocumentUrl, "url");
            arrayList.add(new AccountDocument(key, name, responseType, accountDocumentUrl));
        }
        // Sorting happens only after every element is built, and the sorted list is what gets
        // returned.
        return CollectionsKt.sortedWith(arrayList, new DocumentComparator<>());
    }
}
