/*
 * A message type whose only state is bitField0. The static block creates the shared default
 * instance and registers it with zhg. The s method answers zhg's numbered requests.
 */
package app.sdk;

public final class ConfigMessage3 extends zhg<ConfigMessage3, LiteWrapper> implements gjg {
    private static final ConfigMessage3 defaultInstance;
    private int bitField0;

    static {
        ConfigMessage3 configMessage3 = new ConfigMessage3();
        defaultInstance = configMessage3;
        zhg.r(ConfigMessage3.class, configMessage3);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object s(int method, zhg message) {
        // The method number is shifted down by one. Method 1 returns (byte) 1, 3 returns the ikg
        // object, 4 a new instance, 5 a LiteWrapper and 6 the default instance. Method 2 and any
        // other number return null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ConfigMessage3();
            }
            if (index == 4) {
                return new LiteWrapper(defaultInstance);
            }
            if (index != 5) {
                return null;
            }
            return defaultInstance;
        }
        return new ikg(defaultInstance, "", new Object[]{""});
    }

    public final int getFlags() {
        return this.bitField0;
    }
}
