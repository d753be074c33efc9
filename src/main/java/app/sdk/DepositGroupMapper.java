/*
 * Turns one DepositGroupResponse into a deposit group by calling
 * DepositGroupMappers.toDepositGroup with the currency from the captured repository's
 * currencyRepository.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.depositsweeper.json.DepositGroupResponse;

public final class DepositGroupMapper extends Lambda implements Function1 {
    public final DepositSweepRepository $model;

    public DepositGroupMapper(DepositSweepRepository depositSweepRepository) {
        super(1);
        this.$model = depositSweepRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // The currency is read again on every call, so later mappings see a changed currency.
        return DepositGroupMappers.toDepositGroup((DepositGroupResponse) obj, this.$model.currencyRepository.getCurrency());
    }
}
