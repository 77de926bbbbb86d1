// Stand-in for Media3's PeriodId (media source event value).
package source;

public class PeriodId {
}
