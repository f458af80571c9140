package pool.factory;

/**
 * State of a pooled object, read by FactoryPools.
 */
public abstract class Verifier {

    /**
     * Adds only a public inPool flag and no logic of its own.
     */
    public static class DefaultVerifier extends Verifier {
        public boolean inPool;
    }
}
