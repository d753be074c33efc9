/*
 * Describes a callable's parameters: an optional receiver, which may be null, and a non-null list
 * of parameter infos.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterSpec {
    public final ParameterInfo receiver;
    public final List<ParameterInfo> parameters;

    public ParameterSpec() {
        // The no-argument form means no receiver and the shared empty list.
        this((ParameterInfo) null, (List) EmptyDocuments.INSTANCE);
    }

    public ParameterSpec(ParameterInfo receiver, List<ParameterInfo> list) {
        Intrinsics.checkNotNullParameter(list, "parametersInfo");
        this.receiver = receiver;
        this.parameters = list;
    }
}
