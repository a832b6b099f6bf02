/*
 * Lets a seller compose a new goods listing. A 4-column grid shows the chosen photos followed by
 * "add" and/or "delete" placeholder items, and text fields collect the title, price and
 * description. Photos come from the camera (request 10001) or an album picker (request 100).
 * Removals are posted to the main handler with a 100 ms delay. On submit the input is checked, a
 * progress popup is shown, and the photos are mapped to paths on an IO scheduler for a
 * PhotoUploadSubscriber. The static helpers createThumbnailFile and uploadItem give that
 * subscriber access to the private thumbnail and upload steps.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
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
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SellerUploadGoodsActivity extends BaseActivity implements View.OnClickListener, ItemSelectionCallback, OnItemClickListener {
	
	/** 上传商品按钮 */
	private Button submitButton;

	/** 返回按钮 */
	private ImageView backButton;

	/** 关闭图标 */
	private ImageView closeIcon;

	/** 标题 */
	private TextView titleView;

	/**
	 * The price label gets a fixed value in initViews; the price actually sent with the upload
	 * comes from priceInput.
	 */
	TextView priceView;

	/** 显示选取的商品照片 */
	private RecyclerView photoGrid;

	/** 商品单价 */
	private EditText priceInput;

	/** 商品名称 */
	EditText titleInput;

	/** 商品描述 */
	EditText descInput;
	

	private PhotoAdapter photoAdapter;
	
	/**
	 * Adapter backing list: every photo, then the placeholder beans. It is cleared and rebuilt
	 * from photos after each change, never edited in place.
	 */
	private ArrayList<PhotoInfoBean> gridItems;
	
	/**
	 * Holds only the user's real photos; its size sets the placeholder layout, the tap mapping in
	 * onItemClick and the two-photo minimum on submit.
	 */
	ArrayList<PhotoInfoBean> photos;
	
	OrderActionPopup pickerPopup;	//选取照片弹窗
	
	/**
	 * One multipart field name per uploaded file, all "files"; rebuilt on every uploadItem call.
	 */
	private String[] uploadFieldNames;
	
	private int userId;
	private String token;
	/**
	 * Filled from the inputs on submit; uploadItem sends these fields, not the current view text.
	 */
	private String titleText = "";
	private String priceText;
	/**
	 * Package-visible, unlike titleText, so helper classes in this package can write it;
	 * uploadItem sends it as descr.
	 */
	String descText = "";
	
	SingleButtonPopup photoPopup;		//上传结果提示弹窗
	ToastPopup progressDialog;	//上传进度提示框
	
	/**
	 * Flipped by taps on the delete placeholder; decides whether the per-photo delete badges are
	 * shown.
	 */
	private boolean deleteModeOn = false;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new UploadGoodsHandler(this);
	
	private View.OnClickListener photoPopupListener = new UploadGoodsClickListener(this);

	private TextWatcher titleWatcher = new UploadGoodsTitleFilterWatcher(this);
	
	private TextWatcher descWatcher = new UploadGoodsDescriptionWatcher(this);

	/** 选择照片器点击监听器 */
	private View.OnClickListener pickerClickListener = new UploadGoodsPhotoClickListener(this);

	/**
	 * 供照片处理订阅者生成缩略图文件
	 */
	static File createThumbnailFile(SellerUploadGoodsActivity activity, String path, int index) {
		return activity.createThumbnailFile(path, index);
	}

	/**
	 * Scales the image at path to screen width by 268.8 dp with ThumbnailUtils.extractThumbnail,
	 * which crops to fill, then saves it. Returns null for an empty path or a failed save.
	 */
	private File createThumbnailFile(String path, int index) {
		File file = null;
		if (!TextUtils.isEmpty(path)) {
			//生成压缩图片
			Bitmap bitmap = ThumbnailUtils.extractThumbnail(
					BitmapUtils.getBitmap(path), 
					AppUtils.getScreenWidth(SellerUploadGoodsActivity.this), 
					AppUtils.dipToPx(268.8F));
			try {
				// The index keeps the names distinct within one upload, e.g. picture_0 and
				// picture_1; a later upload passes the same names again.
				file = FileUtils.saveBitmap(bitmap, "picture_" + index);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 供照片处理订阅者在处理完成后发布商品
	 */
	static void uploadItem(SellerUploadGoodsActivity activity, File[] thumbnails) {
		activity.uploadItem(thumbnails);
	}

	/**
	 * After appending, the add item is kept only while fewer than 9 photos exist. Example: 3
	 * photos give 5 grid items (3 photos, add, delete); 9 photos give 10 (9 photos, delete).
	 */
	private void addPhoto(PhotoInfoBean photo){
		photos.add(photo);
		gridItems.clear();
		gridItems.addAll(photos);
		if(photos.size() < 9){
			gridItems.add(new PhotoInfoBean("add"));
			gridItems.add(new PhotoInfoBean("delete"));
		}else{
			gridItems.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}
	private void setPhotos(ArrayList<PhotoInfoBean> newPhotos){
		// Equal sizes plus containsAll, judged by PhotoInfoBean.equals, count as an unchanged
		// selection, so the same photos in any order cause no refresh.
		if(photos.size() == newPhotos.size() && photos.containsAll(newPhotos)){
			LotusLogger.debug("数据未发生变化---");
		}else{
			gridItems.clear();
			photos.clear();
			photos.addAll(newPhotos);
			gridItems.addAll(photos);
			
			if(photos.size() < 9){
				gridItems.add(new PhotoInfoBean("add"));
				gridItems.add(new PhotoInfoBean("delete"));
			}else{
				gridItems.add(new PhotoInfoBean("delete"));
			}
			photoAdapter.notifyDataSetChanged();
		}
		
		LotusLogger.debug("adapter--count=" + photoAdapter.getItemCount());
	}
	
	/**
	 * 显示或隐藏每张图片上的删除标志
	 * @param isVisible true显示 false不显示
	 */
	private void setDeleteFlagsVisible(boolean isVisible){
		int realCount = photos.size();
		
		for(int i=0;i<realCount;i++){
			View child = photoGrid.getLayoutManager().findViewByPosition(i);
			if(child == null){
				continue;
			}
			// Assumes every photo item layout contains a view with id delete.
			ImageView translucentFlag = (ImageView)child.findViewById(R.id.delete);
			if(isVisible){
				translucentFlag.setVisibility(View.VISIBLE);
			}else{
				translucentFlag.setVisibility(View.GONE);
			}
		}
	}
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_upload_goods);
		contentView = this.findViewById(R.id.rootLayout);
		backButton = (ImageView)findViewById(R.id.backButton);
		closeIcon = (ImageView)findViewById(R.id.close);
		titleView = (TextView)findViewById(R.id.titleView);
		priceView = (TextView)findViewById(R.id.priceView);
		photoGrid = (RecyclerView)findViewById(R.id.photoGrid);
		priceInput = (EditText)findViewById(R.id.priceInput);
		titleInput = (EditText)findViewById(R.id.titleInput);
	
		descInput = (EditText)findViewById(R.id.descInput);
		submitButton = (Button)findViewById(R.id.submitButton);
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		closeIcon.setVisibility(View.GONE);
		titleView.setText("上传商品");
		
		// Read once here; uploadItem sends both as form fields.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		
		titleInput.setSingleLine(false);
		titleInput.setHorizontallyScrolling(false);
		descInput.setSingleLine(false);
		descInput.setHorizontallyScrolling(false);
		
		// The label shows a fixed 500 and is not linked to priceInput.
		int itemPrice = 500;
		priceView.setText(itemPrice+"");
		
		gridItems = new ArrayList<PhotoInfoBean>();
		photos = new ArrayList<PhotoInfoBean>();
		//默认加载一个item
		photoGrid.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
		// Starts with the add item only; while photos is empty, the last (and only) item opens the
		// picker.
		gridItems.add(new PhotoInfoBean("add"));
		photoGrid.setItemAnimator(new DefaultItemAnimator());
		photoAdapter = new PhotoAdapter(gridItems);
		photoGrid.setAdapter(photoAdapter);
	
		//启动进度条
		progressDialog = new ToastPopup(AppUtils.getContext());
		progressDialog.setMessage("正在上传");
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		descInput.addTextChangedListener(descWatcher);
		titleInput.addTextChangedListener(titleWatcher);
		// The adapter reports item taps to onItemClick and delete-badge selections to
		// onItemSelected, both implemented by this activity.
		photoAdapter.setClickListener(this);
		photoAdapter.setCallback(this);
	}
	
	/**
	 * Shows the single-button result popup centred on screen; photoPopupListener handles its
	 * button.
	 */
	void applyStatusBarStyle() {
		photoPopup = new SingleButtonPopup(SellerUploadGoodsActivity.this, photoPopupListener);
		photoPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backButton:
			finish();
			break;
		case R.id.submitButton:
			titleText = titleInput.getText().toString().trim();
			priceText = priceInput.getText().toString().trim();
			// The checks run in the order title, price, photo count, and only the first failure is
			// shown.
			if(TextUtils.isEmpty(titleText)){
				ToastUtils.showToast(SellerUploadGoodsActivity.this, "商品名称不能为空");
				break;
			}
			if(TextUtils.isEmpty(priceText)){
				ToastUtils.showToast(SellerUploadGoodsActivity.this, "商品价格不能为空");
				break;
			}
			if(photos.size()<2){
				ToastUtils.showToast(SellerUploadGoodsActivity.this, "至少添加两张图片");
				break;
			}
			progressDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			uploadPhotos();
			break;
		default:
				break;
		}
	}

	private  void showPickerPopup(){
		if (pickerPopup == null) {
			pickerPopup = new OrderActionPopup(SellerUploadGoodsActivity.this, pickerClickListener);
		}
		pickerPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	@Override
	public void onItemClick(View v, int i) {
		
		// Maps taps on placeholder positions by photo count. With 0 photos the only item is add;
		// with 9 the last item is delete; otherwise add is second to last and delete is last.
		// Example: 4 photos give 6 items, so index 4 opens the picker and index 5 toggles delete
		// mode. Taps on photos themselves do nothing here.
		if(photos.isEmpty()){
			
			if(gridItems.size()-1 == i){
				showPickerPopup();
			}
		}else if(photos.size() == 9){
			
			if(gridItems.size()-1 == i){
				deleteModeOn = !deleteModeOn;
				this.setDeleteFlagsVisible(deleteModeOn);
			}
		}else{
			
			if(gridItems.size()-2 == i){
				showPickerPopup();
			}
			if(gridItems.size()-1 == i){
				deleteModeOn = !deleteModeOn;
				this.setDeleteFlagsVisible(deleteModeOn);
			}
		}
		
	}

	@Override
	public void onItemSelected(int position) {
		LotusLogger.debug("移除---position=" + position);
		Handler handler = AppUtils.getMainHandler();
		// The removal itself is done by UploadGoodsRemovePhotoRunnable, 100 ms later on the main
		// handler rather than inside this callback.
		handler.postDelayed(new UploadGoodsRemovePhotoRunnable(this, position), 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		case Activity.RESULT_OK:
			ArrayList<PhotoInfoBean> selectedPhotos;
			switch(requestCode){
			case 10001:
				// Reads the shared static NavigationUtils.photoFile; nothing is added unless that
				// file exists.
				if(NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()){
					//通知 媒体库 更新文件夹
					String path = NavigationUtils.photoFile.getAbsolutePath();
					
					// Asks the media scanner to index the new file so it shows in the device's
					// media library.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(path));
					intent.setData(uri);
					SellerUploadGoodsActivity.this.sendBroadcast(intent);
					
					addPhoto(new PhotoInfoBean(path));
				}
				break;
			case 100:
				// Replaces the whole selection with the album result; data must carry extras with
				// album_select_bundle, or this throws.
				selectedPhotos = (ArrayList<PhotoInfoBean>)data.getExtras().getSerializable
						("album_select_bundle");
				setPhotos(selectedPhotos);
				break;
			}
		case Activity.RESULT_CANCELED:
			break;
		}
	}
	/**
	 * 在后台线程中处理所选照片
	 */
	private void uploadPhotos(){
		// Both the mapping and the subscriber run on IO scheduler threads, so thumbnail creation
		// and the work after it happen off the main thread.
		Observable
				.from(photos)
				.map(new UploadGoodsPhotoPathMapper(this))
				.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new PhotoUploadSubscriber(this));
	}
	private void uploadItem(File[] thumbnails) {
		//上传
		LotusLogger.debug("开始发布");
		
		File[] files = null;
		
		// Example: 3 thumbnails give field names ["files","files","files"]. With null thumbnails,
		// one name is still prepared and uploadFiles receives a null file array.
		if(thumbnails != null){
			files = thumbnails;
			uploadFieldNames = new String[files.length];
			for(int i=0;i<files.length;i++){
				uploadFieldNames[i] = "files";
			}
		}else{
			uploadFieldNames = new String[1];
			uploadFieldNames[0] = "files";
		}
		
		// isPublic and type are always sent as "1".
		RequestParam[] params={
			new RequestParam("userId", userId+""),
			new RequestParam("token", token),
			new RequestParam("title", titleText),	//商品名称
			new RequestParam("descr", descText),	//商品描述
			new RequestParam("price", priceText),	//商品价格
			new RequestParam("isPublic","1"),		//是否展示
			new RequestParam("type","1")			//商品类型
		};
		String url = "http://203.0.113.10:8282/lotus/item/publicItem.do";
		UploadGoodsOperationCallback callback = new UploadGoodsOperationCallback(SellerUploadGoodsActivity.this);
		OkHttpClientUtils.getInstance().uploadFiles(url,
				uploadFieldNames,files,params,
				callback,null);
	}
	/**
	 * Always ends with add, plus delete only while photos remain. Example: removing the last photo
	 * leaves the add item alone.
	 */
	void refreshGridAfterRemove(int position) {
		gridItems.clear();
		gridItems.addAll(photos);
		if(photos.size() == 0){
			gridItems.add(new PhotoInfoBean("add"));
		}else{
			gridItems.add(new PhotoInfoBean("add"));
			gridItems.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}
	
	void finishUploaded() {
		ToastUtils.showToast(SellerUploadGoodsActivity.this, "上传成功");
		setResult(RESULT_OK);
		finish();
	}
}
