// Stand-in for Guava's scheduled listening decorator around the executor o.
package com.google.common.util.concurrent;

import java.util.concurrent.ScheduledExecutorService;

public class y0_2 extends b1 {
    public y0_2(ScheduledExecutorService o) {
        super(o);
    }
}
