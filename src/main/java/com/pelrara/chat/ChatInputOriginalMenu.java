/*
 * Chat input bar that switches between a text row and a press-to-talk button. Each constructor
 * inflates chat_menu_original and looks up its views in init before bindListeners wires them,
 * because the listeners need those views. One onClick handles every button: it flips voiceMode and
 * forwards presses to the inherited menuListener when one is set. A text watcher and a touch
 * listener, both built with this menu, handle typing and holding the speak button.
 */
package com.pelrara.chat;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrara.R;
import com.pelrara.utils.KeyboardUtils;

public class ChatInputOriginalMenu extends BaseChatInputOriginalMenu implements View.OnClickListener{
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 语音视图
	 */
	protected VoiceRecorderView voiceRecorderView;
	/**
	 * 为true时显示文字输入模式，为false时显示语音输入模式
	 */
	private boolean voiceMode = true;
	/**
	 * 模式容器
	 */
	private RelativeLayout modeContainer;
	/**
	 * 语音模式按钮
	 */
	private ImageView modeToggleButton;
	/**
	 * 输入框
	 */
	EditText inputField;
	/**
	 * 按住说话按钮
	 */
	private Button pressSpeakButton;
	/**
	 * 抽屉
	 */
	ImageView moreButton;
	/**
	 * 添加表情的按钮
	 */
	private ImageView emojiButton;
	/**
	 * 发送按钮
	 */
	Button sendButton;
	/**
	 * 输入框输入变化观察
	 */
	private TextWatcher textWatcher = new InputTextWatcher(this);

	/**
	 * This path gives init no attributes, but init does not read them, so every constructor builds
	 * the same bar.
	 */
	public ChatInputOriginalMenu(Context context) {
		super(context);
		init(context, null);
		bindListeners();
	}

	public ChatInputOriginalMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatInputOriginalMenu(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
		bindListeners();
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.chat_menu_original, this);
		modeContainer = (RelativeLayout) findViewById(R.id.mode_container);
		modeToggleButton = (ImageView) findViewById(R.id.mode_toggle_button);
		inputField = (EditText) findViewById(R.id.input_text_field);
		pressSpeakButton = (Button) findViewById(R.id.btn_press_to_speak);
		sendButton = (Button) findViewById(R.id.send_button);
		emojiButton = (ImageView) findViewById(R.id.emoji_button);
		moreButton = (ImageView) findViewById(R.id.more_button);
	}

	/**
	 * 为视图绑定监听器
	 */
	private void bindListeners() {
		modeToggleButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputField.setOnClickListener(this);

		// Focus and the text watcher are set up once here; showTextMode only asks for focus again.
		inputField.requestFocus();
		inputField.addTextChangedListener(textWatcher);
		pressSpeakButton.setOnTouchListener(new InputTouchListener(this));
	}

	/**
	 * 语音模式
	 */
	private void showVoiceMode() {
		// The keyboard is hidden first so it does not stay up over the press-to-talk button.
		hideSoftKeyboard();
		modeToggleButton.setImageResource(R.drawable.chatting_setmode_msg_btn);
		modeContainer.setVisibility(View.GONE);
		pressSpeakButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		// In voice mode the more button shows whatever the field holds, since the send button is
		// hidden.
		moreButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 文本模式显示键盘
	 */
	private void showTextMode() {
		modeToggleButton.setImageResource(R.drawable.ease_chatting_setmode_voice_btn);
		modeContainer.setVisibility(View.VISIBLE);
		inputField.requestFocus();
		pressSpeakButton.setVisibility(View.GONE);
		// As InputTextWatcher does: text that isn't blank swaps the more button for the send button.
		boolean empty = TextUtils.isEmpty(inputField.getText().toString().trim());
		sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		moreButton.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	/**
	 * 删除输入框中的一个字符
	 */
	@Override
	public void showMenu() {
		if (!TextUtils.isEmpty(inputField.getText())) {// 如果输入框还有字即删除字
			// Only a key-down DEL event is built (action 0), flagged as coming from the soft
			// keyboard, and the field handles it as one backspace at the cursor.
			KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0,
					0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			inputField.dispatchKeyEvent(event);
		}
	}

	/**
	 * 在输入框末尾追加文本
	 */
	@Override
	public void sendText(CharSequence charSequence) {
		// Text is appended at the end, not at the cursor, and the text watcher sees it like typed
		// input.
		inputField.append(charSequence);
	}

	/**
	 * 隐藏菜单(无)
	 */
	@Override
	public void hideMenu() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mode_toggle_button:
			// voiceMode starts true, so the first tap switches to voice mode; switching back shows
			// the keyboard before the text row is restored.
			voiceMode = !voiceMode;
			if (voiceMode) {
				KeyboardUtils.showKeyboard(inputField);
				showTextMode();
			} else {
				showVoiceMode();
			}
			if(menuListener != null) {
				menuListener.onBackspace();
			}
			break;
		case R.id.input_text_field:
			if(menuListener != null) {
				menuListener.onEmojiToggle();
			}
			break;
		case R.id.emoji_button:
			if(menuListener != null) {
				menuListener.onVoiceToggle();
			}
			break;
		case R.id.more_button:
			if(menuListener != null) {
				menuListener.onSendClick();
			}
			break;
		case R.id.send_button:
			if(menuListener != null) {
				// The field is cleared before the listener runs, so the watcher sees it empty
				// first, and the listener gets the trimmed text; with no listener the field keeps
				// its text.
				String content = inputField.getText().toString().trim();
				inputField.setText("");
				menuListener.onEmojiInserted(content);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置语音视图
	 */
	public void setPressSpeakRecorderView(VoiceRecorderView voiceRecorderView) {
		this.voiceRecorderView = voiceRecorderView;
	}
}
