/*
 * Collects a buyer's request for a seller to ship goods on the buyer's behalf: an item name, a
 * quantity, receiving details, at least one photo and a code generated from the current time.
 * Views are bound in createContentView, given values in initViews and wired to listeners in
 * initData. Photos come back through onActivityResult, either as a list from a picker or as a
 * single camera file. They are kept in selectedPhotos, and displayPhotos mirrors them with
 * trailing "add" and "delete" tiles for the adapter. Sending checks the inputs and shows a
 * confirmation popup. uploadPhotos maps the photos on IO threads through same-package helpers,
 * uploadDelivery posts the form with files, and finishWithResult hands the code and goods text
 * back to the caller.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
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
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.ShippingCodePopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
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

// 买家发送代发货申请的界面
public class BuyerReplaceSendDeliveryApplyActivity extends BaseActivity implements View.OnClickListener, ItemSelectionCallback,
        OnItemClickListener {

    /**
     * Package-visible fields like this one can be reached by the same-package helper objects that
     * are constructed with this activity.
     */
    ImageView backButton;
    private ImageView rightIcon;
    private TextView titleText;
    /**
     * Shows the remaining character count for the receiving info; initViews starts it at 100.
     */
    TextView limitText;
    private RecyclerView photoList;
    EditText receiveInfoInput;
    EditText goodsNameInput;
    private int userId;
    private Button submitButton;

    private PhotoAdapter photoAdapter;
    /**
     * Backing list of the adapter. It holds the selected photos first, then an "add" tile while
     * fewer than nine are chosen, then a "delete" tile once any photo exists. It is rebuilt from
     * selectedPhotos after every change.
     */
    private ArrayList<PhotoInfoBean> displayPhotos;
    /**
     * The photos actually chosen, in order; this list is validated, mapped and uploaded, and its
     * size decides which tile positions mean add or delete.
     */
    ArrayList<PhotoInfoBean> selectedPhotos;
    OrderActionPopup photoPopup;
    /**
     * Multipart field names, one per uploaded file and each "files"; replaced on every
     * uploadDelivery call.
     */
    private String[] fileParamNames;
    ToastPopup loadingDialog;
    private EditText quantityInput;
    private TextView deliveryCodeView;
    /**
     * Generated once in initViews from the current time, then reused unchanged in the confirmation
     * list, the upload parameters and the returned result.
     */
    private String deliveryCode;
    private String quantity;
    private String sellerId;
    ShippingCodePopup confirmPopup;

    /**
     * Checked on send and posted as receiveInfo. It starts empty, and this class never reads it
     * from receiveInfoInput, so it holds whatever other code last stored.
     */
    String receiveInfo = "";
    /**
     * Flipped by tapping the delete tile; true shows the delete mark on each visible photo.
     */
    private boolean deleteMode = false;
    private String itemName = "";

    /**
     * The lint suppression covers a non-static Handler; this one is constructed with a reference
     * to the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerReplaceDeliveryApplyHandler(this);

    private TextWatcher goodsNameWatcher = new BuyerReplaceDeliveryApplyInputWatcher(this);
    private TextWatcher receiveInfoWatcher = new BuyerReplaceDeliveryApplyCountWatcher(this);

    // 图片上传的弹出情况
    private View.OnClickListener photoPopupListener = new BuyerReplaceDeliveryApplyPhotoClickListener(this);

    // 确认弹窗的点击事件
    private View.OnClickListener confirmPopupListener = new BuyerReplaceDeliveryApplySubmitClickListener(this);

    /**
     * Only inflates the layout and binds views; initViews and initData later dereference these
     * fields, so each lookup must find its id in the layout.
     */
    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_buyer_replace_send_goods_apply);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KeyboardLayoutHelper.attach(this);
        }

        contentView = findViewById(R.id.content_view);

        // title view
        backButton = (ImageView) findViewById(R.id.left_button);
        rightIcon = (ImageView) findViewById(R.id.right_button);
        titleText = (TextView) findViewById(R.id.title);

        // 剩余输入字数提示
        limitText = (TextView) findViewById(R.id.receive_limit);

        // 代发货单号
        deliveryCodeView = (TextView) findViewById(R.id.replace_delivery_code_no);

        // recycler view
        photoList = (RecyclerView) findViewById(R.id.photos_list);

        // 代发货信息输入框
        receiveInfoInput = (EditText) findViewById(R.id.receive_info_input);

        // 商品名称输入框
        goodsNameInput = (EditText) findViewById(R.id.goods_name);

        // 商品数量输入框
        quantityInput = (EditText) findViewById(R.id.quantity);

        // 发送代发货申请按钮
        submitButton = (Button) findViewById(R.id.confirm);

        return contentView;
    }

    /** 延迟移除指定位置的图片 */
    @Override
    public void onItemSelected(int position) {
        // Removal is posted to the main thread with a 100 ms delay rather than done at once. The
        // task gets the tapped position, which indexes selectedPhotos and displayPhotos alike
        // because photos always come first in the display list.
        LotusLogger.debug("移除---position=" + position);
        Handler mainHandler = AppUtils.getMainHandler();
        mainHandler.postDelayed(new BuyerReplaceDeliveryApplyRemovePhotoTask(this, position),
                100);
    }

    /** 照片被点击之后的事件 */
    @Override
    public void onItemClick(View v, int position) {
        // A tap is mapped to an action by its distance from the end of displayPhotos, and taps on
        // photo tiles do nothing here. With 3 photos the list is photo, photo, photo, add, delete
        // (size 5), so position 3 (size-2) opens the picker and 4 (size-1) toggles delete mode.
        // With 9 photos there is no add tile, so position 9 toggles. With none, the lone add tile
        // at 0 opens the picker.
        if (selectedPhotos.isEmpty()) {
            if (displayPhotos.size() - 1 == position) {
                // 弹出上传图片的方式
                showPhotoPopup();
            }
        } else {
            if (selectedPhotos.size() == 9) {
                if (displayPhotos.size() - 1 == position) {
                    this.deleteMode = !deleteMode;
                    setDeleteFlagsVisible(deleteMode);
                }
            } else {
                if (displayPhotos.size() - 2 == position) {
                    // 选中的图片是添加图片，最多九宫格
                    showPhotoPopup();
                }
                if (displayPhotos.size() - 1 == position) {
                    this.deleteMode = !deleteMode;
                    setDeleteFlagsVisible(deleteMode);
                }
            }
        }
    }

    /**
     * The extras must hold a bundle, because getString is called on it directly. The seller id is
     * read under "userIdFriend" and the user id from ConfigPrefs, and both are sent later with the
     * upload.
     */
    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        titleText.setText("代发货申请");
        submitButton.setText("发送");

        // 获取上个界面传递过来的数据
        Bundle bundle = getIntent().getExtras();
        sellerId = bundle.getString("userIdFriend");

        userId = ConfigPrefs.getInt(AppUtils.getContext(), "userId");

        // Lets the input wrap onto several lines instead of scrolling sideways; the same is done
        // for the goods name.
        receiveInfoInput.setSingleLine(false);
        receiveInfoInput.setHorizontallyScrolling(false);

        goodsNameInput.setSingleLine(false);
        goodsNameInput.setHorizontallyScrolling(false);
        limitText.setText("100");

        // 代发货单号的生成
        deliveryCode = DateUtils2.format(System.currentTimeMillis());
        deliveryCodeView.setText(deliveryCode);

        displayPhotos = new ArrayList<>();
        selectedPhotos = new ArrayList<>();

        // Span count 1 with horizontal orientation lays the tiles out as a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        photoList.setLayoutManager(layoutManager);

        // 默认为最后刚开始加载第一次的时候，默认只有一张添加图片的
        PhotoInfoBean addHolder = new PhotoInfoBean("add");
        // Starting state with zero photos: the add tile sits at position 0, which onItemClick
        // treats as the last position and so as "add".
        displayPhotos.add(addHolder);
        photoList.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(displayPhotos);
        photoList.setAdapter(photoAdapter);

        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在发送");
    }

    /**
     * The adapter reports tile taps to onItemClick and delete selections to onItemSelected through
     * this activity.
     */
    @Override
    protected void initData() {

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        receiveInfoInput.addTextChangedListener(receiveInfoWatcher);
        goodsNameInput.addTextChangedListener(goodsNameWatcher);
        photoAdapter.setClickListener(this);
        photoAdapter.setCallback(this);
    }

    /**
     * Every close path, including the back button and finishWithResult, plays the fade-in and
     * slide-right exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_right_out);
    }

    /**
     * Only RESULT_OK is acted on. Request 100 replaces the whole selection with the list under
     * "album_select_bundle". Request 10001 appends the camera file held in
     * NavigationUtils.photoFile, but only if that file exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 100:
                        Bundle bundle = intent.getExtras();
                        ArrayList<PhotoInfoBean> photoInfoLists = (ArrayList<PhotoInfoBean>) bundle
                                .getSerializable("album_select_bundle");
                        setPhotos(photoInfoLists);
                        break;
                    case 10001:
                        // 相机回传
                        if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
                            String path = NavigationUtils.photoFile.getAbsolutePath();
                            
                            // 通知图库更新
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // The media-scan broadcast lets the gallery index the new camera file;
                            // the file is then appended as a photo.
                            Uri fileUri = Uri.fromFile(new File(path));
                            scannerIntent.setData(fileUri);
                            sendBroadcast(scannerIntent);
                            PhotoInfoBean photo = new PhotoInfoBean(path);
                            addPhoto(photo);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }

    }

    /**
     * On send, the checks run in a fixed order and stop at the first failure: item name, quantity,
     * receiving info, then at least one photo. Quantity is only checked for being non-empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.left_button:
                finish();
                break;
            case R.id.confirm:
                // 获得用户输入信息
                itemName = goodsNameInput.getText().toString().trim();
                quantity = quantityInput.getText().toString().trim();
                
                if(TextUtils.isEmpty(itemName)){
                    ToastUtils.showToast(this, "商品名称不能为空");
                    return;
                }

                if(TextUtils.isEmpty(quantity)){
                    ToastUtils.showToast(this, "商品数量至少一件");
                    return;
                }

                if (TextUtils.isEmpty(receiveInfo)) {
                    ToastUtils.showToast(this, "代发货收货信息不能为空");
                    return;
                }

                if (selectedPhotos.size() < 1) {
                    ToastUtils.showToast(this, "至少添加一张图片");
                    return;
                }
                
                // Three lines for the confirmation popup: the code, then goods text such as
                // "茶叶,3件" for name 茶叶 and quantity 3, then the receiving info.
                List<String> items = new ArrayList<>();
                items.add(deliveryCode);
                items.add(itemName + "," + quantity + "件");
                items.add(receiveInfo);
                showConfirmPopup(items);

                break;
        }
    }

    /** 把这个photo添加到图片列表中显示 */
    private void addPhoto(PhotoInfoBean info) {
        // Appends the photo and rebuilds displayPhotos. Below nine photos both add and delete
        // tiles follow. At nine only delete follows, which removes the picker entry.
        selectedPhotos.add(info);
        
        displayPhotos.clear();
        displayPhotos.addAll(selectedPhotos);
        
        if(selectedPhotos.size() < 9){
            displayPhotos.add(new PhotoInfoBean("add"));
            displayPhotos.add(new PhotoInfoBean("delete"));
        }else{
            displayPhotos.add(new PhotoInfoBean("delete"));
        }
        
        photoAdapter.notifyDataSetChanged();
    }

    /** 添加图片之后填充进去 */
    private void setPhotos(ArrayList<PhotoInfoBean> photos) {
        // The returned list replaces the selection, unless it has the same size and every item is
        // already selected (by equals). For example, current [a,b] and result [b,a] count as
        // unchanged, while [a,b] to [a,c] rebuilds.
        if (selectedPhotos.size() == photos.size() && selectedPhotos.containsAll(photos)) {
            LotusLogger.debug("数据未发生变化---");
        } else {
            displayPhotos.clear();
            selectedPhotos.clear();
            selectedPhotos.addAll(photos);
            displayPhotos.addAll(selectedPhotos);
            if(selectedPhotos.size() < 9){
                displayPhotos.add(new PhotoInfoBean("add"));
                displayPhotos.add(new PhotoInfoBean("delete"));
            }else{
                displayPhotos.add(new PhotoInfoBean("delete"));
            }
            photoAdapter.notifyDataSetChanged();
        }
        LotusLogger.debug("adapter--count=" + photoAdapter.getItemCount());
    }

    /**
     * Rebuilds displayPhotos after a removal. When no photos remain, only the add tile is shown;
     * otherwise the add and delete tiles follow the photos.
     */
    final void refreshPhotoList(int pos) {
        
        displayPhotos.clear();
        displayPhotos.addAll(selectedPhotos);
        if(selectedPhotos.size() == 0){
            displayPhotos.add(new PhotoInfoBean("add"));
        }else{
            displayPhotos.add(new PhotoInfoBean("add"));
            displayPhotos.add(new PhotoInfoBean("delete"));
        }
        photoAdapter.notifyDataSetChanged();
    }

    // 弹出代发货申请的确认框
    private void showConfirmPopup(List<String> values) {
        // A new popup is built on each call and centred on screen; its buttons go to
        // confirmPopupListener.
        confirmPopup = new ShippingCodePopup(this, confirmPopupListener, values);
        confirmPopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    // 显示或隐藏每张图片上的删除标志
    private void setDeleteFlagsVisible(boolean deleteMode) {
        // Only photo positions are visited. A tile scrolled off screen has no view holder, so it
        // returns null and is skipped.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            RecyclerView.ViewHolder holder = photoList.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.delete);
            if (deleteMode) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /** 上传，files是null或者其他照片 */
    void uploadDelivery(File[] files) {

        // Builds one "files" field name per file, for example three names for three files, or a
        // single name when files is null. It then uploads the six form fields with the files; the
        // outcome goes to the state callback built with this activity.
        LotusLogger.debug("开始发布");
        if (files != null) {
            fileParamNames = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                fileParamNames[i] = "files";
            }
        } else {
            fileParamNames = new String[1];
            fileParamNames[0] = "files";
        }

        // 代发货申请的发送的参数
        RequestParam[] params = { new RequestParam("deliveryCode", deliveryCode),
                                  new RequestParam("itemName", itemName), new RequestParam("numbers", quantity),
                                  new RequestParam("receiveInfo", receiveInfo),
                                  new RequestParam("userIdBuyer", userId + ""),
                                  new RequestParam("userIdSeller", sellerId) };

        OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.10:8282/app/deliverInstead/save.do",
                fileParamNames, files, params, new BuyerReplaceDeliveryApplyStateCallback(this),
                null);
    }

    /**
     * Emits each selected photo in order and maps it through the path mapper, delivering results
     * to the compress subscriber. Both mapping and subscription run on the IO scheduler, so
     * neither step may touch views directly.
     */
    final void uploadPhotos() {
        // 把照片压缩处理等--->RXJava实现
        Observable.from(selectedPhotos).map(new BuyerReplaceDeliveryApplyPathMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new BuyerReplaceDeliveryApplyCompressSubscriber(this));
    }

    /**
     * Puts the code, the goods text and the server id, as a string, onto the launching intent. It
     * returns that intent with RESULT_OK and closes with the exit animation.
     */
    final void finishWithResult(int deliverInsteadId) {
        // 返回数据--->发送给上一个界面
        Intent intent = getIntent();
        intent.putExtra("replaceDeliveryCode", deliveryCode);
        intent.putExtra("replaceGoodsInfo", itemName + "," + quantity + "件");
        intent.putExtra("deliverInsteadId", deliverInsteadId + "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showPhotoPopup() {
        // The picker popup is created once on first use and then reused, shown at the bottom of
        // the screen.
        if (photoPopup == null) {
            photoPopup = new OrderActionPopup(this, photoPopupListener);
        }
        photoPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns null for an empty path or when saving throws. Otherwise the decoded image is scaled
     * and centre-cropped to the screen width by 268.8 dp, for example 1080 by about 806 px at
     * density 3, then saved under "picture_" plus id.
     */
    File createThumbnailFile(String path, int id) {

        File outFile = null;
        if (!TextUtils.isEmpty(path)) {

            Bitmap source = BitmapUtils.decodeBitmap(path);
            // 缩放文件的大小
            int width = AppUtils.getScreenWidth(this);
            int height = AppUtils.dipToPx(268.8F);
            Bitmap btp = ThumbnailUtils.extractThumbnail(source, width, height);

            try {
                outFile = FileUtils.saveBitmap(btp, "picture" + "_" + id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outFile;
    }
}
