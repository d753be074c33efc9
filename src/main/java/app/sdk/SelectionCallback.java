/*
 * A one-argument function that passes a chosen KycDestination to the view model's select and
 * returns Unit, for places that expect a Kotlin function.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallback extends Lambda<Unit> implements Function1<AnswerViewModel.KycDestination, Unit> {
    public final AnswerViewModel viewModel;

    public SelectionCallback(AnswerViewModel answerViewModel) {
        super(1);
        this.viewModel = answerViewModel;
    }

    @Override
    public final Unit invoke(AnswerViewModel.KycDestination kycDestination) {
        AnswerViewModel.KycDestination it = kycDestination;
        // A null destination throws here, before select is ever called.
        Intrinsics.checkNotNullParameter(it, "it");
        this.viewModel.select(it);
        return Unit.INSTANCE;
    }
}
