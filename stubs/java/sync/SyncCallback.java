// Stand-in for the surface-sync transaction-committed callback; it has nothing left to do.
package sync;

public final class SyncCallback implements Runnable {
    public SyncCallback(int kind) {
    }

    @Override
    public void run() {
    }
}
