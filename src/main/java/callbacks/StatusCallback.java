package callbacks;

// zk.StatusCallback as VUIActivity's listener names its result.
public interface StatusCallback extends zk.StatusCallback {
    void onResult(String status, String message);

    @Override
    default void onRequestResult(String status, String message) {
        // Forwards both values unchanged, so implementers override only onResult.
        onResult(status, message);
    }
}
