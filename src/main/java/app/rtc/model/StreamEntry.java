package app.rtc.model;

/**
 * Plain stream record; StreamManager keys these by streamId.
 */
public final  class  StreamEntry {
        public  String  streamId;
        public  String  url;
        public  String  type;
        public  String  userId;
        public  String  extraJson;
    };
