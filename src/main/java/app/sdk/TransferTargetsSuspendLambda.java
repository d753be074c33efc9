/*
 * Coroutine step that turns an account item and a jar list state into the list of transfer
 * targets. The three-argument invoke builds a fresh instance bound to the same repository, stores
 * both inputs on it, and runs invokeSuspend at once. The list starts with the omni jar's jars
 * sorted by name, then adds the spending account, then the bills jar when one exists.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.transfer.repository.TransfersRepositoryImpl$getAllTransferTargets$1", f = "TransfersRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class TransferTargetsSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Inputs that invoke sets on the fresh instance just before invokeSuspend reads them.
    public AccountItem transferRecord;
    public JarListState transferData;
    public final TransfersRepositoryImpl repository;

    public TransferTargetsSuspendLambda(TransfersRepositoryImpl bankingRepository, Continuation<? super TransferTargetsSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
        this.repository = bankingRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Building a new instance per call keeps separate invocations from sharing the two input
        // fields.
        TransferTargetsSuspendLambda transferTargetsSuspendLambda = new TransferTargetsSuspendLambda(this.repository, (Continuation<? super TransferTargetsSuspendLambda>) obj3);
        transferTargetsSuspendLambda.transferRecord = (AccountItem) obj;
        transferTargetsSuspendLambda.transferData = (JarListState) obj2;
        return transferTargetsSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure; nothing after this point suspends, so
        // the body runs straight through.
        ResultKt.throwOnFailure(obj);
        AccountItem accountItem = this.transferRecord;
        JarListState jarListState = this.transferData;
        ArrayList arrayList = new ArrayList();
        OmniJar omniJar = JarListMapper2.getOmniJar(jarListState);
        // Sorting with TitleComparator fixes the order of the jar targets; for example, jars named
        // Travel, Car and Home come out as Car, Home, Travel.
        List<Jar> sortedJars = CollectionsKt.sortedWith(omniJar.jars, new TitleComparator());
        for (Jar jar : sortedJars) {
            // Portfolio jars become PortfolioTarget and every other jar type becomes JarTarget;
            // both carry the same id, name, balance and thumbnail values.
            if (jar instanceof Jar.PortfolioJar) {
                AccountId accountId = jar.getAccountId();
                String name = jar.getName();
                CurrencyAmount balance = jar.getBalance();
                ImageOption thumbnail = JarEditLookup.find(jar);
                // A jar without a thumbnail aborts the whole list with IllegalStateException; it
                // is not skipped.
                if (thumbnail == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                arrayList.add(new TransferState.PortfolioTarget(accountId, name, balance, thumbnail));
            } else {
                AccountId accountId = jar.getAccountId();
                String name = jar.getName();
                CurrencyAmount balance = jar.getBalance();
                ImageOption thumbnail = JarEditLookup.find(jar);
                if (thumbnail == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                arrayList.add(new TransferState.JarTarget(accountId, name, balance, thumbnail));
            }
        }
        // The spending target follows all the jar targets and uses the account's current balance
        // with a localized display name.
        AccountId spendingAccountId = accountItem.id;
        String string = this.repository.context.getString(R.string.transfer_target_spending_jar_display_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026pending_jar_display_name)");
        arrayList.add(new TransferState.SpendingTarget(spendingAccountId, string, accountItem.balance.current));
        // The bills target is appended last, and only when the jar list state yields a bills jar;
        // otherwise the list ends with the spending target.
        Jar.BillsJar billsJar = JarListMapper2.findBillsJar(jarListState);
        if (billsJar != null) {
            String string2 = this.repository.context.getString(R.string.transfer_target_bills_jar_display_name);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026t_bills_jar_display_name)");
            arrayList.add(new TransferState.BillsTarget(billsJar.accountId, string2, billsJar.balance));
        }
        return arrayList;
    }
}
