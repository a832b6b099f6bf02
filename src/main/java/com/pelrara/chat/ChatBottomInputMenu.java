/*
 * Bottom input area of the chat screen. It inflates one layout that holds a text bar, plus an
 * emoji panel and an extend panel inside a container, and it switches which of them is visible.
 * show() wires the text bar and emoji panel callbacks and refreshes the extend panel's items. When
 * the container is hidden, opening a panel first hides the soft keyboard and posts the actual
 * showing 50 ms later. When the container is already open, the toggles swap panels or close it.
 */
package com.pelrara.chat;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrara.R;

public class ChatBottomInputMenu extends LinearLayout {

  protected FrameLayout menuContainer;

  protected BaseChatInputOriginalMenu originalMenu;

  protected BaseEmojiChatIconInputMenu emojiMenu;

  protected ChatExtendMenu extendMenu;

  protected LayoutInflater inflater;

  protected Context context;

  /**
   * Bound to the looper of the thread that builds the view; it is used only for the delayed panel
   * showing.
   */
  private Handler handler = new Handler();

  TextSendListener listener;

  public ChatBottomInputMenu(final Context context) {
    super(context);
    init(context, null);
  }

  public ChatBottomInputMenu(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ChatBottomInputMenu(final Context context, final AttributeSet attrs, final int defStyle) {
    this(context, attrs);
  }

  private void init(final Context context, final AttributeSet attrs) {
    this.context = context;
    inflater = LayoutInflater.from(context);

    // Each id looked up below must exist in this layout with the cast type, or the cast fails at
    // construction.
    inflater.inflate(R.layout.ease_layout_input_menu, this);
    menuContainer = (FrameLayout) this.findViewById(R.id.menu_container);
    extendMenu = (ChatExtendMenu) this.findViewById(R.id.extend_menu);
    originalMenu = (BaseChatInputOriginalMenu) this.findViewById(R.id.text_menu);
    emojiMenu = (BaseEmojiChatIconInputMenu) this.findViewById(R.id.emoji_menu);
  }


  /**
   * 隐藏软键盘
   */
  private void hideKeyboard() {
    originalMenu.hideSoftKeyboard();
  }


  /**
   * Binds new callbacks on each call, so calling show again replaces the earlier callback objects.
   */
  public void show() {
    bindListeners();
    extendMenu.updateAdapter();
  }

  public void addExtendItem(final String text, final int drawableId, final int itemId,
      final OnExtendItemClickListener listener) {
    extendMenu.addItem(text, drawableId, itemId, listener);
  }

  protected void bindListeners() {
    originalMenu.setChatInputOriginalMenuListener(new BottomMenuCallbacks(this));
    emojiMenu.setEmojiconMenuListener(new InputMenuCallbacks(this));
  }

  protected void toggleExtendMenu() {
    // With the container closed, hides the keyboard and shows the panel after 50 ms. When it is
    // open and the emoji panel is showing, switches to the extend panel; otherwise it only closes
    // the container and leaves the inner panels' visibility as it was.
    if (menuContainer.getVisibility() == View.GONE) {
      hideKeyboard();
      handler.postDelayed(new ShowVoiceInputRunnable(this), 50);
    } else {
      if (emojiMenu.getVisibility() == View.VISIBLE) {
        emojiMenu.setVisibility(View.GONE);
        extendMenu.setVisibility(View.VISIBLE);
      } else {
        menuContainer.setVisibility(View.GONE);
      }
    }
  }

  protected void toggleEmojiMenu() {
    // With the container closed, hides the keyboard and shows the panel after 50 ms. When it is
    // open and the emoji panel is showing, closes both; otherwise it hides the extend panel and
    // shows the emoji panel.
    if (menuContainer.getVisibility() == View.GONE) {
      hideKeyboard();
      handler.postDelayed(new ShowTextInputRunnable(this), 50);
    } else {
      if (emojiMenu.getVisibility() == View.VISIBLE) {
        menuContainer.setVisibility(View.GONE);
        emojiMenu.setVisibility(View.GONE);
      } else {
        extendMenu.setVisibility(View.GONE);
        emojiMenu.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Sets both panels and the container to GONE and asks the text bar to hide its own menu.
   */
  public void hideAllMenus() {
    extendMenu.setVisibility(View.GONE);
    emojiMenu.setVisibility(View.GONE);
    menuContainer.setVisibility(View.GONE);
    originalMenu.hideMenu();
  }

  public void setChatBottomInputMenuListener(final TextSendListener listener) {
    this.listener = listener;
  }

  /**
   * Returns false after closing a container that was visible, and true when the container was not
   * visible and nothing changed.
   */
  public boolean dismissIfShown() {
    if (menuContainer.getVisibility() == View.VISIBLE) {
      hideAllMenus();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Only replaces the field; later bindListeners and toggle calls use the new panel, so its
   * listener is set only if this runs before show.
   */
  public void setCustomEmojiconMenu(final BaseEmojiChatIconInputMenu customEmojiconMenu) {
    emojiMenu = customEmojiconMenu;
  }

  public void setCustomOriginalMenu(final BaseChatInputOriginalMenu customOriginalMenu) {
    originalMenu = customOriginalMenu;
  }

}
