/*
 * Builds a CompositeSpec from firstSource and then secondSource, gathered in a two-slot list.
 */
package app.sdk;

public final class CompositeProvider extends AbstractEncodable {
  public XmssParams firstSource;
  public SpecPart secondSource;

  @Override
  public final Spec build() {
    ListBuilder2 list = new ListBuilder2(2);
    list.add(this.firstSource);
    list.add(this.secondSource);
    return new CompositeSpec(list);
  }
}
