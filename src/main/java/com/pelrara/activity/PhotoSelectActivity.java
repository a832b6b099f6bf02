/*
 * Single-photo picker: the user browses all photos or one album, then either returns the chosen
 * path to the caller (chat mode) or goes on to CropSelectPhotoActivity. initViews reads the chat
 * flag and asks DataLoader for the photo list and album list, which come back through two
 * listeners built with this activity. A tap is routed by whether the album panel is visible.
 * isAllAlbum, set when an album is picked, tells handlePhotoClick whether position 0 is the camera
 * entry, and camera results in onActivityResult also lead to cropping.
 */
package com.pelrara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.ListItemAdapter;
import com.pelrara.adapter.PhotoLinearAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.AlbumBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.cache.DataLoader;
import com.pelrara.utils.AnimationHelper;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageLoaderUtils;
import com.pelrara.utils.NavigationUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	GridView photoGrid;
	PhotoLinearAdapter photoAdapter;

	private RelativeLayout albumPopupLayout;
	private ListView albumList;
	ListItemAdapter albumAdapter;

	private DataLoader mediaLoader;

	//是否所有照片
	private boolean isAllAlbum = true;

	private TextView albumNameView;
	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;

	//发送聊天图片
	private boolean chatMode;

	/**
	 * The loader reports albums and photo lists through these two objects, each constructed with
	 * this activity.
	 */
	private PhotoFolderListCallback mediaListener = new PhotoFolderSelectCallback(this);
	private PhotoInfoListCallback albumListener = new PhotoListSelectCallback(this);

	/**
	 * In chat mode every position is a photo, including 0, and its path goes back in the launching
	 * intent. Otherwise, position 0 in the all-photos view starts the camera; for example,
	 * position 3 opens the crop screen for item 3.
	 */
	private void handlePhotoClick(AdapterView<?> parent, int position) {
		PhotoInfoBean bean = (PhotoInfoBean) parent.getItemAtPosition(position);
		if (chatMode) {
			// 设置data值，回传给上一个页面
			Intent data = getIntent();
			data.putExtra("select_path", bean.getOriginalPath());
			PhotoSelectActivity.this.setResult(RESULT_OK, data);
			PhotoSelectActivity.this.finish();
		} else {
			// 所有照片时第一项为拍照按钮
			if (isAllAlbum && position == 0) {
				NavigationUtils.startCamera(this);
			} else {
				// 进入裁剪界面
				Bundle bundle = new Bundle();
				bundle.putString("select_path", bean.getOriginalPath());
				NavigationUtils.openActivityWithBundle(this, CropSelectPhotoActivity.class, bundle);
			}
		}
	}

	/**
	 * Besides marking the chosen album, this sets isAllAlbum together with the list it loads, so
	 * handlePhotoClick reads position 0 correctly.
	 */
	private void onAlbumSelected(AdapterView<?> parent, int position) {
		AlbumBean bean = (AlbumBean) parent.getItemAtPosition(position);
		for (int i = 0; i < parent.getCount(); i++) {
			AlbumBean albumBean = (AlbumBean) parent.getItemAtPosition(i);
			if (i == position) {
				albumBean.setSelected(true);
			} else {
				albumBean.setSelected(false);
			}
		}
		//刷新文件夹列表适配器
		albumAdapter.notifyDataSetChanged();
		hideAlbumList();
		// 照片列表加载所选相册照片
		String albumName = bean.getName();
		albumNameView.setText(albumName);
		if ("所有图片".equals(albumName)) {
			isAllAlbum = true;
			// The loader choice matches initViews, so switching back to all photos gives the same
			// list as at start.
			if (chatMode) {
				mediaLoader.loadRecentPhotos(albumListener);
			} else {
				mediaLoader.loadPhotos(albumListener);
			}
		} else {
			isAllAlbum = false;
			mediaLoader.loadBucketPhotos(albumName, albumListener);
		}
	}

	private void toggleAlbumList() {
		if (albumPopupLayout.getVisibility() == View.GONE) {
			showAlbumList();
		} else {
			hideAlbumList();
		}
	}

	private void showAlbumList() {
		//显示文件夹列表
		albumPopupLayout.setVisibility(View.VISIBLE);
		AnimationHelper openAnimation = new AnimationHelper(AppUtils.getContext(), R.anim.popups_exhibit).setLinearInterpolator();
		openAnimation.startAnimation(albumPopupLayout);
	}

	/**
	 * The close animation starts on the layout just before it is set to GONE.
	 */
	private void hideAlbumList() {
		//隐藏文件夹列表
		AnimationHelper closeAnimation = new AnimationHelper(AppUtils.getContext(), R.anim.popups_conceal).setLinearInterpolator();
		closeAnimation.startAnimation(albumPopupLayout);
		albumPopupLayout.setVisibility(View.GONE);
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_photo_select);
		contentView = findViewById(R.id.layout_root_content);
		backButton = (ImageView) findViewById(R.id.public_top_left_image);
		rightIcon = (ImageView) findViewById(R.id.public_top_right_image);
		titleView = (TextView) findViewById(R.id.public_top_center_text);
		photoGrid = (GridView) findViewById(R.id.photo_select_grid);
		albumList = (ListView) findViewById(R.id.album_items_list);
		albumNameView = (TextView) findViewById(R.id.multi_photo_select_album_name_view);
		albumPopupLayout = (RelativeLayout) findViewById(R.id.album_items_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("选择照片");
		chatMode = getIntent().getBooleanExtra("chat_photo_select_flag", false);
		ImageLoaderUtils.initImageLoader(this);
		mediaLoader = new DataLoader();
		ArrayList<PhotoInfoBean> allPhotos = new ArrayList<PhotoInfoBean>();
		photoAdapter = new PhotoLinearAdapter(allPhotos, AppUtils.getScreenWidth(this));
		// 设置相册列表
		ArrayList<AlbumBean> albums = new ArrayList<AlbumBean>();
		albumAdapter = new ListItemAdapter(albums);
		photoGrid.setAdapter(photoAdapter);
		albumList.setAdapter(albumAdapter);
		// Chat mode loads recent photos and other modes use loadPhotos, the same choice
		// onAlbumSelected makes.
		if (chatMode) {
			mediaLoader.loadRecentPhotos(albumListener);
		} else {
			mediaLoader.loadPhotos(albumListener);
		}
		mediaLoader.loadAlbums(mediaListener);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		albumNameView.setOnClickListener(this);
		photoGrid.setOnItemClickListener(this);
		albumList.setOnItemClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照后回调
		if (requestCode == 10001) {
			switch (resultCode) {
			case RESULT_OK:
				// Only an existing NavigationUtils.photoFile is handled. It is announced to the
				// media scanner and then cropped, the same as a gallery pick.
				if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
					// 准备path
					String path = NavigationUtils.photoFile.getAbsolutePath();
					//通知相册更新，这样可以在相册里看到图片
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri localUri = Uri.fromFile(new File(path));
					intent.setData(localUri);
					sendBroadcast(intent);
					// 拍照完成后进入裁剪界面
					Bundle bundle = new Bundle();
					bundle.putString("select_path", path);
					NavigationUtils.openActivityWithBundle(this, CropSelectPhotoActivity.class, bundle);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.public_top_left_image:
			finish();
			break;
		case R.id.multi_photo_select_album_name_view:
			// 点击切换相册
			toggleAlbumList();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid and the album list share this handler, and the choice here depends only on
		// whether the album panel is visible, not on which view was tapped.
		if (albumPopupLayout.getVisibility() == View.VISIBLE) {
			// 显示文件夹列表时，点击选择相册
			onAlbumSelected(parent, position);
		} else {
			handlePhotoClick(parent, position);
		}
	}
}
