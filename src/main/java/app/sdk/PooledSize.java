/*
 * Mutable width and height pair recycled through a shared ObjectPool, with value equality and a
 * text form such as 3.0x4.0.
 */
package app.sdk;

public final class PooledSize extends ObjectPool.Poolable {
    public static final ObjectPool<PooledSize> POOL;
    public float height;
    public float width;

    public PooledSize() {
        this.width = 0.0f;
        this.height = 0.0f;
    }

    public PooledSize(int i) {
        this.width = 0.0f;
        this.height = 0.0f;
    }

    /**
     * Hands the pool a new instance starting at 0x0.
     */
    @Override
    public final ObjectPool.Poolable instantiate() {
        return new PooledSize(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PooledSize)) {
            return false;
        }
        PooledSize pooledSize = (PooledSize) obj;
        if (this.width == pooledSize.width && this.height == pooledSize.height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the two float bit patterns means swapped sizes such as 3x4 and 4x3 share a hash,
        // while equals still tells them apart.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    static {
        // The pool is built with capacity 256 from a template instance, and replenishPercentage is
        // set to 0.5 before POOL can be used elsewhere.
        ObjectPool<PooledSize> pool = ObjectPool.create(256, new PooledSize(0));
        POOL = pool;
        pool.replenishPercentage = 0.5f;
    }
}
