/*
 * Reads a boolean from a reflected static method and stores it on a protobuf builder as a consent
 * status. True maps to 2 and false to 1.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;

public final class ConsentStatusTask extends ReflectiveCallTask {

    public ConsentStatusTask(PayloadHolder tag, String propertyName, String propertyValue, ResponseSink pingsSent, int blockId, int packetId) {
        super(tag, propertyName, propertyValue, pingsSent, blockId, packetId);
    }

    @Override
    public final void invoke() throws IllegalAccessException, InvocationTargetException {
        int i = 1;
        if (((Boolean) this.method.invoke(null, TimingConstants.invokeArgument)).booleanValue()) {
            i = 2;
        }
        ProtoBuilder protoBuilder = this.protoBuilder;
        // The message may be shared with another builder. It is copied before it is changed, and
        // the flag is cleared so later writes skip the copy.
        if (protoBuilder.instanceShared) {
            protoBuilder.copyOnWrite();
            protoBuilder.instanceShared = false;
        }
        StatsProto.setConsentStatus((StatsProto) protoBuilder.instance, i);
    }
}
