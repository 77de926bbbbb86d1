package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Background task base: start step on the caller's thread, work on a worker thread, result on the
// main thread. Subclasses override either naming of the three steps.
public abstract class BaseAsyncTask {
    /**
     * One cached pool shared by all tasks. Each task takes an idle or a new thread, so tasks can
     * run at the same time.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public BaseAsyncTask(int unused) {
    }

    public void onPreExecute() {
        dispatchStart();
    }

    public Object doInBackground() {
        return fetchUserInfo();
    }

    public void onPostExecute(Object result) {
        deliverResult(result);
    }

    public void dispatchStart() {
    }

    public Object fetchUserInfo() {
        return null;
    }

    public void deliverResult(Object result) {
    }

    public void execute() {
        // Runs on the calling thread before the work is queued.
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = doInBackground();
            // The result always reaches the main thread, whichever thread called execute.
            main.post(() -> onPostExecute(result));
        });
    }
}
