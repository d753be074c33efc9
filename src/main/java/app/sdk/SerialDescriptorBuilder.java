/*
 * Descriptor-building lambda that adds one element to the builder for each type parameter
 * serializer, in array order, named by that serializer's descriptor's serial name; an empty array
 * adds nothing.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SerialDescriptorBuilder extends LambdaBase implements UnaryFunction {
    public final Serializer<Object>[] typeParamsSerializers;

    public SerialDescriptorBuilder(Serializer<Object>[] serializers) {
        super(1);
        this.typeParamsSerializers = serializers;
    }

    @Override
    public final Object invoke(Object obj) {
        DescriptorBuilder builder = (DescriptorBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        for (Serializer<Object> serializer : this.typeParamsSerializers) {
            ElementDescriptor descriptor = serializer.getDescriptor();
            DescriptorBuilder.element(builder, descriptor.getSerialName(), descriptor);
        }
        // Returns Unit since the builder is changed in place.
        return Unit.INSTANCE;
    }
}
