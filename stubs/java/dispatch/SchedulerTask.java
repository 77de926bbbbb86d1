// Stand-in for DataTransport's store step: the event is stored with its scheduler, then the callback is told.
package dispatch;

import transport.EventInternal;
import transport.TransportScheduleCallback;

public class SchedulerTask implements Runnable {
    private final TransportScheduler scheduler;
    private final EventInternal event;
    private final TransportScheduleCallback callback;

    public SchedulerTask(TransportScheduler scheduler, EventInternal event, TransportScheduleCallback callback, int kind) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void run() {
        scheduler.events.add(event);
        callback.onSchedule(null);
    }
}
