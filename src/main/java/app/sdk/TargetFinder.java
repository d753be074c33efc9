/*
 * Picks the descriptor with a given id out of a combined list of spending jar targets, ignoring
 * targets that have no descriptor.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetFinder extends Lambda implements Function1 {
    public final String targetId;

    public TargetFinder(String targetId) {
        super(1);
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List)value;
        // A null list fails at once, naming the parameter combinedTargets.
        Intrinsics.checkNotNullParameter(list, "combinedTargets");
        Iterable targets = (Iterable)list;
        ArrayList descriptors = new ArrayList<>();
        for(SpendingJarTarget target: (Iterable<SpendingJarTarget>)targets) {
            TargetDescriptor descriptor = target.descriptor;
            if(descriptor != null) {
                descriptors.add(descriptor);
            }
        }
        // Only a single matching descriptor is returned; none or several give null.
        Object match = null;
        // Example: descriptor ids [a, b] with targetId a give a; [a, b, a] gives null, returned as
        // soon as the second a is seen.
        for(Object candidate: descriptors) {
            if(Intrinsics.areEqual(((TargetDescriptor)candidate).id, this.targetId)) {
                if(match != null) {
                    return null;
                }
                match = candidate;
            }
        }
        return (TargetDescriptor)match;
    }
}
