/*
 * A mutable description of a stream, handed to joinRoom, whose fields all start as null or zero.
 */
package app.rtc;

public class StreamInfo {
    public String   streamId = null;
    public String   name     = null;
    public String   url      = null;
    public long     timestamp= 0;
    public String[] tags     = null;
    public String   userId   = null;
    public String   roomId   = null;
    public int      mediaType = 0;
    public String   extra    = null;
}
