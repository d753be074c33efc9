/*
 * Each createConfig call puts the current config field, alone, into a ListBuilder2 and returns it
 * as a CompositeSpec.
 */
package app.sdk;

public final class ConfigProvider extends AbstractEncodable {

    public AdConfig config;

    @Override
    public final Spec createConfig() {
        AdConfig config = this.config;
        ListBuilder2 listBuilder2 = new ListBuilder2(2);
        listBuilder2.add(config);
        return new CompositeSpec(listBuilder2);
    }
}
