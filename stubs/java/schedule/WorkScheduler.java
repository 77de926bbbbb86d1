// Stand-in for DataTransport's work scheduler, passed to the scheduling step but not used there.
package schedule;

public class WorkScheduler {
}
