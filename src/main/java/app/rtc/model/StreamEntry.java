/*
 * A mutable record of one stream; StreamManager stores these by streamId and copies some of their
 * fields out.
 */
package app.rtc.model;

public final  class  StreamEntry {
        public  String  streamId;
        public  String  url;
        public  String  type;
        public  String  userId;
        public  String  userName;
        public  String  extraJson;
        public  String  extraInfo;
    };
