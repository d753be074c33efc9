/*
 * Builds a composite message-info factory from a fixed factory and a descriptor-based factory
 * loaded by reflection, and substitutes a fallback when that class or its getInstance method
 * cannot be used.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class ProtoFactoryHolder {
    public static final FallbackFactory fallbackFactory = new FallbackFactory();
    public final CompositeMessageInfoFactory messageInfoFactory;

    public ProtoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = MessageInfoFactory2.INSTANCE;

        MessageInfoFactory descriptorFactory; // falls back when the descriptor factory can't be loaded
        try {
            // Loading by name keeps the descriptor factory optional; any exception here, including
            // a failed invoke, selects the fallback.
            Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            Method method = clazz.getDeclaredMethod("getInstance");
            descriptorFactory = (MessageInfoFactory) method.invoke(null);
        } catch (Exception e) {
            descriptorFactory = fallbackFactory;
        }
        factories[1] = descriptorFactory;

        CompositeMessageInfoFactory compositeMessageInfoFactory = new CompositeMessageInfoFactory(factories);
        Charset charset = CharsetConstants.a;
        this.messageInfoFactory = compositeMessageInfoFactory;
    }
}
