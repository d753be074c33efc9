/*
 * Single-method interface for anything that can return a TypeDescriptor.
 */
package app.sdk;

public interface DescriptorProvider {
    TypeDescriptor getDescriptor();
}
