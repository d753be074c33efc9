/*
 * Object identifier constants under the 1.3.14.3.2 arc, plus one under 1.3.14.7.2.1.1, each
 * wrapped in the parameter type.
 */
package app.sdk;

public interface OidRegistry {
    /**
     * Set once, when the interface initializes, to the value createBaseOid returns.
     */
    XmssParams baseOid = createBaseOid();

    static XmssParams createBaseOid() {
        new XmssParams("1.3.14.3.2.2");
        new XmssParams("1.3.14.3.2.3");
        new XmssParams("1.3.14.3.2.4");
        return new XmssParams("1.3.14.3.2.6");
    }

    XmssParams desCbcOid = new XmssParams("1.3.14.3.2.7");
    XmssParams desEcbOid = new XmssParams("1.3.14.3.2.8");
    XmssParams desCfbOid = new XmssParams("1.3.14.3.2.9");
    XmssParams shaOid = new XmssParams("1.3.14.3.2.17");
    XmssParams sha1Oid = new XmssParams("1.3.14.3.2.26");
    XmssParams sha256Oid = new XmssParams("1.3.14.3.2.27");
    XmssParams elGamalOid = new XmssParams("1.3.14.3.2.29");
    XmssParams extendedOid = new XmssParams("1.3.14.7.2.1.1");
}
