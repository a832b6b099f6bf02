/*
 * Lets a seller confirm shipment of an order by entering logistics details and attaching photos,
 * then uploads them with the order id. The order comes from the launching intent, and the buyer's
 * name is read from MessageUserStore or, when absent there, requested from the server. Photos are
 * held in photos and mirrored into adapterItems for the grid with trailing "add" and/or "delete"
 * placeholders; every change rebuilds that list and notifies photoAdapter. On submit the input is
 * validated, uploadPhotos maps the photos on an io thread, and uploadDelivery sends a File array
 * with the form fields in one multipart request, while finishWithResult reports RESULT_OK to the
 * caller.
 */
package com.pelrara.activity.seller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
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
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.OrderInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.keyboard.KeyboardLayoutHelper;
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
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SellerConfirmSendDeliveryActivity extends BaseActivity implements View.OnClickListener, ItemSelectionCallback, OnItemClickListener {
	private ImageView backButton;
	private ImageView hintImage;
	private TextView titleText;
	private Button submitButton;

	private TextView orderIdText;
	TextView buyerNameText;
	private TextView orderDetailText;
	private TextView paymentText;
	EditText logisticsInput;
	private RecyclerView photoGrid;

	/**
	 * Photos picked so far; adapterItems is rebuilt from this list after every change.
	 */
	ArrayList<PhotoInfoBean> photos;

	ToastPopup loadingDialog;
	SingleButtonPopup selectPopup;
	private String[] fileFieldNames;

	/**
	 * Trimmed logistics text captured in onClick and sent by uploadDelivery; it is only set on a
	 * submit attempt.
	 */
	private String logisticInfo;

	private int userId;
	private String token;

	@SuppressLint("HandlerLeak")
	Handler handler = new ConfirmHandler(this);
	private boolean deleteVisible;

	/**
	 * Grid contents: photos followed by add and/or delete placeholders that onItemClick finds by
	 * counting back from the end.
	 */
	private ArrayList<PhotoInfoBean> adapterItems;
	private PhotoAdapter photoAdapter;
	/**
	 * Order from the launching intent; its ordersId is sent with the delivery.
	 */
	private OrderInfoBean order;

	/**************************** 创建弹出菜单begin ***********************************/
	OrderActionPopup addPopup;
	private TextWatcher inputWatcher = new ConfirmCharTextWatcher(this);

	private View.OnClickListener selectListener = new ConfirmLogoutClickListener(this);

	private View.OnClickListener addListener = new ConfirmPhotoPickClickListener(this);

	/**
	 * Scales the image to the screen width by 268.8dp in pixels and saves it as "picture_"+index;
	 * returns null for an empty path or when saving throws.
	 */
	File createThumbnailFile(String filePath, int index){
		File thumbnailFile = null;
		if(!TextUtils.isEmpty(filePath)){
			String targetPath = "picture_"+index;
			Bitmap targetBitmap = ThumbnailUtils.extractThumbnail(BitmapUtils.loadBitmap(filePath), AppUtils.getScreenWidth(this), AppUtils.dipToPx((float)268.8));
			try {
				thumbnailFile = FileUtils.saveBitmapToFile(targetBitmap, targetPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return thumbnailFile;
	}

	/**
	 * 添加照片
	 */
	private void addPhoto(PhotoInfoBean photoBean){
		// Below 3 photos both add and delete follow the photos; at 3 or more only delete does.
		photos.add(photoBean);
		adapterItems.clear();
		adapterItems.addAll(photos);
		if(photos.size()<3){
			adapterItems.add(new PhotoInfoBean("add"));
			adapterItems.add(new PhotoInfoBean("delete"));
		}else{
			adapterItems.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}
	/**
	 * 获取买家信息
	 * @param buyerUserId
	 */
	private void loadBuyerDetail(String buyerUserId) {
		// Asks the server for the buyer's details; SellerDeliveryUserInfoCallback is given the
		// buyer id along with this activity.
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", buyerUserId));

		OkHttpClientUtils.postAsync("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, new SellerDeliveryUserInfoCallback(this, buyerUserId));
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_confirm_send_delivery);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			KeyboardLayoutHelper.attach(this);
		}
		contentView = findViewById(R.id.authenticate_content_layout);
		backButton = (ImageView) findViewById(R.id.back_img);
		hintImage = (ImageView) findViewById(R.id.search_img);
		titleText = (TextView) findViewById(R.id.content_text);

		orderIdText = (TextView) findViewById(R.id.key_order_number);
		buyerNameText = (TextView) findViewById(R.id.buyer_name_text);
		orderDetailText = (TextView) findViewById(R.id.under_view_order_detail_text);
		paymentText = (TextView) findViewById(R.id.under_view_order_payment_text);
		logisticsInput = (EditText) findViewById(R.id.receiver_address_name_text);
		photoGrid = (RecyclerView) findViewById(R.id.delivery_photograph_grid_layout);
		submitButton = (Button) findViewById(R.id.authenticate_submit_button);

		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		hintImage.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		titleText.setText("确认发货");
		submitButton.setText("发送");

		// The caller must supply an OrderInfoBean under "order_detail_bundle"; with no extras
		// getExtras() returns null and this line throws.
		order = (OrderInfoBean)getIntent().getExtras().getSerializable("order_detail_bundle");
		orderIdText.setText(order.ordersId+"");
		buyerNameText.setText("");
		// Example: title "Tea", amount 2 and sum 30 show as "Tea,2件,30元".
		orderDetailText.setText(order.title+","+order.amount+"件,"+order.sum+"元");
		paymentText.setText("买家已支付款到平台");

		// The buyer name text starts empty and is filled from the local store when the buyer is
		// known there; otherwise an async lookup runs.
		String buyerUserId = order.userIdBuyer+"";
		MessageUserStore messageStore = MessageUserStore.getInstance();
		//根据买家userId判断本地存放的是否已有该买家信息
		MessageUserInfoBean buyer = messageStore.getUserInfo(buyerUserId);
		if(buyer != null){
			buyerNameText.setText(buyer.name);
		}else{
			loadBuyerDetail(buyerUserId);
		}

		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
		// Lets the logistics field wrap over several lines instead of scrolling sideways.
		logisticsInput.setSingleLine(false);
		logisticsInput.setHorizontallyScrolling(false);

		adapterItems = new ArrayList<PhotoInfoBean>();
		photos = new ArrayList<PhotoInfoBean>();

		photoGrid.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
		// Starts with only the add item, so position 0 opens the add popup.
		adapterItems.add(new PhotoInfoBean("add"));
		photoGrid.setItemAnimator(new DefaultItemAnimator());
		photoAdapter = new PhotoAdapter(adapterItems);
		photoGrid.setAdapter(photoAdapter);

		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在发送");
	}

	final void finishWithResult() {
		// RESULT_OK is set before finish so the calling activity's onActivityResult receives it.
		setResult(Activity.RESULT_OK);
		finish();
	}

	final void applyStatusBarStyle() {
		// Creates a new SingleButtonPopup wired to selectListener on every call and shows it
		// centered.
		selectPopup = new SingleButtonPopup(this, selectListener);
		selectPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		logisticsInput.addTextChangedListener(inputWatcher);
		photoAdapter.setClickListener(this);
		photoAdapter.setCallback(this);
	}

	/**
	 * 处理从子页面返回本页面时的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled: 100 replaces photos with the album selection, and 10001 adds
		// the camera capture held in NavigationUtils.photoFile after asking the media scanner to
		// index it.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100:
				setPhotos((ArrayList<PhotoInfoBean>)data.getExtras().getSerializable("album_select_bundle"));
				break;
			case 10001:
				if(NavigationUtils.photoFile!=null && NavigationUtils.photoFile.exists()){
					String photoPath = NavigationUtils.photoFile.getAbsolutePath();
					Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(new File(photoPath));
					scanIntent.setData(contentUri);
					sendBroadcast(scanIntent);
					addPhoto(new PhotoInfoBean(photoPath));
				}
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

	/**
	 * 在后台线程先把所有图片缩略并存为文件, 然后与表单一起上传到服务器端
	 */
	private void uploadPhotos() {

		// Both PhotoPathMapper and ThumbnailSubscriber run on Schedulers.io(), keeping the work
		// off the main thread.
		Observable.from(photos)
				.map(new PhotoPathMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new ThumbnailSubscriber(this));

	}

	private void showAddPopup() {
		// Created on first use and reused afterwards.
		if(addPopup==null){
			addPopup = new OrderActionPopup(this, addListener);
		}
		addPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 刷新列表, 在照片之后追加添加项(有照片时还有删除项)
	 * @param position
	 */
	final void refreshAdapter(int position){
		// Unlike addPhoto, any non-zero count gets both add and delete. Example: 3 photos give 5
		// items: three photos, add, delete.
		adapterItems.clear();
		adapterItems.addAll(photos);
		if(photos.size()==0){
			adapterItems.add(new PhotoInfoBean("add"));
		}else{
			adapterItems.add(new PhotoInfoBean("add"));
			adapterItems.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(int position) {
		LotusLogger.debug("移除---position="+position);
		// Removal is deferred by 100 ms on the main handler.
		AppUtils.getMainHandler().postDelayed(new RemovePhotoRunnable(this, position), 100);
	}

	@Override
	public void onItemClick(View view, int position) {
		// 末项为删除开关, 未满时倒数第二项为添加按钮
		if(photos.isEmpty()){
			if(adapterItems.size()-1==position){
				showAddPopup();
			}
		}else{
			if(photos.size()==3){
				if(adapterItems.size()-1==position){
					deleteVisible = !deleteVisible;
					setDeleteFlagsVisible(deleteVisible);
				}
			}else{
				if(adapterItems.size()-2==position){
					showAddPopup();
				}
				if(adapterItems.size()-1==position){
					deleteVisible = !deleteVisible;
					setDeleteFlagsVisible(deleteVisible);
				}
			}
		}
	}

	private void setDeleteFlagsVisible(boolean visible) {
		// Walks grid children 0 to photos.size()-1, the photo cells, and shows or hides the delete
		// view in each.
		int count = photos.size();
		for(int i=0;i<count;i++){
			View childView = photoGrid.getChildAt(i);
			ImageView flagImage = (ImageView) childView.findViewById(R.id.delete);
			if(visible) {
                flagImage.setVisibility(View.VISIBLE);
            }else {
                flagImage.setVisibility(View.GONE);
            }
		}
	}

	private void setPhotos(ArrayList<PhotoInfoBean> photoList) {
		// Skips the rebuild when the album returns the same photos, judged by size and
		// PhotoInfoBean equality regardless of order.
		if(photos.size()==photoList.size() && photos.containsAll(photoList)){
			LotusLogger.debug("数据未发生变化---");
		}else{
			adapterItems.clear();
			photos.clear();
			photos.addAll(photoList);
			adapterItems.addAll(photos);
			if(photos.size()<3){
				adapterItems.add(new PhotoInfoBean("add"));
				adapterItems.add(new PhotoInfoBean("delete"));
			}else{
				adapterItems.add(new PhotoInfoBean("delete"));
			}
			photoAdapter.notifyDataSetChanged();
		}
		LotusLogger.debug("adapter--count="+photoAdapter.getItemCount());
	}

	void uploadDelivery(File[] imageFiles) {
		LotusLogger.debug("开始发布");
		File[] finalFiles = null;
		if(imageFiles != null){
			// One "files" part name per image, so 2 files give {"files","files"}; with no files,
			// one name is sent with a null array.
			fileFieldNames = new String[imageFiles.length];
			for(int i=0;i<imageFiles.length;i++){
				fileFieldNames[i] = "files";
			}
			finalFiles = imageFiles;
		}else{
			fileFieldNames = new String[1];
			fileFieldNames[0] = "files";
			finalFiles = null;
		}
		// The seller id goes under userIdSeller, alongside the token and the order id from the
		// intent.
		RequestParam[] param = new RequestParam[]{
				new RequestParam("logisticInfo", logisticInfo),
				new RequestParam("userIdSeller", userId+""),
				new RequestParam("token", token),
				new RequestParam("ordersId", order.ordersId+""),
		};

		OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.10:8282/lotus/orders/confirmDelivery.do", fileFieldNames, finalFiles, param, new SellerConfirmDeliveryCallback(this), null);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.authenticate_submit_button:
			// Logistics text must be non-empty and at least one photo attached; the first failed
			// check shows a toast and returns before anything is sent.
			logisticInfo = logisticsInput.getText().toString().trim();

			if(TextUtils.isEmpty(logisticInfo)){
				ToastUtils.showToast(this, "物流信息描述不能为空");
				return ;
			}
			if(photos.isEmpty()){
				ToastUtils.showToast(this, "至少添加一张图片");
				return ;
			}

			// The loading popup appears before the background work starts and is not dismissed
			// here.
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			uploadPhotos();
			break;
		default:
			break;
		}
	}

}
