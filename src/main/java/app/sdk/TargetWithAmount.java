/*
 * A function that turns a list of amounts into a success resource holding a one-element target
 * list, wrapped in a MutableValue. With a non-empty list it rebuilds the target with the first
 * amount and keeps the id, status, name, jar and index. With an empty list it returns the original
 * target unchanged.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetWithAmount extends Lambda implements Function1
{
	public final SpendingTarget target;

	public TargetWithAmount(SpendingTarget target)
	{
		super(1);
		this.target = target;
	}

	@Override
	public final Object invoke(Object p)
	{
		List amountList = (List) p;
		Intrinsics.checkNotNullParameter(amountList, "amountList");
		// XOR with true negates isEmpty, so b is true when the list holds at least one amount.
		boolean b = true ^ amountList.isEmpty();
		SpendingTarget current = target;
		if(b)
		{
			// Copy the target with the first amount of the list.
			CurrencyAmount amount = (CurrencyAmount) CollectionsKt.first(amountList);
			String id = current.id;
			String name = current.name;
			int index = current.index;
			Intrinsics.checkNotNullParameter(id, "id");
			SpendingTarget.Status status = current.status;
			Intrinsics.checkNotNullParameter(status, "status");
			AccountJar destinationAccountJar = current.destinationAccountJar;
			Intrinsics.checkNotNullParameter(destinationAccountJar, "destinationAccountJar");
			// Only the first amount is used; for a list of 10 and 20, the new target carries 10
			// and 20 is ignored.
			List targets = IndexOverflowThrower.listOf(new SpendingTarget(id, status, name, destinationAccountJar, index, amount));
			Resource.Success success = new Resource.Success<>(targets);
			return new MutableValue(success);
		}
		// For an empty list, the existing target keeps its old amount.
		List targets = IndexOverflowThrower.listOf(current);
		Resource.Success success = new Resource.Success<>(targets);
		return new MutableValue(success);
	}
}
