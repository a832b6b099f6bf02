/*
 * Lets a seller fill in an authentication form (operator name, market, shop property), attach
 * photos and submit it to the server. The picked photos live in photos, and adapterItems mirrors
 * them for the grid with trailing "add" and/or "delete" placeholder items; every change to photos
 * rebuilds adapterItems and notifies photoAdapter. Market names come from the local cache or, when
 * that is empty, from an async server request. On submit the form is validated, uploadPhotos maps
 * the photos on an io thread, and uploadAuthentication sends a File array together with the form
 * fields in one multipart request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.PhotoAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.base.OnItemClickListener;
import com.pelrara.bean.MarketInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.PickerPopup;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.popup.ThreeButtonPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.CacheLoader;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.MarketNameCache;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SellerAuthenticateActivity extends BaseActivity implements View.OnClickListener, ItemSelectionCallback, OnItemClickListener {
	/**
	 * Singleton obtained in initViews; turns the cached market list into the display names used by
	 * the market picker.
	 */
	MarketNameCache marketManager;

	private ImageView backButton;
	private ImageView hintImage;
	private TextView titleText;
	private Button submitButton;

	private RelativeLayout marketLayout;
	TextView marketNameText;

	private RelativeLayout photoPickerLayout;
	TextView shopPropertyText;

	private TextView businessTypeText;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;

	EditText nameInput;

	private RecyclerView photoGrid;

	/**
	 * Photos the user has picked, in order; adapterItems is rebuilt from this list and
	 * uploadPhotos streams it on submit.
	 */
	ArrayList<PhotoInfoBean> photos;

	ToastPopup loadingDialog;
	/**
	 * Starts at -1 and only changes outside this class's shown methods; onClick refuses to submit
	 * while it is -1 or 0.
	 */
	int marketId = -1;

	private String operatorName;
	private int userId;
	private String token;
	/**
	 * Multipart part names built in uploadAuthentication, one per file, sent in parallel with the
	 * file array.
	 */
	private String[] fileFieldNames;

	@SuppressLint("HandlerLeak")
	Handler handler = new AuthenticateHandler(this);
	/**
	 * Current on/off state of the delete markers on photo cells; flipped each time the trailing
	 * delete item is clicked.
	 */
	private boolean deleteVisible;

	/**
	 * Grid contents: the photos followed by PhotoInfoBean("add") and/or PhotoInfoBean("delete")
	 * placeholders, which onItemClick finds by counting back from the end.
	 */
	private ArrayList<PhotoInfoBean> adapterItems;
	private PhotoAdapter photoAdapter;

	/**************************** 创建弹出菜单begin *******************************/
	PickerPopup marketPopup;
	/**
	 * Created on first use and reused afterwards, while marketPopup is rebuilt on every show.
	 */
	OrderActionPopup addPopup;
	ThreeButtonPopup photoPopup;
	SingleButtonPopup propertyPopup;

	private View.OnClickListener propertyClickListener = new AuthLogoutClickListener(this);

	private TextWatcher nameWatcher = new InvalidCharTextWatcher(this);

	private View.OnClickListener photoPopupListener = new BrandTypeClickListener(this);

	private View.OnClickListener marketPopupListener = new MarketClickListener(this);

	private View.OnClickListener addPopupListener = new PhotoPickClickListener(this);

	/**
	 * Picker names; showMarketPopup does nothing while this is null or empty.
	 */
	ArrayList<String> marketNames;

	/**
	 * Scales the image at filePath to the screen width by 268.8dp (converted to pixels) and saves
	 * it as "picture_"+index, so each index gets its own name. Returns null for an empty path or
	 * when saving throws; the exception is only printed.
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
		// Rebuilds the grid list from scratch: with 1 photo it becomes photo, add, delete; with 3
		// it becomes three photos and delete, so the add item disappears once three are held.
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
	 * 更新商家属性
	 * @param property
	 */
	void updateShopProperty(String property) {
		// Sends the stored userId and token with the new value; BrandTypeCallback is given the
		// same property along with this activity.
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId+""));
		params.add(new RequestParam("token", token));
		params.add(new RequestParam("shopProperty", property));

		OkHttpClientUtils.postAsync("http://203.0.113.10:8282/lotus/user/updateShopProperty.do", params, new BrandTypeCallback(this, property));
	}

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_seller_authenticate);
		// KeyboardLayoutHelper is attached only on API 19 (KitKat) and above.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			KeyboardLayoutHelper.attach(this);
		}

		// findViewById works here because setContentView has just run; the returned contentView is
		// what BaseActivity receives.
		contentView = findViewById(R.id.authenticate_content_layout);
		backButton = (ImageView) findViewById(R.id.back_img);
		hintImage = (ImageView) findViewById(R.id.search_img);
		titleText = (TextView) findViewById(R.id.content_text);
		
		marketLayout = (RelativeLayout) findViewById(R.id.authenticate_market_group);
		marketNameText = (TextView) findViewById(R.id.authenticate_market_name_view);
		
		photoPickerLayout = (RelativeLayout) findViewById(R.id.authenticate_shop_property_group);
		shopPropertyText = (TextView) findViewById(R.id.authenticate_shop_property_text);
		
		businessTypeText = (TextView) findViewById(R.id.authenticate_business_type_text);
		nameText = (TextView) findViewById(R.id.key_aliwangwang_text);
		phoneText = (TextView) findViewById(R.id.key_mobile_text);
		addressText = (TextView) findViewById(R.id.authenticate_address_text);
		
		nameInput = (EditText) findViewById(R.id.authenticate_name_input);

		photoGrid = (RecyclerView) findViewById(R.id.authenticate_photograph_grid_layout);
		submitButton = (Button) findViewById(R.id.authenticate_submit_button);
		
		return contentView;
	}

	@Override
	protected void initViews() {
		backButton.setVisibility(View.VISIBLE);
		hintImage.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		titleText.setText("提交认证");
		submitButton.setText("提交");

		// Session credentials from preferences; every request in this class except the market list
		// sends them.
		userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
		token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

		// The caller must put a UserInfoBean under "user_bundle"; with no extras getExtras()
		// returns null and this line throws.
		UserInfoBean seller = (UserInfoBean)getIntent().getExtras().getSerializable("user_bundle");
		phoneText.setText(seller.phone4show);
		addressText.setText(seller.address);
		businessTypeText.setText(seller.businessType);
		nameText.setText(seller.name);
		String shopProperty = seller.shopProperty;
		// "1" maps to single-brand and "2" to multi-brand; any other value leaves the label empty,
		// which the submit check rejects until a property is set.
		if("1".equals(shopProperty)){
			shopPropertyText.setText("单一品牌专卖");
		}else if("2".equals(shopProperty)){
			shopPropertyText.setText("多品牌组合");
		}

		// Both lists are created here, so anything touching photos or adapterItems relies on
		// initViews having run first.
		adapterItems = new ArrayList<PhotoInfoBean>();
		photos = new ArrayList<PhotoInfoBean>();

		photoGrid.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
		// Starting state: no photos, so the grid shows only the add item at position 0.
		adapterItems.add(new PhotoInfoBean("add"));
		photoGrid.setItemAnimator(new DefaultItemAnimator());
		photoAdapter = new PhotoAdapter(adapterItems);
		photoGrid.setAdapter(photoAdapter);

		loadingDialog = new ToastPopup(AppUtils.getContext());
		loadingDialog.setMessage("正在提交");
        //获取本地缓存的数据
		ArrayList<MarketInfoBean> marketList = CacheLoader.getCachedMarkets();
		marketManager = MarketNameCache.getInstance();

		// An empty cache triggers an async server load; otherwise the picker names are built right
		// away.
		if(marketList.isEmpty()){//如果为空，则从服务器端进行加载
			loadMarketList();
		}else{  //不空就加载到弹窗对象里面
			marketNames = marketManager.loadMarketNames(marketList);
		}
	}
	/**
	 * 加载市场列表
	 */
	private void loadMarketList() {
		List<RequestParam> params = new ArrayList<RequestParam>();
		// Posts a fixed userId of "1" rather than the stored userId, and no token.
		params.add(new RequestParam("userId", "1"));
		OkHttpClientUtils.postAsync("http://203.0.113.10:8282/lotus/market/showAll.do", params, new MarketListCallback(this));
	}

	final void saveScreenDensity() {
		// Builds a fresh SingleButtonPopup wired to propertyClickListener on each call and shows
		// it centered, anchored on backButton.
		propertyPopup = new SingleButtonPopup(this, propertyClickListener);
		propertyPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		marketLayout.setOnClickListener(this);
		photoPickerLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		nameInput.addTextChangedListener(nameWatcher);
		photoAdapter.setClickListener(this);
		photoAdapter.setCallback(this);
	}

	final void finishSubmitted() {
		// Sets auth_state_change_flag in preferences before opening the success screen and
		// finishing this one.
		ConfigPrefs.putBoolean2(AppUtils.getContext(), "auth_state_change_flag", true);
		NavigationUtils.openActivity(this, SellerSubmitAuthenticateSuccessActivity.class);
		finish();
	}

	/**
	 * 处理从子页面返回本页面时的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 100:
                //打开相册, 选中多张图片
				setPhotos((ArrayList<PhotoInfoBean>)data.getExtras().getSerializable("album_select_bundle"));
				break;
			case 10001://通过照相获取图片
				// The capture path is held statically in NavigationUtils; the media scanner
				// broadcast asks the system to index the new picture before it is added to the
				// grid.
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

		// Both the mapping and the subscriber run on Schedulers.io(), so the work stays off the
		// main thread and the subscriber is not on it either.
		Observable.from(photos)
				.map(new OriginalPathMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new AuthenticatePhotoUploadSubscriber(this));

	}

	private void showMarketPopup() {
		// No-op while names are missing, for example when the cache was empty and the server reply
		// has not been handled yet.
		if(null != marketNames && marketNames.size()>0){
			marketPopup = new PickerPopup(this, marketPopupListener, marketNames);
			marketPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
		}
	}

	private void showAddPopup() {
		if(addPopup==null){
			addPopup = new OrderActionPopup(this, addPopupListener);
		}
		addPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	private void showPhotoPopup() {
		if(photoPopup==null){
			photoPopup = new ThreeButtonPopup(this, photoPopupListener);
		}
		photoPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 刷新列表, 未满时在照片之后追加添加项(有照片时还有删除项)
	 * @param position
	 */
	final void refreshAdapter(int position){
		// Same layout as addPhoto but also covers zero photos, where only the add item is shown.
		// Example: after removing down to 2 photos the list is photo, photo, add, delete (4
		// items).
		adapterItems.clear();
		adapterItems.addAll(photos);
		if(photos.size()==0){
			adapterItems.add(new PhotoInfoBean("add"));
		}else if(photos.size()>=3){
			adapterItems.add(new PhotoInfoBean("delete"));
		}else{
			adapterItems.add(new PhotoInfoBean("add"));
			adapterItems.add(new PhotoInfoBean("delete"));
		}
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(int position) {
		LotusLogger.debug("移除---position="+position);
		// Removal is posted to the main handler with a 100 ms delay rather than done inline.
		AppUtils.getMainHandler().postDelayed(new AuthenticateRemovePhotoRunnable(this, position), 100);
	}

	@Override
	public void onItemClick(View view, int position) {
		// 末项为删除开关, 未满时倒数第二项为添加按钮
		if(photos.isEmpty()){
			if(adapterItems.size()-1==position){
				showAddPopup();
			}
		}else{
			if(photos.size()>=3){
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
		// Walks grid children 0 to photos.size()-1, which are the photo cells because photos come
		// first in adapterItems; each child must contain a view with id delete.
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

	/**
	 * 初次添加0张图片, 显示一项
	 * 添加了2张图片, 显示4项
	 * @param photoList
	 */
	private void setPhotos(ArrayList<PhotoInfoBean> photoList) {
		// Skips the rebuild when the album returns the same photos, compared by size and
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
    //提交认证到服务器端
	void uploadAuthentication(File[] imageFiles) {

		File[] finalFiles = null;
		if(imageFiles != null){//将图片文件放到表单之间上传到服务器端
			// Part names run parallel to the file array: 3 files give {"files","files","files"}.
			// With no files, one name is still sent alongside a null file array.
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
		RequestParam[] param = new RequestParam[]{
				new RequestParam("operatorName", operatorName),
				new RequestParam("userId", userId+""),
				new RequestParam("token", token),
				new RequestParam("marketId", marketId+"")
		};
    	//和图片文件一起上传到服务器端
		OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.10:8282/lotus/user/sellerIdentify.do", fileFieldNames, finalFiles, param, new OperationCallback(this), null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.authenticate_submit_button:
			// Checks run in the order name, market, shop property, photos; the first failure shows
			// a toast and returns before the loading popup appears.
			operatorName = nameInput.getText().toString().trim();
			String shopProperty = shopPropertyText.getText().toString().trim();

			if(TextUtils.isEmpty(operatorName)){
				ToastUtils.showToast(this, "经营者姓名不能为空");
				return ;
			}

			if(-1 == marketId || 0==marketId){
				ToastUtils.showToast(this, "商家所属不能为空,请先选择");
				return ;
			}

			if(TextUtils.isEmpty(shopProperty)){
				ToastUtils.showToast(this, "商家属性不能为空,请先选择");
				return ;
			}

			if(photos.isEmpty()){
				ToastUtils.showToast(this, "至少添加一张图片");
				return ;
			}

			// The loading popup is shown before the background upload starts and is not dismissed
			// in this method.
			loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
			uploadPhotos();
			break;
		// The shop-property row opens the three-button popup driven by photoPopupListener.
		case R.id.authenticate_shop_property_group:
			showPhotoPopup();
			break;
		case R.id.authenticate_market_group:
			showMarketPopup();
			break;
		default:
			break;
		}
	}

}
