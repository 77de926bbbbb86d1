package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.internal.cast.zzhr;
import com.google.android.gms.internal.cast.zzwd;
import com.google.android.gms.internal.common.zzac;
import com.google.common.util.concurrent.b1;
import com.google.common.util.concurrent.y0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.StreamSupport;

import lantevik.streambox.activity.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class ExporterUtilTest {

    static class Pool extends ThreadPoolExecutor implements zzwd {
        Pool() {
            super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
    }

    static class Items extends ArrayList implements zzhr, zzac {
    }

    @Test
    public void describesTheExporterWithRedactedHeaders() {
        StringJoiner joiner = ExporterUtil.newExporterBuilderJoiner();
        ExporterUtil.addConnectTimeout(joiner);
        ExporterUtil.addExportAsJson(joiner);
        ExporterUtil.addProxyOptionsNull(joiner);
        StringJoiner headers = ExporterUtil.newHeadersJoiner();
        ExporterUtil.forEachRedacted(new TreeMap<>(Map.of("a", "secret", "b", "key")), new RedactingConsumer(headers, 0));
        joiner.add("headers=" + ExporterUtil.joinToString(headers));
        assertEquals("HttpExporterBuilder{connectTimeoutNanos=10000000000, exportAsJson=false, proxyOptions=null, "
                + "headers=Headers{a=OBFUSCATED, b=OBFUSCATED}}", joiner.toString());
        assertEquals("x, y", ExporterUtil.newCommaJoiner().add("x").add("y").toString());
    }

    // Thin calls onto maps, optionals, queues and spliterators, each tried once.
    @Test
    public void mapAndCollectionHelpers() {
        HashMap map = new HashMap(Map.of("onesignal_id", "os-1"));
        assertEquals("os-1", ExporterUtil.getOneSignalId(map));
        assertNull(ExporterUtil.getOneSignalId(new HashMap()));
        ExporterUtil.computeIfAbsentMap(map, "k", key -> "v");
        assertEquals("v", ExporterUtil.computeIfAbsentValue(map, "k", key -> "other"));
        ConcurrentHashMap counts = new ConcurrentHashMap();
        ExporterUtil.computeIfAbsentConcurrent(counts, "c", key -> 1);
        ExporterUtil.computeEntry(counts, "c", (key, old) -> (Integer) old + 1);
        assertEquals(2, counts.get("c"));

        HashMap lists = new HashMap();
        ExporterUtil.mergeLists(lists, "en", List.of("a"), new MergeFunction(0));
        ExporterUtil.forEachPutSingleton(new HashMap(Map.of("en", "b")), new MapEntryCollector(lists, 1));
        ExporterUtil.acceptConsumer(l -> ((List) l).size(), lists.get("en"));
        assertEquals(List.of("a", "b"), lists.get("en"));

        PriorityQueue queue = ExporterUtil.newPriorityQueue(ExporterUtil.comparingBy(s -> ((String) s).length(), Comparator.naturalOrder()));
        queue.addAll(List.of("ccc", "a", "bb"));
        assertEquals("a", queue.poll());
        assertFalse(ExporterUtil.emptyOptional().isPresent());
        assertEquals(Optional.of(3), ExporterUtil.mapOptional(Optional.of("abc"), s -> ((String) s).length()));
        Items items = new Items();
        items.addAll(List.of(1, 2));
        assertEquals(2, StreamSupport.stream(ExporterUtil.createSpliterator(items), false).count());
        assertEquals(2, StreamSupport.stream(ExporterUtil.createSpliteratorFor(items), false).count());

        IOException io = new IOException("disk");
        assertEquals("Serialization error, this is likely a bug in OpenTelemetry.", ExporterUtil.wrapSerializationError(io).getMessage());
        assertEquals(io, ExporterUtil.wrapIoException(io).getCause());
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
        ExporterUtil.awaitExecutorServiceTermination(new b1(plain));
        assertTrue(plain.isTerminated());

        ExecutorService blocked = Executors.newSingleThreadScheduledExecutor();
        blocked.execute(() -> sleep(60_000));
        Thread.currentThread().interrupt();
        ExporterUtil.awaitListeningExecutorTermination(new y0_2((java.util.concurrent.ScheduledExecutorService) blocked));
        assertTrue(Thread.interrupted());
        assertTrue(blocked.isTerminated());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    @Test
    public void pendingJobsAndUserState() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        scheduler.schedule(new JobInfo.Builder(7, new ComponentName(context, LauncherActivity.class)).setMinimumLatency(1000).build());
        assertEquals(7, ExporterUtil.getPendingJobInfo(scheduler, 7).getId());
        assertNull(ExporterUtil.getPendingJobInfo(scheduler, 8));
        UserManager users = context.getSystemService(UserManager.class);
        assertTrue(ExporterUtil.checkUserUnlocked(users));
        Shadows.shadowOf(users).setUserUnlocked(false);
        assertFalse(ExporterUtil.checkUserUnlocked(users));
    }
}
