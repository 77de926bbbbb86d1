/*
 * Checks the ExporterUtil helpers that build the text summary of an HTTP exporter and those that
 * shut down executors. The first test builds the summary step by step (timeout, JSON flag, null
 * proxy, then headers joined on their own with every value redacted) and compares the whole
 * string. The second test hands a zzwd pool and two decorated services to the matching termination
 * helper.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.cast.zzwd;
import com.google.common.util.concurrent.ListeningDecorator;
import com.google.common.util.concurrent.ScheduledListeningDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExporterUtilTest {

    /**
     * A one-thread executor with an unbounded queue that also implements zzwd; the first
     * termination check runs on it.
     */
    static class Pool extends ThreadPoolExecutor implements zzwd {
        Pool() {
            super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
    }

    @Test
    public void describesTheExporterWithRedactedHeaders() {
        StringJoiner joiner = ExporterUtil.newExporterBuilderJoiner();
        ExporterUtil.addConnectTimeout(joiner);
        ExporterUtil.addExportAsJson(joiner);
        ExporterUtil.addProxyOptionsNull(joiner);
        StringJoiner headers = ExporterUtil.newHeadersJoiner();
        // The TreeMap fixes the key order as a, then b, because Map.of gives no iteration order
        // and the expected string depends on it.
        ExporterUtil.forEachRedacted(new TreeMap<>(Map.of("a", "secret", "b", "key")), new RedactingConsumer(headers, 0));
        joiner.add("headers=" + ExporterUtil.joinToString(headers));
        assertEquals("HttpExporterBuilder{connectTimeoutNanos=10000000000, exportAsJson=false, proxyOptions=null, "
                + "headers=Headers{a=OBFUSCATED, b=OBFUSCATED}}", joiner.toString());
        assertEquals("x, y", ExporterUtil.newCommaJoiner().add("x").add("y").toString());
    }

    // Shutdown then wait until every task has ended; an interrupt while waiting cancels the tasks
    // and is kept for the caller.
    @Test
    public void awaitsTerminationAndKeepsAnInterrupt() throws Exception {
        Pool pool = new Pool();
        pool.execute(() -> sleep(100));
        ExporterUtil.awaitExecutorTermination(pool);
        assertTrue(pool.isTerminated());

        ExecutorService plain = Executors.newSingleThreadExecutor();
        plain.execute(() -> sleep(100));
        ExporterUtil.awaitExecutorServiceTermination(new ListeningDecorator(plain));
        assertTrue(plain.isTerminated());

        ScheduledExecutorService blocked = Executors.newSingleThreadScheduledExecutor();
        // This task would sleep for a minute, so the executor can only terminate in time if the
        // task is interrupted.
        blocked.execute(() -> sleep(60_000));
        Thread.currentThread().interrupt();
        ExporterUtil.awaitListeningExecutorTermination(new ScheduledListeningDecorator(blocked));
        // Thread.interrupted() reads the flag and also clears it, so the test thread is not left
        // interrupted afterwards.
        assertTrue(Thread.interrupted());
        assertTrue(blocked.isTerminated());
    }

    /**
     * Swallows the interrupt so that an interrupted task returns at once, which lets the blocked
     * executor terminate.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
