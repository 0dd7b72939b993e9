/*
 * Carries one player command as public mutable fields: a target url with title and tag, the
 * PlayerState behind it, a stop flag, playback speed, start position and an autoStart flag. Static
 * factories each start from the field defaults, set only the fields they take, then set stop
 * explicitly: false in fromState, forState and every of overload, true in ofStop and forStop.
 * copy() duplicates a command, and toString renders a log label that picks stop, pause, resume or
 * start text from stop and state.
 */
package com.sybelio.library.liveroom.playback;

/**
 * 一条命令
 */
public class PlayCommand {


    /**
     * Defaults used wherever a factory takes no value: empty strings, STATE_NONE, not stopped,
     * speed 1.0, position 0, no autoStart.
     */
    public String url = "";
    public String title = "";
    public String tag = "";
    public PlayerState state = PlayerState.STATE_NONE;
    public boolean stop = false;
    //1.0f-默认倍速 2.0f：2倍速  0.5f：0.5倍速
    public float speed = 1.0f;
    //当前播放时间点
    public long position = 0;
    public boolean autoStart = false;

    /**
     * fromState, forState and of(PlayerState) build identical commands.
     */
    public static PlayCommand fromState(PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.stop = false;
        return command;
    }

    public static PlayCommand forState(PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.stop = false;
        return command;
    }

    /**
     * Overloads differ only in which fields they set; for example of(url, STATE_CHANGE_SPEED,
     * 2.0f) leaves title and tag empty, position 0 and autoStart false.
     */
    public static PlayCommand of(String url, PlayerState state, float speed) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.speed = speed;
        command.state = state;
        command.stop = false;
        return command;
    }

    public static PlayCommand of(String url, PlayerState state, float speed, boolean autoStart) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.speed = speed;
        command.state = state;
        command.stop = false;
        command.autoStart = autoStart;
        return command;
    }

    public static PlayCommand of(String url, PlayerState state, long position, float speed, boolean autoStart) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.state = state;
        command.position = position;
        command.speed = speed;
        command.stop = false;
        command.autoStart = autoStart;
        return command;
    }

    public static PlayCommand of(PlayerState state, long position) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.position = position;
        command.stop = false;
        return command;
    }

    public static PlayCommand of(PlayerState state, float speed) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.speed = speed;
        command.stop = false;
        return command;
    }

    public static PlayCommand of(PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.stop = false;
        return command;
    }

    public static PlayCommand of(String url, String title, String tag, PlayerState state, boolean autoStart) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.title = title;
        command.tag = tag;
        command.state = state;
        command.stop = false;
        command.autoStart = autoStart;
        return command;
    }

    public static PlayCommand of(String url, PlayerState state, long position, float speed) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.state = state;
        command.position = position;
        command.speed = speed;
        command.stop = false;
        return command;
    }

    public static PlayCommand of(String url, String title, String tag, PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.title = title;
        command.tag = tag;
        command.state = state;
        command.stop = false;
        return command;
    }

    /**
     * ofStop(state) and forStop(state) produce the same command, differing from of(state) only in
     * stop being true.
     */
    public static PlayCommand ofStop(PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.stop = true;
        return command;
    }

    public static PlayCommand forStop(PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.state = state;
        command.stop = true;
        return command;
    }

    public static PlayCommand ofStop(String url, String title, String tag, PlayerState state) {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.title = title;
        command.tag = tag;
        command.state = state;
        command.stop = true;
        return command;
    }

    /**
     * Copies every field except autoStart, which stays at the default false in the copy.
     */
    public PlayCommand copy() {
        PlayCommand command = new PlayCommand();
        command.url = url;
        command.title = title;
        command.tag = tag;
        command.state = state;
        command.stop = stop;
        command.speed = speed;
        command.position = position;
        return command;
    }


    @Override
    public String toString() {
        String outcome = "";
        // A stop command renders the stop label whatever its state.
        if (stop) {
            outcome = "停止播放器(可能不需要执行)";
        } else {
            // Only the touch and seek pause and resume states get their own labels; every other
            // state, including STATE_USER_PLAY_PAUSE, falls to the start label. A null state makes
            // this switch throw NullPointerException.
            switch (state) {
                case STATE_USER_TOUCH_PAUSE:
                case STATE_USER_SEEK_PAUSE:
                    outcome = "暂停播放器";
                    break;
                case STATE_USER_TOUCH_RESUME:
                case STATE_USER_SEEK_RESUME:
                    outcome = "恢复播放器";
                    break;
                default:
                    outcome = "启动播放器";
                    break;
            }
        }
        // The bracketed part comes from PlayerState.toString, name and label joined by a colon.
        return outcome + " 【" + state.toString() + "】 " + url;
    }

}
