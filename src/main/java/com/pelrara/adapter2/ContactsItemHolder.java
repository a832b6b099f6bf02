/*
 * Binds one contact to a list row: the row shows a letter header or hides it according to a flag
 * on the data, loads the avatar from a locally cached file when one exists and otherwise from the
 * server, and shows the name and the formatted sex.
 */
package com.pelrara.adapter2;

import android.view.View;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseItemHolder;
import com.pelrara.bean.ContactsInfoBean;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ContactsItemHolder extends BaseItemHolder<ContactsInfoBean> {
	private TextView letterView;
	private CircleImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	@Override
	protected View createItemView() {
		View view = View.inflate(AppUtils.getContext(), R.layout.item_contacts, null);
		avatarView = (CircleImageView) view.findViewById(R.id.contacts_avatar);
		letterView = (TextView) view.findViewById(R.id.contacts_letter);
		nameView = (TextView) view.findViewById(R.id.contacts_name);
		sexView = (TextView) view.findViewById(R.id.contacts_sex);
		return view;
	}
	@Override
	protected void bindData(ContactsInfoBean data) {
		// Both branches set visibility, so the row is right whatever state it was in before; GONE
		// also removes the header's space.
		if(data.isHideLetter()) {
			// 隐藏字母提示
			letterView.setVisibility(View.GONE);
		}else {
			// 显示字母提示
			letterView.setVisibility(View.VISIBLE);
			letterView.setText(data.sortLetter);
		}
		// 头像
		String urlSuffix = DateUtils2.formatPicturePath(data.headPicture);
		String url = "http://203.0.113.10:8282/lotus/resource/" + urlSuffix;
		String cachePath = ImageCacheUtils.getCachedPath(url);
		if (cachePath != null) {
			ImageLoader.getInstance().displayImage("file://" + cachePath, avatarView);
		} else {
			ImageLoader.getInstance().displayImage(url, avatarView);
		}
		// 姓名
		nameView.setText(data.name);
		// 性别
		sexView.setText(DateUtils2.formatSex(data.sex));
	}
}
