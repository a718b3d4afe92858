/*
 * Callback that receives a state of type S along with a float value and a boolean flag.
 */
package unnamed;

public interface StateUpdateListener<S> {
    void onUpdate(S state, float value, boolean flag);
}
