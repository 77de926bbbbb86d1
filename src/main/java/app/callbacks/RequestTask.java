package app.callbacks;

import app.account.AccountCallback;
import app.account.AccountTask;
import gl.ApiResponse;

// A back-office request (activation code, device pairing): posted and answered through AccountTask.
public final class RequestTask {
    public final AccountTask task;

    public RequestTask(AccountCallback callback, ApiResponse request) {
        task = new AccountTask(callback, request);
    }

    /**
     * The swapped argument order builds the same task.
     */
    public RequestTask(ApiResponse request, AccountCallback callback) {
        this(callback, request);
    }

    public void execute() {
        task.execute();
    }
}
