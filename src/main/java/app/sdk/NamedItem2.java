package app.sdk;

/**
 * An interface for objects which has a name property.
 */
public interface NamedItem2 {

    /**
     * Items returned by z68.a.a() are turned into locale entries by TextStyleResolver.
     */
    String getName();
}
