/*
 * Adds rtt, kept as text like the inherited report fields.
 */
package app.rtc.report;

/**
 * A stream quality event: the report fields plus the round-trip time.
 */
public class QualityReportData extends ReportData {
    public String rtt;
}
