/*
 * Lets a seller edit an existing goods listing: the form and photo grid are filled from the
 * serialized goods passed in the intent. The grid shows `displayPhotos`, which is `photos` plus
 * trailing "add"/"delete" tiles, and `onItemClick` finds those tiles by position. New photos
 * arrive through `onActivityResult`, either as an album list or a camera file. Submitting
 * validates the form and shows the loading popup. `uploadPhotos` then streams every photo on the
 * io scheduler to `SellerReeditUploadGoodsPathFunc` and `GoodsUploadSubscriber`. The static
 * `call*` helpers give those outside classes access to `createPictureFile` and
 * `uploadEditedGoods`, which sends the multipart edit request.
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
import com.pelrara.bean.GoodsIntroPicInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.ShopGoodsInfoBean;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ToastUtils;
import com.pelrara.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SellerReeditUploadGoodsActivity extends BaseActivity implements View.OnClickListener,ItemSelectionCallback,OnItemClickListener{
	private TextView titleView;
	private ImageView backButton;
	private ImageView rightIcon;
	private RecyclerView picRecycler;
	EditText descEdit;
	EditText titleEdit;
	TextView countView;
	ArrayList<PhotoInfoBean> photos;
	private ArrayList<PhotoInfoBean> displayPhotos;
	private Button submitButton;
	private com.pelrara.adapter.PhotoAdapter photoAdapter;
	private String [] fileFieldNames;
	private int userId;
	private String token;
	String desc = "";
	private boolean editMode = false;
	com.pelrara.popup.ToastPopup loadingDialog;
	private String title = "";
	private ShopGoodsInfoBean goods;
	private EditText priceEdit;
	private String price;
	@SuppressLint("HandlerLeak")
	Handler handler = new SellerReeditUploadGoodsHandler(this);
	com.pelrara.popup.OrderActionPopup picPopup;
	com.pelrara.popup.SingleButtonPopup selectPopup;
	private View.OnClickListener popupListener = new SellerReeditUploadGoodsDialogClickListener(this);
	private TextWatcher titleWatcher = new SellerReeditUploadGoodsFilterWatcher(this);
private TextWatcher descWatcher = new SellerReeditUploadGoodsCounterWatcher(this);
	/**
	 * Returns null for an empty path or when saving throws. If the remote resource path has a
	 * cached copy, that file is used directly. Otherwise `picPath` is decoded as a local file, cut
	 * to screen width by 268.8dp and saved under an index-based name, so index 3 gives
	 * "picture_3".
	 */
	File createPictureFile(final String picPath, final int i) {
		File picture = null;
		if(!TextUtils.isEmpty(picPath)){
			String cachedPath = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/lotus/resource/" + picPath);
			if(cachedPath!=null){
				picture = new File(cachedPath);
			}else{
				Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapUtils.decodeFile(picPath), AppUtils.getScreenWidth(this), AppUtils.dipToPx(268.8f));
				try {
					picture = FileUtils.saveBitmap(bitmap, "picture_" + i);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return picture;
	}
	//供外部回调类调用
	static File callCreatePictureFile(SellerReeditUploadGoodsActivity activity, String picPath, int i) {
		return activity.createPictureFile(picPath, i);
	}
	private View.OnClickListener picListener = new SellerReeditUploadGoodsClickListener(this);
	/**
	 * Turns each server picture into a `PhotoInfoBean`, passing its numeric item id as a string,
	 * so existing pictures sit in the same list as newly picked ones.
	 */
	private ArrayList<PhotoInfoBean> toPhotoInfos(List<GoodsIntroPicInfoBean> picItemList) {
		ArrayList<PhotoInfoBean> pictures = new ArrayList<>();
		for(GoodsIntroPicInfoBean p:picItemList){
			pictures.add(new PhotoInfoBean(p.getPath(),false,false,true,p.getPicItemId()+""));
		}
		return pictures;
	}
	/**
	 * Appends one photo and rebuilds the display list from scratch. With fewer than nine photos
	 * both the add and delete tiles follow; at nine only delete follows. For example, 8 becoming 9
	 * photos yields 10 tiles.
	 */
	private void addPhoto(PhotoInfoBean pictureFile) {
		photos.add(pictureFile);
		displayPhotos.clear();
		displayPhotos.addAll(photos);
		if(photos.size()<9){
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		}else{
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
		
	}
	/**
	 * Skips the rebuild when the incoming list has the same size and contains every current photo.
	 * Otherwise it replaces `photos` with the album selection and reapplies the same tile rule as
	 * `addPhoto`.
	 */
	private void updatePhotos(ArrayList<PhotoInfoBean> photos2) {
		if(photos.size()==photos2.size() && photos.containsAll(photos2)){
			LotusLogger.log("数据未发生变化---");
		}else{
			displayPhotos.clear();
			photos.clear();
			photos.addAll(photos2);
			displayPhotos.addAll(photos);
			if(photos.size()<9){
				displayPhotos.add(new PhotoInfoBean("add"));
				displayPhotos.add(new PhotoInfoBean("delete"));
			}else{
				displayPhotos.add(new PhotoInfoBean("delete"));
			}
			photoAdapter.notifyDataSetChanged();
		}
		
		
		LotusLogger.log("adapter--count="+photoAdapter.getItemCount());
	}
	/**
	 * Walks only the photo positions, never the trailing tiles. `findViewByPosition` returns null
	 * for rows not laid out, so those are skipped and keep their current flag.
	 */
	private void setDeleteFlagsVisible(boolean show){
		for(int i=0;i<photos.size();i++){
			
			View child = picRecycler.getLayoutManager().findViewByPosition(i);
			if(child == null){
				continue;
			}
			ImageView removeFlag = (ImageView) child.findViewById(R.id.delete);
			if(show){
				removeFlag.setVisibility(View.VISIBLE);
			}else{
				removeFlag.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Builds one "files" field name per picture, as the upload pairs names and files by index.
	 * With no pictures, a single field name and a null file array are sent. The text fields come
	 * from the values `onClick` stored before the upload started, and the reply goes to
	 * `ReeditOperationCallback`.
	 */
	void uploadEditedGoods(File[] pictures) {
		LotusLogger.log("编辑上传商品开始发布");
		if(pictures!=null){
			fileFieldNames=new String[pictures.length];
			for(int i=0;i<pictures.length;i++){
				fileFieldNames[i]="files";
			}
		}else{
			fileFieldNames=new String[1];
			fileFieldNames[0]="files";
			pictures=null;
		}
		
		RequestParam[] infoParams = new RequestParam[]{
				new RequestParam("itemId",goods.itemId+""),
				new RequestParam("userId",userId+""),
				new RequestParam("token",token),
				new RequestParam("title",title),
				new RequestParam("descr",desc),
				new RequestParam("price",price),
				new RequestParam("isPublic","1"),
				new RequestParam("type","1")
		};
		OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.10:8282/lotus/item/editItem.do", fileFieldNames, pictures, infoParams, new ReeditOperationCallback(this), null);
	}
	//供外部回调类调用
	static void callUploadEditedGoods(SellerReeditUploadGoodsActivity activity, File[] pictures) {
		activity.uploadEditedGoods(pictures);
	}
	/**
	 * Rebuilds the display list with a different tile rule: zero photos show only the add tile,
	 * and any other count shows add plus delete. With zero photos this makes the single last tile
	 * the add tile, which is what `onItemClick` expects for an empty list.
	 */
	final void refreshPhotoAdapter(int pos) {
		displayPhotos.clear();
		displayPhotos.addAll(photos);
		if(photos.size()==0){
			displayPhotos.add(new PhotoInfoBean("add"));
		}else{
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}
	/**
	 * Creates a fresh popup each call, wired to `popupListener`, and centres it over the window.
	 */
	final void applyStatusBarStyle() {
		selectPopup = new com.pelrara.popup.SingleButtonPopup(this, popupListener);
		selectPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	/**
	 * Sets `RESULT_OK` before finishing so the launching screen can tell that the edit went
	 * through.
	 */
	final void finishUploaded() {
		ToastUtils.showToast(this, "上传成功");
		setResult(RESULT_OK);
		finish();
	}
	/**
	 * Both `subscribeOn` and `observeOn` are io, so the per-photo mapping and the subscriber both
	 * run off the main thread, in `photos` order.
	 */
	private void uploadPhotos() {
		Observable.from(photos)
		.map(new SellerReeditUploadGoodsPathFunc(this))
		.subscribeOn(Schedulers.io())
		.observeOn(Schedulers.io())
		.subscribe(new GoodsUploadSubscriber(this));
	}
	/**
	 * The popup is built on first use and reused afterwards, so `picListener` is bound only once.
	 */
	private void showPhotoPopup() {
		if (picPopup == null) {
			picPopup = new com.pelrara.popup.OrderActionPopup(this, picListener);
		}
		picPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}
	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_reedit_upload_goods);
		contentView = findViewById(R.id.public_base_layout);
		backButton = (ImageView) findViewById(R.id.back_img);
		rightIcon  = (ImageView) findViewById(R.id.right_icon);
		titleView  = (TextView) findViewById(R.id.top_title);
		countView = (TextView) findViewById(R.id.num);
		picRecycler = (RecyclerView) findViewById(R.id.pictures);
		descEdit = (EditText) findViewById(R.id.desc);
		titleEdit = (EditText) findViewById(R.id.title);
		priceEdit = (EditText) findViewById(R.id.price);
		submitButton = (Button) findViewById(R.id.submit);
		return contentView;
	}
	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		titleView.setText("上传商品");
		userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString(AppUtils.getContext(),"token");
		Bundle bundle = getIntent().getExtras();
		goods = (ShopGoodsInfoBean) bundle.getSerializable("goods_detail_bundle");
		titleEdit.setText(goods.title);
		descEdit.setText(goods.descr);
		priceEdit.setText(goods.price+"");
		descEdit.setSingleLine(false);
		descEdit.setHorizontallyScrolling(false);
		titleEdit.setSingleLine(false);
		titleEdit.setHorizontallyScrolling(false);
		countView.setText(500-goods.descr.length()+"");
		displayPhotos = new ArrayList<>();
		photos = new ArrayList<>();
		photos = toPhotoInfos(goods.picItemList);
		displayPhotos.addAll(photos);
		if(photos.size()<9){
			displayPhotos.add(new PhotoInfoBean("add"));
			displayPhotos.add(new PhotoInfoBean("delete"));
		}else{
			displayPhotos.add(new PhotoInfoBean("delete"));
		}
		
		
		photoAdapter = new PhotoAdapter(displayPhotos);
		picRecycler.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
		picRecycler.setItemAnimator(new DefaultItemAnimator());
		picRecycler.setAdapter(photoAdapter);
		loadingDialog = new com.pelrara.popup.ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在发布");
		submitButton.setText("确认修改");
	}
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		descEdit.addTextChangedListener(descWatcher);
		titleEdit.addTextChangedListener(titleWatcher);
		photoAdapter.setClickListener(this);
		photoAdapter.setCallback(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 100:
				Bundle extras = data.getExtras();
				ArrayList<PhotoInfoBean> selectedPhotos = (ArrayList<PhotoInfoBean>) extras.getSerializable("album_select_bundle");
				updatePhotos(selectedPhotos);
				
				
				break;
			case 10001:
				if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
					String picturePath = NavigationUtils.photoFile.getAbsolutePath();
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(picturePath));
					intent.setData(uri);
					sendBroadcast(intent);
					//这里把此次拍摄的图片添加到列表中
					addPhoto(new PhotoInfoBean(picturePath));
				}
				break;
			}
			break;
		}
	}
	@Override
	public void onItemClick(View v, int position) {
		if(photos.isEmpty()){
			if(displayPhotos.size()-1==position){//添加图标
				showPhotoPopup();
			}
		}else{
			if(photos.size()==9){
				if(displayPhotos.size()-1==position){
					//删除图标
					editMode = !editMode ? true:false;
					setDeleteFlagsVisible(editMode);
				}
			}else{
				if(displayPhotos.size()-2==position){
					showPhotoPopup();//添加图标
				}
				if(displayPhotos.size()-1==position){//删除图标
					editMode = !editMode ? true:false;
					setDeleteFlagsVisible(editMode);
				}
			}
		}
	}
	@Override
	public void onItemSelected(int position) {
		LotusLogger.log("移除---position="+position);
		AppUtils.getMainHandler().postDelayed(new ReeditRemovePhotoTask(this,position),100);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.submit:
			// The trimmed values are stored in fields because `uploadEditedGoods` reads them
			// later, after the photos are processed. Checks run in order: title, price, then at
			// least two photos. The first failure shows a toast and stops the submission.
			desc = descEdit.getText().toString().trim();
			title = titleEdit.getText().toString().trim();
			price = priceEdit.getText().toString().trim();
			if(TextUtils.isEmpty(title)){
				ToastUtils.showToast(this, "标题不能为空");
				break;
			}
			if(TextUtils.isEmpty(price)){
				ToastUtils.showToast(this, "商品价格不能为空");
				break;
			}
			if(photos.size()<2){
				ToastUtils.showToast(this, "至少添加两张图片");
				break;
			}
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0,0);
			//上传图片线程
			uploadPhotos();
			break;
		}
	}
}
