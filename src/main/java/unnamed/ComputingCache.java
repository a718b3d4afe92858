/*
 * Returns a key's value, calling compute to produce it when needed.
 */
package unnamed;

public interface ComputingCache<K, V> {
    V getOrCompute(K key, Function0<? extends V> compute);
}
