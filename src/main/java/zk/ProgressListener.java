package zk;

// Told the progress (0-100) that AppDataHelper reports.
public interface ProgressListener {
    /**
     * Values outside 0-100 are not prevented by this interface.
     */
    void onProgress(int progress);
}
