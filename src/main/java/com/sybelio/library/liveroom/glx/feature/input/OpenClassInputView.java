/*
 * Chat input bar for an open-class live room that follows the soft keyboard. A KeyboardHeightPopup
 * reports height changes to onHeightChanged, which stores the height in the shared
 * LiveRoomState.sessionConfig and then shows or hides the input row raised by that height. Each
 * edit restyles the send button and broadcasts the draft through the default MessageDispatcher. A
 * send-button tap, the editor's send or Enter key, or onClick2 goes through sendMessage, which
 * throttles and length-checks the text, then dispatches a chat message and clears the field.
 * onIntValue picks the limit tier that sendMessage and the field's InputFilter share, while
 * release nulls the views so the screen handlers return early afterwards.
 */
package com.sybelio.library.liveroom.glx.feature.input;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.event.AnalyticsReporter;
import com.sybelio.library.liveroom.event.listener.ClickListener;
import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.event.listener.IntListener;
import com.sybelio.library.liveroom.event.listener.LayoutChangeListener;
import com.sybelio.library.liveroom.event.listener.LayoutLoadListener;
import com.sybelio.library.liveroom.event.listener.ScreenListener;
import com.sybelio.library.liveroom.event.listener.StartListener;
import com.sybelio.library.liveroom.event.listener.SwitchListener;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.timer.RoomDurationTimer;
import com.sybelio.library.liveroom.chat.send.ChatIdManager;
import com.sybelio.library.liveroom.entity.CourseActivityLayoutData;
import com.sybelio.library.liveroom.impl.view.ViewStyler;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.keyboard.KeyboardHeightListener;
import com.sybelio.library.liveroom.support.widget.keyboard.KeyboardHeightPopup;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

public class OpenClassInputView extends CourseRelativeLayout implements
		View.OnClickListener, TextView.OnEditorActionListener, SwitchListener, ScreenListener, ClickListener, LayoutLoadListener, KeyboardHeightListener, LayoutChangeListener, StartListener, IntListener {

	public RelativeLayout touchContainer;
	public RelativeLayout sendLayout;
	public EditText realInput;
	public TextView sendText;
	public TextView tipText;
	public RelativeLayout inputLayout;

	private View inputView;
	private KeyboardHeightPopup keyboardListener;

	private RoomDurationTimer cachedState;
	private TextView placeholderText;
	protected CourseActivityLayoutData layoutData;
	/**
	 * Holds the value last received by onIntValue. Above 300 selects the strict tier (150 chars,
	 * 3000 ms between sends); otherwise the tier is 500 chars and 1000 ms. It stays 0 until a
	 * value arrives, so the lenient tier applies by default.
	 */
	private int maxLength = 0;
	/**
	 * Wall-clock time of the last accepted send, in milliseconds. Starting at 0 lets the first
	 * send pass the interval check.
	 */
	private long lastSendTime = 0;

	public OpenClassInputView(Context context) {
		super(context);
	}

	public OpenClassInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OpenClassInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(21)
	public OpenClassInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void initViews(Context context) {
		super.initViews(context);
		layoutData = LiveRoomState.sessionConfig.COURSE_LAYOUT_DATA;
		inputView = LayoutInflater.from(context).inflate(R.layout.liveroom_glx_chat_input_view, this, true);
		inputLayout = findViewById(R.id.ll_real_input);
		realInput = findViewById(R.id.chat_real_input);
		sendLayout = findViewById(R.id.rl_real_send);
		touchContainer = findViewById(R.id.input_touch_container);
		touchContainer.setOnClickListener(this);
		sendText = findViewById(R.id.tv_real_send);
		final Activity activity = getActivity();
		// Keeps the send button in step with the field: empty text gives the disabled background,
		// grey text and setEnabled(false), so the button cannot be clicked; non-empty text
		// restores it.
		realInput.addTextChangedListener(new TextWatcher() {

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(final CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(final Editable s) {
						if (null == sendLayout || null == sendText) {
							return;
						}
						if (TextUtils.isEmpty(s.toString())) {
							ViewStyler.applyBackground(sendLayout, R.drawable.liveroom_glx_chat_send_disenable_bg);
							sendText.setTextColor(getResources().getColor(R.color.live_font_gray));
							sendLayout.setEnabled(false);
						} else {
							ViewStyler.applyBackground(sendLayout, R.drawable.liveroom_glx_chat_send_enable_bg);
							sendText.setTextColor(getResources().getColor(R.color.live_white));
							sendLayout.setEnabled(true);
						}
						// The styling above runs even for an invalid activity, but the draft is
						// broadcast only while the host activity is valid.
						if (SystemUtil.isActivityInviladate(activity)) {
							return;
						}
						// Sends the full current text under code 2002 after every edit, the same
						// code that onKeyboardHidden and onScreenOn use, so listeners get the
						// draft after both typing and keyboard changes.
						MessageDispatcher.getDefaultDispatch().sendMessage(
								2002, (Object) s
										.toString());
					}
				});
		realInput.setOnEditorActionListener(this);
		sendLayout.setOnClickListener(this);
		bind(new EventDispatcher(this));
		// The popup must exist before onSwitch below. onSwitch returns early while
		// keyboardListener is null and would then neither show the popup nor register this view
		// for height callbacks.
		keyboardListener = new KeyboardHeightPopup(activity);
		onSwitch(null);
	}

	/**
	 * Called from onHeightChanged after the shared keyboardHeight has been stored, so the bottom
	 * margin lifts the input row above the keyboard. For example, a reported height of 800 gives
	 * bottomMargin 800.
	 */
	public void onKeyboardShown() {
		touchContainer.setVisibility(View.VISIBLE);
		inputLayout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputLayout
				.getLayoutParams();
		params.bottomMargin = LiveRoomState.sessionConfig.keyboardHeight;
		inputLayout.setLayoutParams(params);
		MessageDispatcher.getDefaultDispatch().sendEmptyMessage(205);
	}

	/**
	 * Broadcasts the draft before hiding the row and the touch overlay, then sends 206 as the
	 * counterpart of the 205 sent in onKeyboardShown.
	 */
	public void onKeyboardHidden() {
		String content = realInput.getText().toString();
		MessageDispatcher
				.getDefaultDispatch().sendMessage(2002, (Object) content);
		touchContainer.setVisibility(View.INVISIBLE);
		inputLayout.setVisibility(View.INVISIBLE);
		MessageDispatcher.getDefaultDispatch().sendEmptyMessage(206);
	}

	/**
	 * Detaches the listeners and nulls the views and the popup. After this, onScreenShare,
	 * onScreenOn and onScreenOff find realInput null and return at once.
	 */
	@Override
	public void release() {
		super.release();
		if (null != touchContainer) {
			touchContainer.setOnClickListener(null);
			touchContainer = null;
		}
		if (null != realInput) {
			realInput.setOnEditorActionListener(null);
			realInput.removeTextChangedListener(null);
			realInput = null;
		}
		if (null != sendLayout) {
			sendLayout.setOnClickListener(null);
			sendLayout.setBackground(null);
			sendLayout = null;
		}
		if (null != keyboardListener) {
			keyboardListener.release();
			keyboardListener = null;
		}
		if (null != inputLayout) {
			inputLayout = null;
		}
	}

	/**
	 * A send-button click acts only when the field has text. A tap on touchContainer, which
	 * onKeyboardShown makes visible, dismisses input through onScreenOn.
	 */
	@Override
	public void onClick(View v) {
		if (SystemUtil.isActivityInviladate(getActivity())) {
			return;
		}
		if (v == sendLayout && !TextUtils.isEmpty(realInput.getText())) {
			sendMessage();
		}
		if (v == touchContainer) {
			onScreenOn();
		}
	}

	public boolean sendMessage() {
		// The trimmed text is both length-checked and sent, so leading and trailing spaces do not
		// count toward the cap.
		String sendContent = getText().trim();
		// Rate limit by tier. With maxLength 400, a send 2000 ms after the previous one is refused
		// with a toast, because 3000 ms are needed. With maxLength 0 the same send passes, because
		// only 1000 ms are needed.
		if (maxLength > 300) {
			if (System.currentTimeMillis() - lastSendTime < 3000) {
				YQZYToast.getCustomToast(R.string.liveroom_glx_send_fast).show();
				return false;
			}
		} else {
			if (System.currentTimeMillis() - lastSendTime < 1000) {
				YQZYToast.getCustomToast(R.string.liveroom_glx_send_fast).show();
				return false;
			}
		}
		// Length cap by tier, matching the filter set in onIntValue. For example, 160 trimmed
		// chars fail when maxLength is over 300 (cap 150) but pass otherwise (cap 500).
		if (maxLength > 300) {
			if (sendContent.length() > 150) {
				YQZYToast.getCustomToast(R.string.liveroom_glx_send_to_long).show();
				return false;
			}
		} else {
			if (sendContent.length() > 500) {
				YQZYToast.getCustomToast(R.string.liveroom_glx_send_to_long_500).show();
				return false;
			}
		}
		// The timestamp moves only after both checks pass, so a refused attempt does not restart
		// the waiting period.
		lastSendTime = System.currentTimeMillis();

		// ChatIdManager builds the outgoing chat message from the text. onScreenShare then clears
		// the field and hides the keyboard.
		MessageDispatcher.getDefaultDispatch().sendMessage(60000, ChatIdManager
				.getInstance().buildMsg(sendContent));
		onScreenShare();
		return true;
	}

	/**
	 * The second parameter is the IME action id: 4 is EditorInfo.IME_ACTION_SEND. A key event with
	 * action 0 (ACTION_DOWN) and key code 66 (KEYCODE_ENTER) is handled the same way. Returning
	 * true consumes the action even when the text is empty and only a toast is shown.
	 */
	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		if (keyCode == 4 || (null != event && event.getAction() == 0 && event.getKeyCode() == 66)) {
			if (Utils.isStringEmpty(v.getText().toString())) {
				YQZYToast.getCustomToast(getContext().getString(R.string.liveroom_glx_send_empty)).show();
			} else {
				if (sendMessage()) {
					AnalyticsReporter.reportEventWithArgs("", "", new String[]{});
				}
			}
			return true;
		}
		return false;
	}

	public void setText(String sendText) {
		realInput.setText("");
	}

	public String getText() {
		return realInput.getText().toString();
	}

	/**
	 * Shows the keyboard-height popup and registers this view for its callbacks. The layout data
	 * argument is not read, which lets initViews pass null.
	 */
	@Override
	public void onSwitch(CourseActivityLayoutData layoutData) {
		if (null == keyboardListener) {
			return;
		}
		keyboardListener.show();
		keyboardListener.setKeyboardListener(this);
	}

	/**
	 * Clears the draft first, then runs onScreenOn, so the broadcast that follows carries empty
	 * text.
	 */
	@Override
	public void onScreenShare() {
		if (null == realInput) {
			return;
		}
		realInput.setText("");
		onScreenOn();
	}

	/**
	 * Dismisses input. If the input method is active for realInput, it drops focus and hides the
	 * soft keyboard. Otherwise it hides the overlay and the row itself when the overlay is still
	 * visible. Both paths end by broadcasting the current draft.
	 */
	@Override
	public void onScreenOn() {
		if (null == realInput) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) realInput.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (null != imm && imm.isActive(realInput)) {
			realInput.clearFocus();
			imm.hideSoftInputFromWindow(realInput.getApplicationWindowToken(), 0);
		} else {
			if (null != touchContainer && touchContainer.getVisibility() == View.VISIBLE) {
				touchContainer.setVisibility(View.INVISIBLE);
				if (null != inputLayout) {
					inputLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
		MessageDispatcher.getDefaultDispatch().sendMessage(2002, (Object) getText());
	}

	/**
	 * Opens input for the field: it makes realInput focusable, focuses it and moves the cursor to
	 * the end of the text. The soft-input toggle is then skipped only when the activity is
	 * invalid.
	 */
	@Override
	public void onScreenOff() {
		Activity activity = getActivity();
		if (null == realInput) {
			return;
		}
		realInput.setFocusable(true);
		realInput.setFocusableInTouchMode(true);
		realInput.requestFocus();

		realInput.setSelection(realInput.getText().toString().length());
		if (SystemUtil.isActivityInviladate(activity)) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getWindow().getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick2() {
		sendMessage();
	}

	/**
	 * Re-registers this view as the popup's height listener, undoing the detach done in
	 * onLayoutLoaded.
	 */
	@Override
	public void onLayoutChanged(CourseActivityLayoutData layoutData) {
		if (null != keyboardListener) {
			keyboardListener.setKeyboardListener(this);
		}
	}

	/**
	 * Stops height callbacks from reaching this view, then clears and dismisses any draft through
	 * onScreenShare.
	 */
	@Override
	public void onLayoutLoaded(CourseActivityLayoutData layoutData) {
		if (null != keyboardListener) {
			keyboardListener.setKeyboardListener(null);
		}
		onScreenShare();
	}

	@Override
	public void onCourseStart(CourseActivityLayoutData layoutData) {
		int showKeyboardHeight = LiveRoomState.sessionConfig.keyboardHeight;
	}

	/**
	 * The height must be stored before onKeyboardShown reads it for the margin. Swapping the two
	 * steps would place the row using the previous height.
	 */
	@Override
	public void onHeightChanged(boolean isShown, int keyboardHeight) {
		LiveLog.d("onKeyboardHeightChanged in keyboardHeight: " + keyboardHeight);
		LiveRoomState.sessionConfig.keyboardHeight = keyboardHeight;
		if (isShown) {
			onKeyboardShown();
		} else {
			onKeyboardHidden();
		}
	}

	/**
	 * Sets the tier used by sendMessage and enforces its cap while typing: a value of 301 or more
	 * limits the field to 150 characters, and 300 or less limits it to 500.
	 */
	@Override
	public void onIntValue(int value) {
		maxLength = value;
		if (maxLength > 300) {
			realInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
		} else {
			realInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		}
	}
}
