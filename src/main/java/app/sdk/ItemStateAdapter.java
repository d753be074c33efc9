/*
 * Adapter that creates a new PageFragment for each requested position, passing it the same
 * FragmentHost given to the superclass.
 */
package app.sdk;

public final class ItemStateAdapter extends FragmentStateBase {

    public final FragmentHost dataSource;

    public ItemStateAdapter(final FragmentHost dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
    }

    @Override
    public final Object createItemAt(final int position) {
        return new PageFragment(this.dataSource, position);
    }
}
