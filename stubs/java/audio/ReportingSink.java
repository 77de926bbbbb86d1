// Stand-in for Media3's audio renderer flag for reported skipped silence.
package audio;

public class ReportingSink {
    public boolean hasPendingReportedSkippedSilence;
}
