/*
 * Maps a Level2 quality level to a preset capture size, a frame rate of 15 and a bitrate taken
 * from BITRATES. Callers can then override each of these values. Level values 0 to 5 double as
 * indexes into BITRATES, so the two must stay aligned. The max size starts equal to the size, and
 * the setters change the two independently without checks.
 */
package app.rtc.model;

public final   class  VideoResolution
{
    public  static final class      Level2{
        public  final   static  int     LEVEL_240P  = 0x00;
        public  final   static  int     LEVEL_270P  = 0x01;
        public  final   static  int      LEVEL_360P  = 0x02;
        public  final   static  int      LEVEL_540P  = 0x03;
        public  final   static  int      LEVEL_720P  = 0x04;
        public  final   static  int     LEVEL_1080P  = 0x05;
    }

    /**
     * Six entries, of which the constructor reads only index 2.
     */
    public final static int[]   FRAME_RATES = new int[]{5,10,15,20,25,30};
    /**
     * Indexed by level, so the entry order must match LEVEL_240P through LEVEL_1080P.
     */
    public final static int[]   BITRATES    = new int[]{300000,400000,600000,1200000,1500000,3000000};

    private      int             height;
    private      int             width;
    private      int             maxHeight;
    private      int             maxWidth;
    private      int             frameRate;
    private      int             bitrate;


    public VideoResolution(int level)
    {
        // Out-of-range levels fall back to 360p
        if (level < 0 || level > 5) level = Level2.LEVEL_360P;
        // Each case sets width together with height; for example, LEVEL_720P gives 720 by 1280
        // with bitrate 1500000. LEVEL_240P is the one preset whose width, 240, exceeds its height,
        // 180.
        switch(level)
        {
            case   Level2.LEVEL_240P:
                this.width = this.maxWidth = 240;
                this.height = this.maxHeight = 180;
                break;
            case  Level2.LEVEL_270P:
                this.width = this.maxWidth = 270;
                this.height =  this.maxHeight = 480;
                break;
            case Level2.LEVEL_360P:
                this.width = this.maxWidth = 360;
                this.height = this.maxHeight = 640;
                break;
            case   Level2.LEVEL_540P:
                this.width = this.maxWidth = 540;
                this.height = this.maxHeight = 960;
                break;
            case  Level2.LEVEL_720P:
                this.width = this.maxWidth = 720;
                this.height = this.maxHeight = 1280;
                break;
            case   Level2.LEVEL_1080P:
                this.width = this.maxWidth = 1080;
                this.height = this.maxHeight = 1920;
                break;
            default:
                this.width = this.maxWidth = 360;
                this.height = this.maxHeight = 640;
                break;
        }

        this.frameRate = FRAME_RATES[2];//15
        // level is already clamped, so the index stays within 0 to 5. For example, a level of 9
        // becomes 360 by 640 with bitrate 600000.
        this.bitrate    = BITRATES[level];
    }

    public int      getMaxWidth()
    {
        return maxWidth;
    }

    public int      getMaxHeight()
    {
        return  maxHeight;
    }

    public int      getHeight()
    {
        return this.height;
    }

    public int      getWidth()
    {
        return this.width;
    }

    public int      getFrameRate()
    {
        return this.frameRate;
    }

    public int      getBitrate()
    {
        return this.bitrate;
    }

    public void     setFrameRate(int rate)
    {
        this.frameRate = rate;
    }

    public void     setBitrate(int rate)
    {
        this.bitrate = rate;
    }

    /**
     * setMaxSize and setSize are independent, and neither keeps the size within the max.
     */
    public void     setMaxSize(int maxWidth,int maxHeight)
    {
        this.maxWidth    = maxWidth;
        this.maxHeight   = maxHeight;
    }

    public void     setSize(int width,int height)
    {
        this.width  = width;
        this.height = height;
    }
};
