/*
 * Tracks streams in a HashMap from stream id to StreamEntry. Callers can look entries up by stream
 * id or by user id, or take copied arrays of them. addStream keeps the first entry seen for an id.
 * putStream replaces it and also records a numeric current id when the stream id equals the user
 * id. getStreamMap hands out the live map itself. HashMap order is unspecified, so the arrays and
 * the user-id scans follow no fixed order.
 */
package app.rtc.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @brief Keeps stream information in a map keyed by stream id.
 *
 */
public class StreamManager {
    /**
     * Each key equals its entry's streamId, because both add methods store the entry under the id
     * they copy into it.
     */
    private HashMap <String,StreamEntry> streams = new HashMap<>();
    /**
     * Stays 0 until putStream sees a stream whose id equals its user id; for example, id and user
     * "42" set it to 42.
     */
    private int                                                currentStreamId = 0;
    public  StreamManager()
    {

    }
    public void addStream(String id, String url, String userId, String extra)
    {
        // Duplicate ids are ignored, so the first url, user and extra stored for an id win.
        if (streams.containsKey(id)) return;
        StreamEntry entry = new StreamEntry();
        entry.streamId = id;
        entry.url = url;
        entry.userId = userId;
        entry.extraJson = extra;
        streams.put(id,entry);
    }

    public void        putStream(String id, String url, String userId, String extra)
    {
        StreamEntry entry = new StreamEntry();
        entry.streamId = id;
        entry.url = url;
        entry.userId = userId;
        entry.extraJson = extra;
        streams.put(id,entry);
        // Compares contents, so this holds when the id equals the user id. parseInt then throws
        // NumberFormatException for a non-numeric id.
        if (id != null && id.equals(userId)){
            String currentId = userId;
            currentStreamId = Integer.parseInt(currentId);
        }
    }

    public HashMap<String,StreamEntry>      getStreamMap()
    {
        return   streams;
    }

    public StreamEntry      getStreamById(String streamId)
    {
        // streamId must be non-null. An empty id returns null without touching the map.
        if (!streamId.isEmpty())
            return streams.get(streamId);
        return null;
    }

    public String       getStreamIdByUser(String userId)
    {
        // A non-empty user with no stream yields "". An empty user is returned as is, which is
        // also "".
        if (!userId.isEmpty()){
            // This is a linear scan, so when a user has several streams the first one in map order
            // wins.
            for(Map.Entry<String, StreamEntry> entry: streams.entrySet())
            {
                if (entry.getValue().userId.equals(userId))
                    return entry.getValue().streamId;
            }
            return "";
        }
        return  userId;
    }

    public StreamEntry      getStreamByUserId(String userId)
    {
        for(Map.Entry<String,StreamEntry> entry: streams.entrySet())
        {
            if (entry.getValue().userId.equals(userId))
            {
                return entry.getValue();
            }
        }
        return null;
    }

    public void     clear()
    {
        streams.clear();
    }

    public  void    setStreamSex(String streamId,String extraInfo)
    {
        // Any failure leaves the entry unchanged and is only printed. Examples are an unknown id,
        // or extraJson or extraInfo not being valid JSON.
        try{
            StreamEntry streamEntry =  this.getStreamById(streamId);
            JSONObject    current = new JSONObject(streamEntry.extraJson);
            JSONObject    updated = new JSONObject(extraInfo);

            // Only the sex key is merged. optInt returns 0 when extraInfo lacks that key, so
            // {"x":1} sets sex to 0.
            current.put("sex", updated.optInt("sex"));
            streamEntry.extraJson = current.toString();
            streams.put(streamId,streamEntry);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String       getUserIdByStream(String streamId)
    {
        if (!streamId.isEmpty())
            return streams.get(streamId).userId;
        return "";
    }

    public int       getCurrentStreamId()
    {
        return  currentStreamId;
    }

    public StreamEntry     [] getAllStreams()
    {
        StreamEntry[]  results = new StreamEntry[streams.size()];
        int i=0;
        for(Map.Entry<String,StreamEntry> entry: streams.entrySet())
        {
            String data = "getAllStreamInfoExcept" + entry.toString();
            // The copies carry only userId, url, streamId and extraJson; type, userName and
            // extraInfo stay null.
            results[i] = new StreamEntry();
            results[i].userId = entry.getValue().userId;
            results[i].url = entry.getValue().url;
            results[i].streamId = entry.getValue().streamId;
            results[i].extraJson = entry.getValue().extraJson;
            i++;
        }
        return results;
    }

    /**
     * @brief Get information of all streams except a specified stream id;
     *
     * */
    public StreamEntry[]         getStreamsExcept(String streamId)
    {
        // The size drops by one only when the id is present, so every slot gets filled. For
        // example, three streams with one excluded id present give an array of two.
        StreamEntry[]    results = new StreamEntry[streams.size() - (streams.containsKey(streamId) ? 1 : 0)];
        int i=0;
        for(Map.Entry<String,StreamEntry> entry: streams.entrySet())
        {
            String data = "getAllStreamInfoExcept" + entry.toString();
            if (!entry.getKey().equals(streamId))
            {
                results[i] = new StreamEntry();
                results[i].userId = entry.getValue().userId;
                results[i].url = entry.getValue().url;
                results[i].streamId = entry.getValue().streamId;
                results[i].extraJson = entry.getValue().extraJson;
                i++;
            }
        }
        return results;
    }
}
