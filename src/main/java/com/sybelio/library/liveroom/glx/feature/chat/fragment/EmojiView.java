/*
 * Shows a board of four quick-reaction emojis inflated from a layout, and turns a tap on an
 * emoji's image or on its row into a chat send. onClick maps the tapped view id to a code from 1
 * to 4. sendEmoji turns each code into a fixed bracketed token and posts it twice on the default
 * dispatcher: once as a message built by ChatIdManager and once as the raw token. Only the
 * two-argument constructor inflates the layout and registers the click listeners.
 */
package com.sybelio.library.liveroom.glx.feature.chat.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.chat.send.ChatIdManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class EmojiView extends RelativeLayout implements View.OnClickListener{

    private ImageView emoji1Image;
    private ImageView emoji2Image;
    private ImageView emoji666Image;
    private ImageView emojiOkImage;
    private LinearLayout emoji1Layout;
    private LinearLayout emoji2Layout;
    private LinearLayout emoji3Layout;
    private LinearLayout emoji4Layout;

    /**
     * Builds an empty layout: nothing is inflated and every view field stays null, so this
     * instance shows no emojis and receives no clicks.
     */
    public EmojiView(Context context) {
        super(context);
    }

    /**
     * Codes 1, 2, 3 and 4 send the tokens [1], [2], [OK] and [666]; any other code matches no case
     * and sends nothing.
     */
    public void sendEmoji(int i) {
        switch (i) {
            case 1:
                // The first message carries the chat message built from the token; the second,
                // under a different code, carries the bare token string.
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60000, ChatIdManager.getInstance().buildMsg("[1]"));
                // Casting to Object selects the sendMessage overload that takes an Object payload
                // for the token.
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        70007, (Object) "[1]");
                break;

            case 2:
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60000, ChatIdManager.getInstance().buildMsg("[2]"));
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        70007, (Object) "[2]");

                break;

            case 3:
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60000, ChatIdManager.getInstance().buildMsg("[OK]"));
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        70007, (Object) "[OK]");
                break;
            case 4:
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60000, ChatIdManager.getInstance().buildMsg("[666]"));
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        70007, (Object) "[666]");

                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_emoji_1 || view.getId() == R.id.ll_emoji1) {
            sendEmoji(1);
        } else if (view.getId() == R.id.iv_emoji_2 || view.getId() == R.id.ll_emoji2) {
            sendEmoji(2);
        } else if (view.getId() == R.id.iv_emoji_ok || view.getId() == R.id.ll_emoji3) {
            sendEmoji(3);
        } else if (view.getId() != R.id.iv_emoji_666) {
            if (view.getId() == R.id.ll_emoji4) {
                sendEmoji(4);
            }
        } else {
            sendEmoji(4);
        }
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.liveroom_glx_emoji_chat_board, this);
        emoji1Layout = (LinearLayout)findViewById(R.id.ll_emoji1);
        emoji2Layout = (LinearLayout)findViewById(R.id.ll_emoji2);
        emoji3Layout = (LinearLayout)findViewById(R.id.ll_emoji3);
        emoji4Layout = (LinearLayout)findViewById(R.id.ll_emoji4);
        emoji1Layout.setOnClickListener(this);
        emoji2Layout.setOnClickListener(this);
        emoji3Layout.setOnClickListener(this);
        emoji4Layout.setOnClickListener(this);
        emoji1Image = (ImageView)findViewById(R.id.iv_emoji_1);
        emoji2Image = (ImageView)findViewById(R.id.iv_emoji_2);
        emojiOkImage = (ImageView)findViewById(R.id.iv_emoji_ok);
        emoji666Image = (ImageView)findViewById(R.id.iv_emoji_666);
        emoji1Image.setOnClickListener(this);
        emoji2Image.setOnClickListener(this);
        emojiOkImage.setOnClickListener(this);
        emoji666Image.setOnClickListener(this);
    }
}
