// Stand-in for DataTransport's store step: the event is stored with its scheduler, then the callback is told.
package dispatch;

import transport.DialogLauncher;
import transport.SearchEditorListener;

public class SchedulerTask implements Runnable {
    private final TransportScheduler scheduler;
    private final DialogLauncher event;
    private final SearchEditorListener callback;

    public SchedulerTask(TransportScheduler scheduler, DialogLauncher event, SearchEditorListener callback, int kind) {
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
