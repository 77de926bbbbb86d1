// Stand-in for DataTransport's safe executor.
package executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
