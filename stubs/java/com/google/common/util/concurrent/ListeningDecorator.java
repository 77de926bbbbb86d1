// Stand-in for Guava's listening decorator around the executor o (shutdown goes to o).
package com.google.common.util.concurrent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

/**
 * Tasks run here, not on o, unlike Guava.
 */
public class ListeningDecorator extends ForkJoinPool {
    public final ExecutorService o;

    public ListeningDecorator(ExecutorService o) {
        this.o = o;
    }

    @Override
    public void shutdown() {
        o.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return o.shutdownNow();
    }
}
