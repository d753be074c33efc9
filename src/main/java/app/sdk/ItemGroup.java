/*
 * Gathers header, body, detail and footer parts and builds them, in that fixed order, into one
 * CompositeSpec through a ListBuilder2 sized for four.
 */
package app.sdk;

public final class ItemGroup extends AbstractEncodable {
    public BodyItem body;
    public BodyItem detail;
    public FooterItem footer;
    public HeaderItem header;

    @Override
    public final Spec build() {
        ListBuilder2 listBuilder = new ListBuilder2(4);
        listBuilder.add(this.header);
        listBuilder.add(this.body);
        listBuilder.add(this.detail);
        listBuilder.add(this.footer);
        return new CompositeSpec(listBuilder);
    }
}
