/*
 * Base for the chat text input bar. Subclasses supply showMenu, hideMenu and sendText. This class
 * keeps the host Activity, the input method service and the callback that the parent menu sets.
 * Construction casts the given Context to Activity, so the view must be created with an Activity
 * context.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public abstract class BaseChatInputOriginalMenu extends RelativeLayout {

  protected Activity activity;

  protected ChatInputCallback menuListener;

  protected InputMethodManager inputMethodManager;

  public BaseChatInputOriginalMenu(final Context context) {
    this(context, null);
    initMenu(context);
  }

  public BaseChatInputOriginalMenu(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseChatInputOriginalMenu(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initMenu(context);
  }

  private void initMenu(final Context context) {
    // Throws ClassCastException for any Context that is not an Activity, for example an
    // application context.
    activity = (Activity) context;
    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public abstract void showMenu();

  public abstract void sendText(CharSequence charSequence);

  /**
   * 隐藏软键盘
   */
  public void hideSoftKeyboard() {
    // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. Otherwise it
    // hides the keyboard only if some view holds focus, because the window token is taken from
    // that focused view.
    if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (activity.getCurrentFocus() != null) {
        inputMethodManager.hideSoftInputFromWindow(
            activity.getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  public abstract void hideMenu();

  /**
   * ChatBottomInputMenu.bindListeners sets this; menuListener stays null until then.
   */
  public void setChatInputOriginalMenuListener(final ChatInputCallback listener) {
    menuListener = listener;
  }


}
