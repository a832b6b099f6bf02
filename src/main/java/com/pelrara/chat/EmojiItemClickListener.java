package com.pelrara.chat;

import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

import com.pelrara.utils.EmojiTransformUtils;

import java.lang.reflect.Field;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	
	final EmojiChatIconInputMenu menu;
	private final EmojiIconAdapter adapter;
	
	EmojiItemClickListener(EmojiChatIconInputMenu menu, EmojiIconAdapter adapter) {
		this.menu = menu;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		String emojiName = adapter.getItem(position);
		// Without a listener, clicks do nothing.
		if (menu.listener != null) {
			// The delete key calls onExtendClick. Any other name is looked up as a public static
			// String field of EmojiTransformUtils and inserted as a span; a missing field is
			// caught and the click ignored.
			if (emojiName != "ic_del_normal") {
				try {
					Field field = Class.forName("com.pelrara.utils.EmojiTransformUtils")
							.getField(emojiName);
					
					String resource = (String) field.get(null);
					Spannable wordToSpan = EmojiTransformUtils.getEmojiText(
							menu.context, resource);
					menu.listener.onTextInput(wordToSpan);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
				menu.listener.onExtendClick();
			}
		}
	}
	
}
