package app.sdk;

public interface RequestFactory {
    ContentFlow findResource(String src);

    /**
     * Same lookup as findResource, also given a Password.
     */
    ContentFlow findResourceWith(String src, Password csp);
}
