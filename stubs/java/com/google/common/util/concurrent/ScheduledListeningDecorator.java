// Stand-in for Guava's scheduled listening decorator around the executor o.
package com.google.common.util.concurrent;

import java.util.concurrent.ScheduledExecutorService;

public class ScheduledListeningDecorator extends ListeningDecorator {
    public ScheduledListeningDecorator(ScheduledExecutorService o) {
        super(o);
    }
}
