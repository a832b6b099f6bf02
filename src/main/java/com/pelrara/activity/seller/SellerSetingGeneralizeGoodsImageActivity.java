/*
 * Lets a seller edit the shop title, the shop subtitle and a grid of up to nine promotional
 * photos, then save them. The starting data comes from a UserInfoBean passed in the launch intent.
 * selectedPhotos holds the real photos. displayPhotos holds the same photos followed by trailing
 * "add" and/or "delete" tiles, which PhotoAdapter shows in a four-column grid. New photos arrive
 * through onActivityResult: an album pick replaces the whole set and a camera shot is appended.
 * Saving maps each selected photo on the io scheduler, and uploadShopInfo sends the files and
 * title fields in one upload request; removing a server photo goes through deletePhoto.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.PhotoAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Receives back and save clicks, grid item clicks and item selection callbacks from the adapter;
 * listeners, watchers and network callbacks are separate classes given this activity.
 */
public class SellerSetingGeneralizeGoodsImageActivity extends BaseActivity implements
		View.OnClickListener, ItemSelectionCallback, OnItemClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightIcon;

	private RecyclerView photoRecycler;

	/**
	 * 文件的key数组
	 */
	private String[] fileKeys;
	/**
	 * 展示的相册数据
	 */
	private ArrayList<PhotoInfoBean> displayPhotos;

	/**
	 * 店铺封面图片数据,注意{@link #selectedPhotos}和{@link #displayPhotos}操作需同步
	 */
	ArrayList<PhotoInfoBean> selectedPhotos;
	EditText shopTitleEdit;
	EditText shopSubtitleEdit;

	private PhotoAdapter photoAdapter;

	/**
	 * Created on the first picker request and reused afterwards.
	 */
	OrderActionPopup photoPickerPopup;

	SingleButtonPopup optionsPopup;

	/**
	 * Trimmed title captured when save is clicked; uploadShopInfo sends this field, not the live
	 * edit text.
	 */
	String shopTitle = "";
	private String shopSubtitle = "";

	ToastPopup savingDialog;

	private Button saveButton;

	/**
	 * 控制是否进入删除图片模式
	 */
	private boolean deleteMode = false;

	/**
	 * 登陆用户id
	 */
	private int userId;

	/**
	 * Read from preferences in initViews and sent with every request made here.
	 */
	private String token;
	/**
	 * 需要的用户信息bean
	 */
	private UserInfoBean userInfo;

	/**
	 * Handler implemented by GeneralizeImageHandler, which is handed this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GeneralizeImageHandler(this);


	/**
	 * 准备进行http请求的图片数据,首先查询是否有网络缓存,如果有缓存图片是将不会重新上传
	 */
	File prepareImageFile(String remotePicUrl, int order) {
		// Stays null for an empty path or when saving the bitmap throws, so callers must accept a
		// null file.
		File uploadFile = null;
		if (!TextUtils.isEmpty(remotePicUrl)) {//有图片
			//检查是否是网络缓存
			String networkCacheFile = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/lotus/resource/" + remotePicUrl);
			// A cache hit means the image was already downloaded from the server, so the cached
			// copy is returned as is instead of being re-encoded.
			if (networkCacheFile != null) {
				uploadFile = new File(networkCacheFile);
				return uploadFile;
			}
			// With no cache hit, the value is treated as a local file path.
			String tempFilePath = remotePicUrl;
			Bitmap rawBitmap = BitmapUtils.loadBitmap(tempFilePath);
			// extractThumbnail scales and center-crops to exactly screen width by 158.4 dp in
			// pixels, so every encoded upload has the same size.
			Bitmap uploadBitmap = ThumbnailUtils.extractThumbnail(rawBitmap,
					AppUtils.getScreenWidth(SellerSetingGeneralizeGoodsImageActivity.this),
					AppUtils.dipToPx(158.4f));
			try {
				// The order index in the file name keeps the files of one save apart.
				uploadFile = FileUtils.saveBitmap(uploadBitmap, "picture_" + order);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uploadFile;
	}

	private ArrayList<PhotoInfoBean> toPhotoInfoList(
			ArrayList<UserInfoBean.UserIntroPicInfoBean> picList) {
		ArrayList<PhotoInfoBean> list = new ArrayList<>();
		// Wraps each server picture's path and its picSellerId, converted to a string, in a
		// PhotoInfoBean.
		for (UserInfoBean.UserIntroPicInfoBean temp : picList) {
			list.add(new PhotoInfoBean(temp.getPath(), false, false, true,
					temp.getPicSellerId() + ""));
		}
		return list;
	}

	private void addPhoto(PhotoInfoBean rawBean) {
		// The display list is rebuilt from scratch so the tiles always sit after the photos; e.g.
		// 3 photos give 5 items, with "add" at index 3 and "delete" at 4.
		selectedPhotos.add(rawBean);
		displayPhotos.clear();
		displayPhotos.addAll(selectedPhotos);
		// Below nine photos both tiles follow; at nine only "delete" remains, because no more can
		// be added.
		if (selectedPhotos.size() < 9) {
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		} else {
			//达到量大数量
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();

	}

	private void setDeleteFlagsVisible(boolean isShow) {
		// Walks the first selectedPhotos.size() attached child views, which are the photo cells
		// because the tiles come last, and shows or hides each cell's delete overlay.
		for (int i = 0; i < selectedPhotos.size(); i++) {
			View rawView = photoRecycler.getChildAt(i);
			ImageView translucentView = (ImageView) rawView.findViewById(R.id.delete);
			if (isShow) {
				translucentView.setVisibility(View.VISIBLE);
			} else {
				translucentView.setVisibility(View.GONE);
			}
		}
	}


	void uploadShopInfo(File[] fileParams) {

		LotusLogger.debug("商店推广开始保存");

		// Stays null when no files are given, and is passed to the upload that way.
		File[] tempFileParams = null;

		if (fileParams != null) {
			tempFileParams = fileParams;
			// One "files" key per file, so the server receives every image under the same repeated
			// field name.
			fileKeys = new String[fileParams.length];
			for (int i = 0; i < fileParams.length; i++) {
				fileKeys[i] = "files";
			}
		} else {
			// Even with no files, one key is sent, as the comment beside it says.
			fileKeys = new String[1];//避免上传空的文件数组
			fileKeys[0] = "files";
		}
		RequestParam[] normalParams = new RequestParam[4];
		normalParams[0] = new RequestParam("userId", userId + "");
		normalParams[1] = new RequestParam("token", token);
		normalParams[2] = new RequestParam("shopTitle", shopTitle);
		normalParams[3] = new RequestParam("shopSubtitle", shopSubtitle);
		// The server response is handled by GeneralizeOperationCallback.
		OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.5:8282/lotus/user/savePicAndTitle.do", fileKeys, tempFileParams,
				normalParams, new GeneralizeOperationCallback(this), null);
	}

	/**
	 * 移除图片后重新生成展示的相册数据
	 */
	void refreshDisplayPhotos(int position) {
		// Rebuilds from selectedPhotos: with none left only the "add" tile is shown, since there
		// is nothing to delete; otherwise both tiles are shown.
		displayPhotos.clear();
		displayPhotos.addAll(selectedPhotos);
		if (selectedPhotos.size() == 0) {
			displayPhotos.add(new PhotoInfoBean("add"));
		} else {
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * 替换图片选择界面所有的图片数据
	 */
	private void replacePhotos(ArrayList<PhotoInfoBean> replaceData) {
		// Same size plus containsAll counts as unchanged and skips the rebuild; order is ignored,
		// so [A, B] against [B, A] counts as unchanged.
		if (selectedPhotos.size() == replaceData.size() && selectedPhotos.containsAll(replaceData)) {
			LotusLogger.debug("数据未发生变化---");
		} else {
			displayPhotos.clear();
			selectedPhotos.clear();
			selectedPhotos.addAll(replaceData);
			displayPhotos.addAll(selectedPhotos);
			// Same tile rule as addPhoto: fewer than nine photos get "add" and "delete", nine get
			// only "delete".
			if (selectedPhotos.size() < 9) {
				displayPhotos.add(new PhotoInfoBean("add"));
				displayPhotos.add(new PhotoInfoBean("delete"));
			} else {
				//达到量大数量
				displayPhotos.add(new PhotoInfoBean("delete"));
			}
			photoAdapter.notifyDataSetChanged();
		}
		LotusLogger.debug("adapter--count=" + photoAdapter.getItemCount());
	}

	@Override
	protected View createContentView() {
		// Only looks up views here; data and listeners are set in initViews and initData.
		setContentView(R.layout.seller_generalize_image_layout);
		contentView = findViewById(R.id.root_layout);
		backButton = ((ImageView) findViewById(R.id.left_icon));
		rightIcon = ((ImageView) findViewById(R.id.right_icon));
		titleView = ((TextView) findViewById(R.id.title_text));
		photoRecycler = ((RecyclerView) findViewById(R.id.photo_list));
		shopTitleEdit = (EditText) findViewById(R.id.shop_title_edit);
		shopSubtitleEdit = (EditText) findViewById(R.id.shop_subtitle_edit);
		saveButton = (Button) findViewById(R.id.right_text);
		return contentView;
	}

	final void deletePhoto(final int positionInSelectedPhotos) {
		// Shows the removing dialog before the request; hiding it is left to the callback.
		removingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
		List<RequestParam> params = new ArrayList<>();
		// The index refers to selectedPhotos, not displayPhotos, and the photo's network id is
		// what the server deletes by.
		params.add(new RequestParam("picSellerId", selectedPhotos.get(positionInSelectedPhotos)
				.getNetworkId()));//图片的id
		params.add(new RequestParam("userId", userId + ""));
		params.add(new RequestParam("token", token));
		// GeneralizeRemoveCallback receives the same index along with the response.
		OkHttpClientUtils.post("http://203.0.113.5:8282/lotus/user/picSellerDeleteById.do", params,
				new GeneralizeRemoveCallback(this, positionInSelectedPhotos));
	}

	/**
	 * 显示提示弹窗
	 */
	final void applyStatusBarStyle() {
		// Builds a fresh popup on each call, wired to optionsListener.
		optionsPopup = new SingleButtonPopup(this, optionsListener);
		optionsPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	/**
	 * 提示设置成功并关闭页面
	 */
	final void finishSaved() {
		ToastUtils.showToast(SellerSetingGeneralizeGoodsImageActivity.this, "设置成功");
		finish();
	}

	ToastPopup removingDialog;
	/**
	 * These field initializers run at construction, so the listener and both watchers already
	 * exist when initData attaches them.
	 */
	private View.OnClickListener optionsListener = new GeneralizeClickListener(this);

	private TextWatcher subtitleWatcher = new GeneralizeFieldWatcher(this);
	private TextWatcher titleWatcher = new GeneralizeTextFieldWatcher(this);

	private void uploadPhotos() {
		// Each selected photo is mapped by PhotoOriginalPathFunc, and both subscription and
		// observation use the io scheduler, so mapping and the subscriber's work stay off the main
		// thread.
		Observable.from(selectedPhotos).map(new PhotoOriginalPathFunc(this))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new GeneralizeUploadSubscriber(this));
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("推广设置");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");

		// The user id and token come from preferences, not from the intent.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		Bundle dataBundle = getIntent().getExtras();
		// Throws NullPointerException if the activity is started without extras.
		userInfo = (UserInfoBean) dataBundle.getSerializable("user_bundle");

		shopSubtitleEdit.setText(userInfo.shopSubtitle);
		shopTitleEdit.setText(userInfo.shopTitle);

		// Multi-line, non-scrolling edits let long titles wrap instead of scrolling sideways.
		shopTitleEdit.setSingleLine(false);
		shopTitleEdit.setHorizontallyScrolling(false);   //设置不能水平滚动

		//设置不能水平滚动
		shopSubtitleEdit.setSingleLine(false);
		shopSubtitleEdit.setHorizontallyScrolling(false);

		displayPhotos = new ArrayList<>();
		selectedPhotos = new ArrayList<>();
		//解析picSellerList数据
		selectedPhotos = toPhotoInfoList(userInfo.picSellerList);
		displayPhotos.addAll(selectedPhotos);
		// Zero photos get only "add"; one to eight get "add" then "delete"; nine or more get only
		// "delete", e.g. 9 photos make 10 items with "delete" at index 9.
		if (selectedPhotos.size() == 0) {
			displayPhotos.add(new PhotoInfoBean("add"));
		} else if (selectedPhotos.size() < 9) {
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		} else {
			//达到量大数量
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		photoRecycler.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
		//设置Item增加、移除动画
		photoRecycler.setItemAnimator(new DefaultItemAnimator());
		// Later rebuilds mutate displayPhotos in place and then call notifyDataSetChanged on this
		// adapter.
		photoAdapter = new PhotoAdapter(displayPhotos);
		photoRecycler.setAdapter(photoAdapter);

		// Both dialogs are created once here and reused for every save or removal.
		savingDialog = new ToastPopup(AppUtils.getContext());
		savingDialog.setMessage("正在保存");

		removingDialog = new ToastPopup(AppUtils.getContext());
		removingDialog.setMessage("正在移除");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		shopTitleEdit.addTextChangedListener(titleWatcher);
		shopSubtitleEdit.addTextChangedListener(subtitleWatcher);
		photoAdapter.setClickListener((OnItemClickListener) this);
		photoAdapter.setCallback((ItemSelectionCallback) this);
	}

	/**
	 * 显示图片选择器的弹窗
	 */
	private void showPhotoPickerPopup() {
		if (photoPickerPopup == null) {
			photoPickerPopup = new OrderActionPopup(this, pickerListener);
		}
		photoPickerPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	private View.OnClickListener pickerListener = new GeneralizeImagePickClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled album pick or camera shot changes nothing.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 100://从相册中选择图片
						// The album returns the full chosen set, so it replaces the photos rather
						// than adding to them.
						ArrayList<PhotoInfoBean> album_photos = (ArrayList<PhotoInfoBean>) data.getExtras()
								.getSerializable("album_select_bundle");
						replacePhotos(album_photos);
						break;
					case 10001://拍照

						// The camera writes to the shared NavigationUtils.photoFile; the existence
						// check skips a capture that produced no file.
						File takedFile = NavigationUtils.photoFile;
						if (takedFile != null && takedFile.exists()) {
							String path = takedFile.getAbsolutePath();
							// A media scan broadcast makes the new photo visible to the gallery.
							Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri uri = Uri.fromFile(new File(path));
							intent1.setData(uri);
							sendBroadcast(intent1);

							addPhoto(new PhotoInfoBean(path));
						}
						break;
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_icon:
				SellerSetingGeneralizeGoodsImageActivity.this.finish();
				break;
			case R.id.right_text:
				//点击保存按钮
				shopTitle = shopTitleEdit.getText().toString().trim();
				shopSubtitle = shopSubtitleEdit.getText().toString().trim();

				// At least one photo is required; otherwise only a toast is shown and nothing is
				// sent.
				if (selectedPhotos.isEmpty()) {
					ToastUtils.showToast(SellerSetingGeneralizeGoodsImageActivity.this, "至少添加一张图片");
				} else {
					savingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
					uploadPhotos();
				}
				break;
		}
	}

	/**
	 * 选中需要移除的图片
	 */
	@Override
	public void onItemSelected(int position) {
		LotusLogger.debug("移除---position=" + position);
		// The removal runs 100 ms later on the main handler as a GeneralizeRemoveImageTask
		// carrying the position.
		AppUtils.getMainHandler().postDelayed(new GeneralizeRemoveImageTask(this, position), 100);
	}

	/**
	 * item点击事件处理
	 */
	@Override
	public void onItemClick(View view, int position) {

		// Positions are matched against the tile layout; taps on photo cells fall through without
		// action here.
		if (selectedPhotos.isEmpty()) {
			// With no photos the only item is the "add" tile, at the last index.
			if (displayPhotos.size() - 1 == position) {
				//选择照片
				showPhotoPickerPopup();
			}
		} else {
			//照片已满
			if (selectedPhotos.size() == 9) {
				// At nine photos the last item is the "delete" tile.
				if (displayPhotos.size() - 1 == position) {
					//移除照片
					deleteMode = !deleteMode ? true : false;
					setDeleteFlagsVisible(deleteMode);
				}
			} else {

				// Otherwise "add" is second to last and "delete" is last; e.g. with 3 photos,
				// position 3 opens the picker and position 4 toggles delete mode.
				if (displayPhotos.size() - 2 == position) {
					//选择照片
					showPhotoPickerPopup();
				}
				if (displayPhotos.size() - 1 == position) {
					deleteMode = !deleteMode ? true : false;
					setDeleteFlagsVisible(deleteMode);
				}
			}
		}
	}

}
