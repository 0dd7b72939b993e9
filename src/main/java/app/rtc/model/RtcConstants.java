package app.rtc.model;

import android.view.View;

public final class RtcConstants {

    public final static class Layout2{
        /**
         * The three base layouts use 0, 1 and 2.
         */
        public final  static    int         LAYOUT_GRID                     = 0;
        public final  static    int         LAYOUT_SPEAKER                  = 1;
        public final  static    int         LAYOUT_SCREEN                   = 2;

        /**
         * These are aliases, not new values: LAYOUT_SINGLE equals LAYOUT_GRID, so the two cannot
         * be told apart at run time.
         */
        public final  static    int         LAYOUT_SINGLE                   = LAYOUT_GRID;
        public final  static    int         LAYOUT_PIP                      = LAYOUT_SPEAKER;
        public final  static    int         LAYOUT_CUSTOM                   = LAYOUT_SCREEN;
    }

    public final static class  SourceType{
        /**
         * Distinct bits, so a camera and screen mask is 0x03.
         */
        public final static   int        SOURCE_CAMERA         =0x01;
        public final static   int        SOURCE_SCREEN         =0x02;
    }

    public final static  class ErrorCode {
        public final static int ERR_JOIN = 2001;
        public final static int ERR_PUBLISH = 2002;
        public final static int ERR_SUBSCRIBE = 2003;
        public final static int ERR_NETWORK = 2004;
    }

    /**
     * @brief The enmerator class defines video quality levels.
     * */
    public final  static    class   Quality2 {
        public    final static  int   QUALITY_LOW = 0;
        public    final static  int   QUALITY_MEDIUM = 1;
        public    final static  int   QUALITY_HIGH = 2;
        public    final static  int   QUALITY_ULTRA = 3;
    }

    /**
     * @brief The class includes protocol constants.
     * */
    public final  static    class   Protocol {
        public    final   static   int      PROTO_TCP = 0;
        public    final   static   int      PROTO_UDP = 1;
        public    static   final   int      PROTO_RTMP = 2;
        /**
         * The values are not contiguous; 3 is unused.
         */
        public    static  final   int      PROTO_HLS = 4;
    }

    /**
     * @brief A class contains Boolean flags that can be used as configurations to Rtc SDK API.
     * */
    public final  static    class   Flag {
        public    final static int     FLAG_OFF        = 0;
        public    final static  int    FLAG_ON         = 1;
    }

    /**
     * @brief A class contains the status codes could be returned when calling a Rtc SDK API.
     * */
    public final  static    class Status
    {
        /**
         * STATUS_OK is 1 and 0 is not a defined status, so a default int field does not read as
         * success.
         */
        public    final static   int    STATUS_OK       = 1;
        public    final static   int    STATUS_FAILED   = 2;
    }

    /**
     * @brief A class contains the roles a media stream might belong
     * to in a Rtc room.
     * */
    public final  static class Role
    {
        public final  static   int     ROLE_HOST       =0x01;
        public final static    int     ROLE_GUEST      =0x02;
        /**
         * ROLE_VIEWER is 0x03, which equals ROLE_HOST | ROLE_GUEST, so these values cannot be
         * combined as bit flags.
         */
        public final  static    int    ROLE_VIEWER     =0x03;
    }

    public final static class  Defaults {
        public final  static    int   DEFAULT_BITRATE   = 12;
    }

    public final static class AudioOption{
        public  final static  int  AUDIO_ON = 0x01;
        public  final static  int  AUDIO_OFF = 0x02;
    }

    /**
     * @brief A class contains the video rendering content modes that can be used to
     * setup the video view's content mode.
     * */
    public  final  static    class   ScaleMode
    {
        public  final  static   int       SCALE_FILL         = 0;
        public  final  static   int       SCALE_FIT          = 1;
        public  final  static   int       SCALE_CROP         = 2;
    }

    /**
     * @brief A class contains configurations that are used to configure an View object to rendering video.
     * */
    public  static   final class ViewConfig
    {
        /**
         * Aliases of the ScaleMode values, so the two sets can be used interchangeably; MODE_NONE
         * (3) has no ScaleMode counterpart.
         */
        public  final  static   int         MODE_FILL           = ScaleMode.SCALE_FILL;
        public  final  static   int         MODE_FIT            = ScaleMode.SCALE_FIT;
        public  final  static   int         MODE_CROP           = ScaleMode.SCALE_CROP;
        public  final  static   int         MODE_NONE           = 3;
        public View                 view;
        public String               tag;
        public int                  mode;

        /**
         * Fills the view by default and leaves tag null.
         */
        public ViewConfig(View view)
        {
            this.view = view;
            this.mode = MODE_FILL;
        }
        public ViewConfig(View view,int mode,String tag)
        {
            this.view = view;
            this.mode = mode;
            this.tag = tag;
        }
    }

    /**
     * One key and value pair, handed to setWatermarks as an array.
     */
    public static final class Credential
    {
        public String key;
        public String value;
    }
}
