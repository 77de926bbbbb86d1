/*
 * Static helpers that each wrap one standard library call: building StringJoiner text for exporter
 * descriptions, map lookups and merges, comparators, optionals, priority queues, spliterators and
 * executor shutdown. Joiners come from the new...Joiner methods, are filled by the add... and
 * forEach... helpers, and are rendered by joinToString. The three await...Termination methods
 * share one shutdown-and-wait loop. They differ only in which object receives shutdown and which
 * service is polled for termination.
 */
package telemetry;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;
import android.os.UserManager;

import com.google.android.gms.internal.cast.zzhr;
import com.google.android.gms.internal.cast.zzwd;
import com.google.android.gms.internal.common.zzac;
import com.google.common.util.concurrent.ListeningDecorator;
import com.google.common.util.concurrent.ScheduledListeningDecorator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import mappers.ValueProvider;

public abstract class ExporterUtil {

  public static StringJoiner newCommaJoiner() {
    return new StringJoiner(", ");
  }

  public static void addConnectTimeout(StringJoiner joiner) {
    // The long is written without separators, so this appends connectTimeoutNanos=10000000000,
    // which is 10 seconds in nanoseconds.
    joiner.add("connectTimeoutNanos=" + 10_000_000_000L);
  }

  public static StringJoiner newHeadersJoiner() {
    // With nothing added, toString yields Headers{}; added entries are separated by a comma and a
    // space.
    return new StringJoiner(", ", "Headers{", "}");
  }

  public static void addExportAsJson(StringJoiner joiner) {
    // Concatenation renders the boolean literal, so this appends exportAsJson=false.
    joiner.add("exportAsJson=" + false);
  }

  public static JobInfo getPendingJobInfo(JobScheduler scheduler, int jobId) {
    // JobScheduler returns null when no job with this id is pending for the calling app.
    return scheduler.getPendingJob(jobId);
  }

  public static UncheckedIOException wrapSerializationError(IOException e) {
    return new UncheckedIOException(
            "Serialization error, this is likely a bug in OpenTelemetry.", e);
  }

  public static Object getOneSignalId(Map map) {
    // Returns null both when the key is absent and when it maps to null, so callers cannot tell
    // the two cases apart.
    return map.getOrDefault("onesignal_id", null);
  }

  public static Object computeIfAbsentMap(Map map, String key, ValueProvider mapper) {
    // The mapper runs only when the key is absent or maps to null; if the mapper returns null,
    // nothing is stored and null is returned.
    return map.computeIfAbsent(key, mapper);
  }

  public static Object computeIfAbsentConcurrent(ConcurrentMap map, String key, Function function) {
    // Same contract as computeIfAbsentMap but on a ConcurrentMap; a null result from the function
    // stores nothing.
    return map.computeIfAbsent(key, function);
  }

  public static String joinToString(StringJoiner joiner) {
    return joiner.toString();
  }

  public static Comparator comparingBy(Function function, Comparator comparator) {
    // Orders elements by the key that the function extracts, using the given comparator on those
    // keys rather than their natural order.
    return java.util.Comparator.comparing(function, comparator);
  }

  public static Optional emptyOptional() {
    // ofNullable(null) yields the empty Optional.
    return Optional.ofNullable(null);
  }

  public static Optional mapOptional(Optional optional, ValueProvider mapper) {
    // The mapper runs only when a value is present; a null result becomes an empty Optional.
    return optional.map(mapper);
  }

  public static PriorityQueue newPriorityQueue(Comparator comparator) {
    return new PriorityQueue<>(comparator);
  }

  public static Spliterator createSpliterator(zzhr source) {
    // The second argument is the characteristics bit set that the spliterator reports;
    // createSpliteratorFor passes the same value.
    return Spliterators
            .spliterator(source, 1296);
  }

  public static Spliterator createSpliteratorFor(zzac source) {
    return java.util.Spliterators.spliterator(source, 1296);
  }

  public static StringJoiner newExporterBuilderJoiner() {
    return new StringJoiner(", ", "HttpExporterBuilder{", "}");
  }

  public static void awaitExecutorTermination(zzwd executor) {
    // The common pool is shared across the process, so on API levels above M it is left running
    // and the method returns at once.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = executor.isTerminated();
    if (!terminated) {
      // shutdown rejects new tasks but lets queued and running ones finish.
      executor.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          // Waits in one-day slices and loops until termination is reported, so the call can block
          // indefinitely.
          terminated = executor.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            interrupted = true;
            // The first interrupt escalates to shutdownNow, which drops queued tasks and tries to
            // stop running ones. Later interrupts are swallowed and waiting continues.
            executor.shutdownNow();
          }
        }
      }
      if (interrupted) {
        // Restores the interrupt flag that the caught exception cleared, so the caller still sees
        // the interrupt.
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void awaitListeningExecutorTermination(ScheduledListeningDecorator executor) {
    // shutdown and shutdownNow go through the decorator, while termination is polled on the
    // wrapped service o.
    ExecutorService executorService = executor.o;
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = executorService.isTerminated();
    if (!terminated) {
      executor.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            interrupted = true;
            executor.shutdownNow();
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void awaitExecutorServiceTermination(ListeningDecorator executor) {
    // Same loop as above: the decorator is shut down and its wrapped service o is polled.
    ExecutorService executorService = executor.o;
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
      return;
    }
    boolean terminated = executorService.isTerminated();
    if (!terminated) {
      executor.shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!interrupted) {
            interrupted = true;
            executor.shutdownNow();
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void forEachAppendRedacted(HashMap map, RedactingConsumer consumer) {
    map.forEach(consumer);
  }

  public static void forEachPutSingleton(HashMap map, MapEntryCollector consumer) {
    map.forEach(consumer);
  }

  public static void mergeLists(HashMap map, String lang, List singletonList, MergeFunction mergeFunction) {
    // For an absent key the singleton list is stored as is. For a present key the merge function
    // builds a new list, e.g. [a] merged with [b] gives [a, b].
    map.merge(lang, singletonList, mergeFunction);
  }

  public static void forEachRedacted(Map headers, RedactingConsumer consumer) {
    headers.forEach(consumer);
  }

  public static void addProxyOptionsNull(StringJoiner joiner) {
    // Concatenating null renders the text null, giving proxyOptions=null.
    joiner.add("proxyOptions=" + null);
  }

  public static void computeEntry(ConcurrentMap result, String text, BiFunction computeFunction) {
    // If computeFunction returns null, the key is removed.
    result.compute(text, computeFunction);
  }

  public static void acceptConsumer(Consumer consumer, Object o) {
    consumer.accept(o);
  }

  public static boolean checkUserUnlocked(UserManager userManager) {
    return userManager.isUserUnlocked();
  }

  public static UncheckedIOException wrapIoException(IOException e) {
    return new UncheckedIOException(e);
  }

  public static Object computeIfAbsentValue(Map map, String key, ValueProvider mapper) {
    return map.computeIfAbsent(key, mapper);
  }

}
