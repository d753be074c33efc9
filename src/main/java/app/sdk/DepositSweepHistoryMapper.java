/*
 * Function that turns a deposit sweep history response into the built history, passing the stored
 * formatter and items plus the repository's current currency to DepositSweepHistoryBuilder.build.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.depositsweeper.json.DepositSweepHistoryResponse;

import java.util.List;

public final class DepositSweepHistoryMapper extends Lambda implements Function1 {
    public final JarListState formatter;
    public final List<PreferenceRequest> items;
    public final DepositSweepRepository repository;

    public DepositSweepHistoryMapper(DepositSweepRepository depositSweepRepository, JarListState jarListState, List list) {
        super(1);
        this.repository = depositSweepRepository;
        this.formatter = jarListState;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of another type fails this cast before the null check runs.
        DepositSweepHistoryResponse depositSweepHistoryResponse = (DepositSweepHistoryResponse) obj;
        Intrinsics.checkNotNullParameter(depositSweepHistoryResponse, "historyResponse");
        DepositSweepRepository depositSweepRepository = this.repository;
        JarListState jarListState = this.formatter;
        List<PreferenceRequest> list = this.items;
        // Currency is fetched on every invocation rather than at construction, so each mapping
        // uses whatever currency the repository holds at that moment.
        Currency currency = depositSweepRepository.currencyRepository.getCurrency();
        return DepositSweepHistoryBuilder.build(jarListState, list, depositSweepHistoryResponse, currency);
    }
}
