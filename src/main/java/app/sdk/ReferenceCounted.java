package app.sdk;

/**
 * Object that has a readable reference count and a release operation.
 */
public interface ReferenceCounted {
    int getCount();

    void release();
}
