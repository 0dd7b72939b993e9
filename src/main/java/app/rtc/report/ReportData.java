/*
 * Holds one event in public text fields that callers fill directly. toString joins them into a
 * single space-separated key=value line, with unset fields printed as null.
 */
package app.rtc.report;

/**
 * One adapter event as reported; every value is text, result "1" for success and "0" for failure.
 */
public class ReportData {
    public String sdk;
    public String appId;
    public String userId;
    public String userName;
    public String roomId;
    public String eventCode;
    public String result;
    public String timestamp;

    @Override
    public String toString() {
        return "sdk=" + sdk + " event=" + eventCode + " result=" + result + " appId=" + appId
                + " userId=" + userId + " userName=" + userName + " roomId=" + roomId + " time=" + timestamp;
    }
}
