/*
 * Declares three static CSI flags: a Double reporting ratio defaulting to 0.05, a String server
 * address and a Boolean switch defaulting to false.
 */
package app.sdk;

public final class CsiConfigFlags {
    public static final Flag<Double> csiReportingRatio = new Flag<>("gads:csi_reporting_ratio", 3, Double.valueOf(0.05d));
    public static final Flag<String> csiServerUrl = Flag.ofString("gads:sdk_csi_server", "https://csi.gstatic.com/csi");
    public static final Flag<Boolean> csiEnabled = Flag.ofBoolean("gads:enabled_sdk_csi", false);
}
