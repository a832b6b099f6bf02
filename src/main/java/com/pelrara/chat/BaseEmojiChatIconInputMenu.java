/*
 * Plain LinearLayout base for an emoji panel that only stores a ChatInputListener.
 * ChatBottomInputMenu sets that listener in bindListeners, and subclasses read the protected
 * field, which is null until then.
 */
package com.pelrara.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseEmojiChatIconInputMenu extends LinearLayout {
  protected ChatInputListener listener;

  public BaseEmojiChatIconInputMenu(final Context context) {
    super(context);
  }

  public BaseEmojiChatIconInputMenu(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressLint("NewApi")
  public BaseEmojiChatIconInputMenu(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * 设置表情菜单监听
   */
  public void setEmojiconMenuListener(final ChatInputListener listener) {
    this.listener = listener;
  }
}
