/*
 * Search result row holder that shows a user's nickname and a circular avatar. The avatar path
 * goes through DateUtils2.toResourcePath and is appended to the server resource prefix.
 * ImageLoader then shows a locally cached copy when getCachedPath finds one, and the remote URL
 * otherwise.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.ExpandableItemHolder;
import com.pelrara.net.GetUserInfoBySearchStateBean.SearchUserInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 搜索用户界面的viewHolder
 *
 */
public class SearchUserHolder extends ExpandableItemHolder<SearchUserInfoBean> {

	private CircleImageView avatarView;
	private TextView nameText;
	
	@Override
	protected View createItemView() {
		View convertView=View.inflate(AppUtils.getContext(),
				R.layout.search_user_list_item, null);
		avatarView=(CircleImageView) convertView.findViewById(R.id.imageView);
		nameText=(TextView) convertView.findViewById(R.id.nickname);
		return convertView;
	}

	@Override
	protected void bindData(SearchUserInfoBean item) {
		String originalPath = "http://203.0.113.10:8282/lotus/resource/" + DateUtils2.toResourcePath(item.headPicture);
		String filePath=ImageCacheUtils.getCachedPath(originalPath);
		if (filePath==null) {
			ImageLoader.getInstance().displayImage(originalPath, avatarView);
		} else {
			ImageLoader.getInstance().displayImage("file://"+filePath, avatarView);
		}
		
		nameText.setText(item.name);
	}


	
}
