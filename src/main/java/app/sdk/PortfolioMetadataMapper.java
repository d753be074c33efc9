/*
 * Converts a portfolio metadata response into a JarDetailsResponse, copying id, name, risk and url
 * as they are and building a new holdings list. INSTANCE is the shared stateless mapper to reuse.
 */
package app.sdk;

import com.minolia.api.portfolios.json.PortfolioMetadataResponse;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortfolioMetadataMapper extends Lambda<JarDetailsResponse> implements Function1<PortfolioMetadataResponse, JarDetailsResponse> {
    public static final PortfolioMetadataMapper INSTANCE = new PortfolioMetadataMapper(1);

    public PortfolioMetadataMapper(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final JarDetailsResponse invoke(PortfolioMetadataResponse portfolioMetadataResponse) {
        Intrinsics.checkNotNullParameter(portfolioMetadataResponse, "metadataResponse");
        String str = portfolioMetadataResponse.getId();
        String str2 = portfolioMetadataResponse.getName();
        String str3 = portfolioMetadataResponse.getRisk();
        String str4 = portfolioMetadataResponse.getUrl();
        // A null or false sustainability flag both become false; only Boolean.TRUE yields true.
        boolean areEqual = Intrinsics.areEqual(portfolioMetadataResponse.isSustainable(), Boolean.TRUE);
        Iterable<PortfolioMetadataResponse.Holding> iterable = (Iterable) portfolioMetadataResponse.getHoldings();
        // The list is presized to the holdings count when holdings is a Collection and to 10
        // otherwise, and it holds the same Holding objects in iteration order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PortfolioMetadataResponse.Holding holding : iterable) {
            arrayList.add(holding);
        }
        return new JarDetailsResponse(str, str2, str3, str4, areEqual, arrayList);
    }
}
