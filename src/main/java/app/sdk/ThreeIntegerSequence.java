/*
 * Holds two required integer items and an optional third, and converts between this object and a
 * sequence form. getInstance reads a sequence, and toASN1Primitive writes one with two or three
 * elements, leaving out the third when it is absent.
 */
package app.sdk;

import java.math.BigInteger;
import java.util.Enumeration;

public final class ThreeIntegerSequence
        extends AbstractEncodable {
    public FooterItem first;
    public FooterItem second;
    public FooterItem third;

    public static ThreeIntegerSequence getInstance(Object obj) {
        // An existing instance is returned unchanged, and null input returns null.
        if (obj instanceof ThreeIntegerSequence) {
            return (ThreeIntegerSequence) obj;
        }
        if (obj != null) {
            RequestPayload sequence = RequestPayload.getInstance(obj);
            ThreeIntegerSequence nistObj = new ThreeIntegerSequence();
            Enumeration elements = sequence.getObjects();
            // The first two elements are required; a shorter sequence makes nextElement throw.
            nistObj.first = FooterItem.getInstance(elements.nextElement());
            nistObj.second = FooterItem.getInstance(elements.nextElement());
            if (elements.hasMoreElements()) {
                // The third element is cast directly rather than converted with
                // FooterItem.getInstance, so it must already be a FooterItem.
                nistObj.third = (FooterItem) elements.nextElement();
            } else {
                nistObj.third = null;
            }
            return nistObj;
        }
        return null;
    }

    @Override
    public Spec toASN1Primitive() {
        ListBuilder2 v = new ListBuilder2(3);

        v.add(first);
        v.add(second);
        // The third element is written only when present, so a decoded two-element sequence
        // encodes again as two elements.
        if (getThird() != null) {
            v.add(third);
        }

        return new CompositeSpec(v);
    }

    public BigInteger getThird() {
        return null == third ? null : third.getValue();
    }

    public ThreeIntegerSequence() {
    }

    public ThreeIntegerSequence(int thirdValue, BigInteger firstValue, BigInteger secondValue) {
        first = new FooterItem(firstValue);
        second = new FooterItem(secondValue);

        // Zero means there is no third value: new ThreeIntegerSequence(0, a, b) encodes as two
        // elements.
        if (thirdValue != 0) {
            third = new FooterItem(thirdValue);
        } else {
            third = null;
        }
    }
}
