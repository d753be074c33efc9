/*
 * Declaration that also reports its source, its visibility, and whether it is external, hidden or
 * local.
 */
package app.sdk;

public interface DeclarationInfo extends Declaration, VisibilityOwner {

    e77 getSource();

    @Override
    positionVariant getVisibility();

    boolean isExternal();

    boolean isHidden();

    boolean isLocal();
}
