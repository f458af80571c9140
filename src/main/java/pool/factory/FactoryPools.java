/*
 * Object pooling built on the AndroidX Pools API. createPool wraps a synchronized pool of fixed
 * capacity in a FactoryPool. That pool creates a new object through the factory when it is empty,
 * and marks each Poolable object's verifier as in or out of the pool on acquire and release.
 */
package pool.factory;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import app.text.TextBuilder;

public final class FactoryPools {

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull  Factory<T> factory) {
        // size is the most objects kept; SynchronizedPool rejects a size of zero or less with
        // IllegalArgumentException.
        Pools.Pool pool = new Pools.SynchronizedPool(size);
        return new FactoryPool(pool, factory, EMPTY_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Poolable {
        @NonNull
        Verifier getVerifier();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool=pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            Object result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", TextBuilder.builderOf("Created new ").append(result.getClass()).toString());
                }
            }

            // The cast requires getVerifier to return a Verifier.DefaultVerifier.
            if (result instanceof Poolable) {
                ((Verifier.DefaultVerifier)((Poolable)result).getVerifier()).inPool = false;
            }

            return (T) result;
        }


        @Override
        public boolean release(@NonNull T instance) {
            // Marked as in the pool before the reset and the release, even if a full pool refuses
            // the object and returns false.
            if (instance instanceof Poolable) {
                ((Verifier.DefaultVerifier)((Poolable)instance).getVerifier()).inPool = true;
            }

            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    /**
     * Does nothing, so pools made by createPool hand back objects with their previous contents.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };
}
