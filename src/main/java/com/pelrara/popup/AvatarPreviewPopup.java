/*
 * Full-screen popup that shows one image and closes when its root view is tapped. The constructor
 * inflates the layout, configures the window and loads the image, then registers the popup as the
 * root's click listener. An empty URL shows a default drawable. Otherwise a locally cached copy,
 * looked up through ImageCacheUtils, is preferred over loading the URL.
 */
package com.pelrara.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelrara.R;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 图片预览弹窗，点击任意处关闭
 * 
 */
public class AvatarPreviewPopup extends PopupWindow implements OnClickListener {

	private View rootView;

	private ImageView imageView;

	private String imageUrl;

	/**
	 * Order matters: createView sets rootView and imageView, which setup and bindClick then use.
	 */
	public AvatarPreviewPopup(Context context, String imageUrl) {
		super(context);
		this.imageUrl = imageUrl;
		createView();
		setup();
		bindClick();
	}

	private void bindClick() {
		rootView.setOnClickListener(this);

	}

	/**
	 * Inflates with the application context from AppUtils, not the context passed to the
	 * constructor, and returns the same root it stores in rootView.
	 */
	protected View createView() {
		rootView = View.inflate(AppUtils.getContext(),
				R.layout.activity_dialog_image_preview_popup_2, null);
		imageView = (ImageView) rootView.findViewById(R.id.iv_image);
		return rootView;
	}

	protected void setup() {
		setContentView(rootView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimationFade);
		// PopupWindow needs a non-null background for back-key and outside-touch handling on older
		// platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		// TextUtils.isEmpty treats both null and a zero-length URL as empty.
		if (TextUtils.isEmpty(imageUrl)) {
			imageView.setImageResource(R.drawable.default_qr_code);
		} else {// 不为空，有本地文件时优先显示本地文件
			String path = ImageCacheUtils.getLocalPath(imageUrl);
			if (path != null) {
				ImageLoader.getInstance().displayImage("file://" + path,
						imageView);
			} else {
				ImageLoader.getInstance().displayImage(imageUrl,
						imageView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
