/*
 * Lets the user pick several photos from the device, album by album, and return them to the
 * caller. initViews reads three mode flags and, in any of those modes, seeds selectedPhotos from
 * the intent; the DataLoader then fills the photo grid and album list through listener objects
 * built with this activity. Tapping a photo opens a PhotoPreviewPopup over allPhotos and
 * selectedPhotos. updateSelectionViews keeps the preview button, the done button and the static
 * selectedCount in step with the selection, and the done button hands selectedPhotos back as the
 * result.
 */
package com.pelrara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.ListItemAdapter;
import com.pelrara.adapter.PhotoGridAdapter;
import com.pelrara.adapter2.PhotoCheckCallback;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.AlbumBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.cache.DataLoader;
import com.pelrara.popup.PhotoPreviewPopup;
import com.pelrara.popup.SelectionCallback;
import com.pelrara.utils.AnimationHelper;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ImageLoaderUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class MultiPhotoSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	GridView photoGrid;
	/**
	 * This adapter is given allPhotos, the screen width, selectListener, and a flag that is true
	 * in auth or logistics-receipt mode.
	 */
	PhotoGridAdapter photoAdapter;

	private RelativeLayout albumPopupLayout;
	private ListView albumList;
	ListItemAdapter albumAdapter;
	private TextView previewView;
	private Button confirmButton;

	private DataLoader mediaLoader;

	PhotoPreviewPopup folderPopup;
	private TextView albumNameView;
	private ImageView backButton;
	private ImageView rightIcon;
	private TextView titleView;

	/**
	 * In any of the three modes this is the caller's list taken from the intent; otherwise it
	 * starts as a new empty list.
	 */
	ArrayList<PhotoInfoBean> selectedPhotos;
	/**
	 * This list backs the grid adapter and is also handed to each preview popup.
	 */
	ArrayList<PhotoInfoBean> allPhotos;
	ArrayList<PhotoInfoBean> pendingPhotos;

	boolean showCamera = true;

	private boolean authMode;
	private boolean buyerReleaseMode;
	private boolean logisticsReceiptMode;

	/**
	 * Each of these listener fields is built with this activity as its constructor argument.
	 */
	private PhotoCheckCallback selectListener = new PhotoCheckListener(this);

	private PhotoFolderListCallback mediaListener = new PhotoFolderCallback(this);

	private PhotoInfoListCallback albumListener = new PhotoListLoadCallback(this);

	private View.OnClickListener popupClickListener = new MultiPhotoClickListener(this);

	private SelectionCallback popupCallback = new MultiPhotoCheckListener(this);
	
	private void showFolderPopup(AdapterView<?> parent, int position) {
		// A new popup is built on each grid tap and opened at the tapped position over all photos,
		// anchored at the bottom of the window.
		folderPopup = new PhotoPreviewPopup(MultiPhotoSelectActivity.this, popupClickListener, allPhotos, selectedPhotos, true, position);
		folderPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Only the tapped album is left marked selected. The adapter refresh redraws the markers
	 * before the panel closes.
	 */
	private void onAlbumSelected(AdapterView<?> parent, int position) {
		AlbumBean bean = (AlbumBean) parent.getItemAtPosition(position);
		// 所选相册置为选中，其它相册置为未选中
		for (int i = 0; i < parent.getCount(); i++) {
			AlbumBean albumBean = (AlbumBean) parent.getItemAtPosition(i);
			if (i == position) {
				albumBean.setSelected(true);
			} else {
				albumBean.setSelected(false);
			}
		}
		albumAdapter.notifyDataSetChanged();
		hideAlbumList();
		// 照片列表加载所选相册照片
		String albumName = bean.getName();
		albumNameView.setText(albumName);
		// The all-photos entry is recognized by its display name and loads recent photos; any
		// other name is passed to the loader as a bucket name.
		if ("所有图片".equals(albumName)) {
			mediaLoader.loadRecentPhotos(albumListener);
		} else {
			mediaLoader.loadBucketPhotos(albumName, albumListener);
		}
	}

	/**
	 * Linear search by original path that returns -1 when nothing matches; for example, a path
	 * equal to the third entry's gives 2. path must not be null, because equals is called on it.
	 */
	int indexOfPath(ArrayList<PhotoInfoBean> photoBeans, String path) {
		for (int i = 0; i < photoBeans.size(); i++) {
			String imgPath = photoBeans.get(i).getOriginalPath();
			if (path.equals(imgPath)) {
				return i;
			}
		}
		return -1;
	}

	// 记住已经选择图片的数量
	static int selectedCount = 0;

	/**
	 * 获取已选择图片的数量
	 */
	public static int getSelectedCount() {
		// The count is static, so it is shared by every instance. updateSelectionViews sets it
		// when the selection is non-empty, and finish resets it to 0.
		return selectedCount;
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_multi_photo_select);
		contentView = findViewById(R.id.layout_root_content);
		confirmButton = (Button) findViewById(R.id.public_top_right_text_button);
		backButton = (ImageView) findViewById(R.id.public_top_left_image);
		rightIcon = (ImageView) findViewById(R.id.public_top_right_image);
		titleView = (TextView) findViewById(R.id.public_top_center_text);
		photoGrid = (GridView) findViewById(R.id.photo_select_grid);
		albumList = (ListView) findViewById(R.id.album_items_list);
		previewView = (TextView) findViewById(R.id.multi_photo_select_preview_button);
		albumNameView = (TextView) findViewById(R.id.multi_photo_select_album_name_view);
		albumPopupLayout = (RelativeLayout) findViewById(R.id.album_items_layout);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("完成");
		rightIcon.setVisibility(View.GONE);
		titleView.setText("选择照片");
		Bundle bundle = getIntent().getExtras();
		authMode = bundle.getBoolean("authentication_multi_photo_select_flag", false);
		buyerReleaseMode = bundle.getBoolean("buyer_release_need_goods_flag", false);
		logisticsReceiptMode = bundle.getBoolean("logistics_receipt_flag", false);
		// In the three modes the intent must carry the list under "album_select_bundle", because
		// updateSelectionViews calls isEmpty on it right away.
		selectedPhotos = (ArrayList<PhotoInfoBean>) ((authMode || buyerReleaseMode || logisticsReceiptMode) ? bundle.getSerializable("album_select_bundle") : new ArrayList<PhotoInfoBean>());
		// This runs before loading starts, so the buttons show a preselected count at once.
		updateSelectionViews();
		ImageLoaderUtils.initImageLoader(this);
		mediaLoader = new DataLoader();
		allPhotos = new ArrayList<PhotoInfoBean>();
		photoAdapter = new PhotoGridAdapter(allPhotos, AppUtils.getScreenWidth(this), selectListener, authMode || logisticsReceiptMode);
		// 设置相册列表
		ArrayList<AlbumBean> albums = new ArrayList<AlbumBean>();
		albumAdapter = new ListItemAdapter(albums);
		photoGrid.setAdapter(photoAdapter);
		albumList.setAdapter(albumAdapter);
		// Recent photos and the album list are both requested here, and their results come back
		// through albumListener and mediaListener.
		mediaLoader.loadRecentPhotos(albumListener);
		mediaLoader.loadAlbums(mediaListener);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		albumNameView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		previewView.setOnClickListener(this);
		photoGrid.setOnItemClickListener(this);
		albumList.setOnItemClickListener(this);
	}

	@Override
	public void finish() {
		// The static count is cleared on every finish, so the next launch does not start with the
		// old count.
		selectedCount = 0;
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照后回调
		if (requestCode == 10001) {
			switch (resultCode) {
			case RESULT_OK:
				// Nothing happens unless NavigationUtils.photoFile exists. The scan broadcast lets
				// the new file appear in the media library before the crop screen opens.
				if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
					// 准备path
					String path = NavigationUtils.photoFile.getAbsolutePath();
					// 通知相册更新，这样可以在相册里看到图片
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

	private void toggleAlbumList() {
		if (albumPopupLayout.getVisibility() == View.GONE) {
			showAlbumList();
		} else {
			hideAlbumList();
		}
	}

	private void showAlbumList() {
		albumPopupLayout.setVisibility(View.VISIBLE);
		// 设置打开文件夹弹出动画
		AnimationHelper openAnimation = new AnimationHelper(AppUtils.getContext(), R.anim.popups_exhibit).setLinearInterpolator();
		openAnimation.startAnimation(albumPopupLayout);
	}

	private void hideAlbumList() {
		// 设置关闭文件夹弹出动画
		AnimationHelper closeAnimation = new AnimationHelper(AppUtils.getContext(), R.anim.popups_conceal).setLinearInterpolator();
		closeAnimation.startAnimation(albumPopupLayout);
		albumPopupLayout.setVisibility(View.GONE);
	}

	final void togglePhotoPopup() {
		// This flips the popup's selection state and passes both listeners, so the popup can
		// report the change back to this activity.
		if (folderPopup.isSelected()) {
			folderPopup.setPhotoSelected(false, selectListener, popupCallback);
		} else {
			folderPopup.setPhotoSelected(true, selectListener, popupCallback);
		}
	}

	final void updateSelectionViews() {
		// An empty selection disables both buttons. Otherwise the count is shown; for example, 2
		// photos in auth mode give "完成(2/3)", while buyer-release mode gives "完成(2/9)".
		if (selectedPhotos.isEmpty()) {
			previewView.setEnabled(false);
			previewView.setTextColor(AppUtils.getResources().getColor(R.color.plainAreaColor4));
			previewView.setText("预览");
			// 完成按钮
			confirmButton.setEnabled(false);
			confirmButton.setTextColor(AppUtils.getColor(R.color.plainAreaColor5));
			confirmButton.setText("完成");
		} else {
			previewView.setEnabled(true);
			previewView.setTextColor(AppUtils.getResources().getColor(R.color.plainTextColor3));
			previewView.setText(new StringBuilder("预览(").append(selectedPhotos.size()).append(")"));
			// 完成按钮
			confirmButton.setEnabled(true);
			confirmButton.setTextColor(AppUtils.getColor(R.color.plainTextColor3));
			confirmButton.setText(new StringBuilder("完成(").append(selectedPhotos.size()).append((authMode || logisticsReceiptMode) ? "/3)" : "/9)"));
			selectedCount = selectedPhotos.size();
		}
	}

	/**
	 * This follows the same path as the done button's branches. With a non-empty selection and
	 * none of the three modes set, it does nothing.
	 */
	final void confirmSelection() {
		Intent intent = this.getIntent();
		Bundle bundle = new Bundle();
		if (selectedPhotos.isEmpty()) {
			ToastUtils.showToast(this, "选中照片为空");
		} else if (authMode || buyerReleaseMode || logisticsReceiptMode) {
			bundle.putSerializable("album_select_bundle", selectedPhotos);
			intent.putExtras(bundle);
			this.setResult(RESULT_OK, intent);
			this.finish();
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
		case R.id.multi_photo_select_preview_button:
			// 照片预览
			folderPopup = new PhotoPreviewPopup(MultiPhotoSelectActivity.this, popupClickListener, allPhotos, selectedPhotos, false, 0);
			folderPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.public_top_right_text_button:
			// 确定选择
			if (selectedPhotos.isEmpty()) {
				ToastUtils.showToast(this, "选中照片为空");
			} else if (authMode || logisticsReceiptMode) {
				// The result is written into the launching intent and sent back with RESULT_OK
				// before finishing.
				Intent intent = this.getIntent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("album_select_bundle", selectedPhotos);
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				this.finish();
			} else if (buyerReleaseMode) {
				Intent intent = this.getIntent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("album_select_bundle", selectedPhotos);
				intent.putExtras(bundle);
				this.setResult(RESULT_OK, intent);
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The action depends on which adapter view was tapped. A grid tap while the album panel is
		// open only closes the panel.
		switch (parent.getId()) {
		case R.id.photo_select_grid:
			// 点击照片
			if (albumPopupLayout.getVisibility() == View.VISIBLE) {
				hideAlbumList();
			} else {
				showFolderPopup(parent, position);
			}
			break;
		case R.id.album_items_list:
			// 选择相册
			onAlbumSelected(parent, position);
			break;
		}
	}
}
