package com.pelrara.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the original menu's input bar events; the send button calls onEmojiInserted.
 */
public interface ChatInputCallback {
	
	/** 语音按钮被点击 */
	void onVoiceToggle();
	
	/** 表情输入按钮被点击 */
	void onEmojiToggle();
	
	/** 点击了  “发送”  按钮 */
	void onSendClick();
	
	/** 需要输入文字的地方被触摸时回调此方法 */
	boolean onTouchInput(View v, MotionEvent event);
	
	/** 表情文件被选定后回调此方法
	 * @param emoji
	 *		被选定的表情 */
	void onEmojiInserted(String emoji);
	
	/** 删除被点击后回调此方法 */
	void onBackspace();
	
}
