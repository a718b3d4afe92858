package unnamed;

/**
 * A Lock whose lock and unlock do nothing, shared through instance.
 */
public final class NoOpLock implements Lock {
    public static final NoOpLock instance = new NoOpLock();

    @Override
    public void lock() {
    }
    @Override
    public void unlock() {
    }
}
