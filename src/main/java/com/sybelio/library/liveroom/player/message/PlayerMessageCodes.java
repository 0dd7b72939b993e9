package com.sybelio.library.liveroom.player.message;

/**
 * The type Player message codes.
 */
public class PlayerMessageCodes {

	/**
	 * The constant MSG_FIRST_SCREEN.
	 */
	public static final int MSG_FIRST_SCREEN = 101;
	/**
	 * The constant MSG_BUFFER_LOADING.
	 */
	public static final int MSG_BUFFER_LOADING = 102;
	/**
	 * The constant MSG_PLAY_ERROR.
	 */
	public static final int MSG_PLAY_ERROR = 103;
	/**
	 * The constant MSG_PLAY_ERROR_INFO.
	 */
	public static final int MSG_PLAY_ERROR_INFO = 104;
	/**
	 * The constant MSG_PLAY_ERROR_IMMEDIATE.
	 */
	public static final int MSG_PLAY_ERROR_IMMEDIATE = 105;
	/**
	 * The constant MSG_PREVIEW_RESET.
	 */
	public static final int MSG_PREVIEW_RESET = 106;
	/**
	 * The constant MSG_PLAYING_CHECK.
	 */
	public static final int MSG_PLAYING_CHECK = 122;

	/**
	 * The constant TIMEOUT_SHORT.
	 */
	public static final int TIMEOUT_SHORT = 3000;
	/**
	 * The constant TIMEOUT_MEDIUM.
	 */
	public static final int TIMEOUT_MEDIUM = 10000;
	/**
	 * The constant TIMEOUT_LONG.
	 */
	public static final int TIMEOUT_LONG = 30000;


	@Deprecated
	public static final int LEGACY_CODE_A = 1001;
	@Deprecated
	public static final int LEGACY_CODE_B = 1002;
}
