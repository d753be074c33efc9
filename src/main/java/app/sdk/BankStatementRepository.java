/*
 * Exposes bank-statement data as flows: each public method wraps an API call object in
 * ResourceFromResponseBlock2, turns it into a flow with ApiUtilsKt.asFlow, and maps the data with
 * FlowBuilder.mapData and a fixed mapper instance. observeAssets and observeQuote share
 * PdfUrlExtractor as their mapper. fetchQuotes uses BankStatementsMapper and also passes through
 * the cache provider. Each call object receives this repository, so it can reach the repository's
 * two fields.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class BankStatementRepository implements QuoteRepository {
  public final OneHourDurationProvider bankStatementCache;
  public final PdfApi pdfApiService;

  public BankStatementRepository(PdfApi pdfApiService, OneHourDurationProvider bankStatementCache) {
    Intrinsics.checkNotNullParameter(pdfApiService, "pdfApiService");
    Intrinsics.checkNotNullParameter(bankStatementCache, "bankStatementCache");
    this.pdfApiService = pdfApiService;
    this.bankStatementCache = bankStatementCache;
  }

  @Override
  public final Flow observeAssets() {
    DirectDepositFormUrlLambda lambda = new DirectDepositFormUrlLambda(this);
    return FlowBuilder.mapData(
        ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(lambda)),
        PdfUrlExtractor.INSTANCE
    );
  }

  @Override
  public final Flow<Resource<List<BankStatement>>> fetchQuotes(AccountId accountId, CachePolicy cacheStrategy) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");

    // The request is wrapped in a zero-argument function rather than built here, so no flow is
    // created until cachedResource invokes it.
    final class StatementsLoader extends Lambda implements Function0 {
      public StatementsLoader() {
        super(0);
      }

      @Override
      public final Flow invoke() {
        BankStatementsContinuation continuation =
            new BankStatementsContinuation(BankStatementRepository.this, accountId);
        return FlowBuilder.mapData(
            ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(continuation)),
            BankStatementsMapper.INSTANCE
        );
      }
    }

    StatementsLoader statementsLoader = new StatementsLoader();

    // The raw account id value is passed as the key, together with the cache provider and the
    // caller's policy.
    return ApiUtilsKt.cachedResource(
        bankStatementCache,
        cacheStrategy,
        accountId.value,
        statementsLoader
    );
  }

  @Override
  public final Flow observeQuote(String statementId) {
    Intrinsics.checkNotNullParameter(statementId, "statementId");
    BankStatementUrlFetch urlFetch = new BankStatementUrlFetch(this, statementId);

    return FlowBuilder.mapData(
        ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(urlFetch)),
        PdfUrlExtractor.INSTANCE
    );
  }
}
