/*
 * Feeds one page's drawable names to its grid. A recycled cell is reused when one is given, and
 * each name is resolved to a drawable id by name each time a cell is bound.
 */
package com.pelrara.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.pelrara.R;

import java.util.List;

class EmojiIconAdapter extends ArrayAdapter<String> {
	
	final EmojiChatIconInputMenu menu;
	
	public EmojiIconAdapter(EmojiChatIconInputMenu menu, Context context,
			int resource, List<String> objects) {
		super(context, resource, objects);
		this.menu = menu;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.item_emoji_gridview, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_item);
		
		String filename = getItem(position);
		// getIdentifier looks the name up among this app package's drawables and returns 0 when no
		// such drawable exists.
		imageView.setImageResource(getContext().getResources().getIdentifier(
				filename, "drawable", getContext().getPackageName()));
		return convertView;
	}
	
}
