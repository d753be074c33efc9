/*
 * Encodes four ints as a composite: first, followed either by second alone or, when third is set,
 * by a nested composite.
 */
package app.sdk;

public final class IntegerSequence extends AbstractEncodable {
    public int first;
    public int second;
    public int third;
    public int fourth;

    @Override
    public final Spec toPrimitive() {
        ListBuilder2 listBuilder = new ListBuilder2(2);
        listBuilder.add(new FooterItem(this.first));
        int secondValue = this.second;
        int thirdValue = this.third;
        // When third is 0, fourth is dropped: first 1 and second 2 encode as [1, 2], while third 5
        // gives [1, [2, 5, fourth]].
        if (thirdValue == 0) {
            listBuilder.add(new FooterItem(secondValue));
        } else {
            ListBuilder2 listBuilder2 = new ListBuilder2(3);
            listBuilder2.add(new FooterItem(secondValue));
            listBuilder2.add(new FooterItem(thirdValue));
            listBuilder2.add(new FooterItem(this.fourth));
            listBuilder.add(new CompositeSpec(listBuilder2));
        }
        return new CompositeSpec(listBuilder);
    }
}
