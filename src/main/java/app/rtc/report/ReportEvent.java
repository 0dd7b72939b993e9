/*
 * Numbers the events 1 to 5. getCode returns that fixed number rather than the zero-based ordinal,
 * so reordering the constants keeps their codes.
 */
package app.rtc.report;

/**
 * Adapter events an engine reports, each with the code sent as ReportData.eventCode.
 */
public enum ReportEvent {
    ADAPTER_INIT(1),
    ADAPTER_LOGIN(2),
    ADAPTER_PUSH(3),
    ADAPTER_PLAY(4),
    ADAPTER_LOST(5);

    private final int code;

    ReportEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
