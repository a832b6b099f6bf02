/*
 * Collects a delivery receipt for a replace-delivery order: a required note, an optional postage
 * amount and at least one photo, then sends them to the server. Photos arrive through
 * onActivityResult, either as one file or as a whole album selection, and are kept in photos. Each
 * change is copied into displayItems, which adds trailing "add" and "delete" placeholder items
 * that PhotoAdapter draws; onItemClick turns taps on those placeholders into the picture popup or
 * the delete-icon toggle. Submitting checks the note and photo count, then runs the photos through
 * an RxJava chain on an io thread; uploadFiles builds the multipart request, and finishWithResult
 * hands the postage and delivery data back to the caller.
 */
package com.pelrara.activity;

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
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.bean.ReplaceDeliveryGoodsInfoBean;
import com.pelrara.keyboard.KeyboardLayoutHelper;
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.utils.FileUtils;
import com.pelrara.utils.KeyboardUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SellerSendReplaceDeliveryReceiptActivity extends BaseActivity implements View.OnClickListener,
        ItemSelectionCallback, OnItemClickListener {
    /**
     * The user's chosen photos only, without placeholders; its size decides which placeholder
     * items displayItems gets, and at 3 the add placeholder is dropped.
     */
    ArrayList<PhotoInfoBean> photos;
    private TextView titleText;
    private ImageView backButton;
    private Button submitButton;
    private ImageView moreIcon;
    private TextView deliveryCodeText;
    EditText noteEdit;

    private EditText postageEdit;

    private RecyclerView photoList;

    ToastPopup sendingDialog;

    private ReplaceDeliveryGoodsInfoBean goodsInfo;

    /**
     * Rebuilt on every uploadFiles call with one "files" name per image, so the upload helper gets
     * a name for each file.
     */
    private String[] fileFieldNames;
    /**
     * The same list instance is passed to PhotoAdapter in initViews, so it is cleared and refilled
     * in place and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<PhotoInfoBean> displayItems;

    private PhotoAdapter photoAdapter;

    /**
     * Flipped by each tap on the trailing delete placeholder and passed to setDeleteIconsVisible.
     */
    private boolean deleteMode;

    /**
     * Set in uploadFiles, where an empty field becomes "0", and returned to the caller by
     * finishWithResult.
     */
    private String postage;

    /**
     * Captured and trimmed when the submit button is tapped, and sent later as the "note" field by
     * uploadFiles.
     */
    private String note;

    OrderActionPopup picturePopup;

    private TextWatcher noteWatcher = new SellerReceiptTextWatcher(this);

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new SellerReceiptHandler(this);

    /**
     * Decodes the image, then has ThumbnailUtils scale and centre-crop it to the screen width by
     * 240 * 1.12 = 268.8 dp before saving it as "picture_" plus the index; for example, index 2
     * gives "picture_2". Returns null for an empty path or when saving throws.
     */
    File saveThumbnailFile(String filePath, int imgIndex) {
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap originBitmap = BitmapUtils.decodeBitmap(filePath);
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(originBitmap, AppUtils.getScreenWidth(this),
                    AppUtils.dipToPx(240 * 1.12f));
            try {
                file = FileUtils.saveBitmap(thumbnail, "picture_" + imgIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Appends one photo and rebuilds the display list. For example, going from 1 to 2 photos gives
     * [p, p, add, delete]; going from 2 to 3 gives [p, p, p, delete], because a third photo
     * removes the add slot.
     */
    private void addPhoto(PhotoInfoBean photo) {
        photos.add(photo);
        displayItems.clear();
        displayItems.addAll(photos);
        // Trailing placeholder items for the add and delete buttons
        if (photos.size() < 3) {
            displayItems.add(new PhotoInfoBean("add"));
            displayItems.add(new PhotoInfoBean("delete"));
        } else {
            displayItems.add(new PhotoInfoBean("delete"));
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * When the new selection has the same size as the current photos and contains all of them, the
     * lists and the adapter are left untouched; otherwise the whole set is replaced and the
     * placeholders are rebuilt by the same size-3 rule as addPhoto.
     */
    private void setPhotos(ArrayList<PhotoInfoBean> paths) {
        if (photos.size() == paths.size() && photos.containsAll(paths)) {
            LotusLogger.debug("数据未发生变化---");
        } else {
            displayItems.clear();
            photos.clear();
            photos.addAll(paths);
            displayItems.addAll(photos);
            if (photos.size() < 3) {
                displayItems.add(new PhotoInfoBean("add"));
                displayItems.add(new PhotoInfoBean("delete"));
            } else {
                displayItems.add(new PhotoInfoBean("delete"));
            }
            photoAdapter.notifyDataSetChanged();
        }
        LotusLogger.debug("adapter--count=" + photoAdapter.getItemCount());
    }

    /**
     * Uses the first photos.size() attached children of the RecyclerView as the photo cells. This
     * matches the adapter order because displayItems always lists photos before the placeholders,
     * so the add and delete cells are never touched.
     */
    private void setDeleteIconsVisible(boolean setVisible) {
        ImageView deleteIcon;
        for (int index = 0; index < photos.size(); index++) {
            deleteIcon = (ImageView)photoList.getChildAt(index).findViewById(R.id.delete);
            if (setVisible) {
                deleteIcon.setVisibility(View.VISIBLE);
            } else {
                deleteIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a null array, one field name is still created and the file array stays null. With 3
     * files, the names are {"files", "files", "files"}, matched to the files by position.
     */
    void uploadFiles(File[] imgFiles) {
        LotusLogger.debug("开始发布");
        File[] target = null;
        int keyLen = 1;
        if (imgFiles != null) {
            fileFieldNames = new String[imgFiles.length];
            keyLen = imgFiles.length;
            target = imgFiles;
            for (int i = 0; i < keyLen; i++) {
                fileFieldNames[i] = "files";
            }
        } else {
            fileFieldNames = new String[1];
            fileFieldNames[keyLen - 1] = "files";
        }
        // Postage is re-read from the field at send time, and an empty or blank entry is sent as
        // "0".
        postage = postageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(postage)) {
            postage = "0";
        }
        // goodsInfo comes from initViews, so this needs initViews to have run; its id is sent as a
        // string.
        RequestParam deliverInsteadId = new RequestParam("deliverInsteadId", goodsInfo.id + "");
        RequestParam noteParam = new RequestParam("note", note);
        RequestParam postageParam = new RequestParam("postage", postage);
        RequestParam[] fields = { deliverInsteadId, noteParam, postageParam };
        OkHttpClientUtils.getInstance().uploadFiles("http://203.0.113.10:8282/api/deliverInstead/update.do",
                fileFieldNames, target, fields, new SellerReceiptOperationCallback(this), null);
    }

    /**
     * Rebuilds the placeholders after a removal: with no photos, only the add item remains;
     * otherwise both add and delete are appended. For example, going from 3 photos down to 2 gives
     * [p, p, add, delete].
     */
    final void refreshAdapter(int index) {
        displayItems.clear();
        displayItems.addAll(photos);
        if (photos.size() == 0) {
            displayItems.add(new PhotoInfoBean("add"));
        } else {
            displayItems.add(new PhotoInfoBean("add"));
            displayItems.add(new PhotoInfoBean("delete"));
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Reuses the launching intent as the result and adds the postage last computed in uploadFiles,
     * the delivery code and the order id as a string.
     */
    final void finishWithResult() {
        Intent intent = getIntent();
        intent.putExtra("postage", postage);
        intent.putExtra("replaceDeliveryCode", goodsInfo.deliveryCode);
        intent.putExtra("deliverInsteadId", goodsInfo.id + "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The popup is created on first use and reused after that; backButton serves only as the
     * parent view for showing it at the bottom of the window.
     */
    private void showPicturePopup() {
        if (picturePopup == null) {
            picturePopup = new OrderActionPopup(this, popupClickListener);
        }
        picturePopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    private View.OnClickListener popupClickListener = new SellerReceiptClickListener(this);

    /**
     * Iterates over a copy of photos, so edits to the list during the upload do not change what is
     * emitted. Both subscribeOn and observeOn are io, so the mapper and subscriber run off the
     * main thread.
     */
    private void uploadPhotos() {
        Observable.from(new ArrayList<PhotoInfoBean>(photos)).map(new SellerReceiptPathMapper(this)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new SellerReceiptUploadSubscriber(this));
    }

    /**
     * On API 19 and higher, KeyboardLayoutHelper is attached to this activity. The views looked up
     * here are used without null checks by initViews and initData.
     */
    @Override
    protected View createContentView() {
        setContentView(R.layout.common_reply_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KeyboardLayoutHelper.attach(this);
        }
        contentView = findViewById(R.id.rootLayout);
        backButton = (ImageView)findViewById(R.id.backButton);
        moreIcon = (ImageView)findViewById(R.id.moreIcon);
        titleText = (TextView)findViewById(R.id.titleText);
        deliveryCodeText = (TextView)findViewById(R.id.deliveryCodeText);
        submitButton = (Button)findViewById(R.id.submitButton);
        noteEdit = (EditText)findViewById(R.id.noteEdit);
        postageEdit = (EditText)findViewById(R.id.postageEdit);
        photoList = (RecyclerView)findViewById(R.id.photoList);
        return contentView;
    }

    /**
     * The removal runs 100 ms later on the main handler through SellerReceiptRemoveTask, not
     * inside the adapter callback.
     */
    @Override
    public void onItemSelected(int itemIndex) {
        LotusLogger.debug("移除---position=" + itemIndex);
        AppUtils.getMainHandler().postDelayed(new SellerReceiptRemoveTask(this, itemIndex), 100);
    }

    /**
     * Taps are matched by their position from the end of displayItems. With 0 photos the list is
     * [add], so position 0 opens the popup. With 2 photos it is [p, p, add, delete]: position 2
     * opens the popup and 3 toggles delete mode. With 3 photos it is [p, p, p, delete], and only
     * position 3 toggles. Taps on photo cells do nothing here.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (photos.isEmpty()) {
            if ((displayItems.size() - 1) == position) {
                showPicturePopup();
            }
        } else {
            if (photos.size() == 3) {
                if ((displayItems.size() - 1) == position) {
                    deleteMode = !deleteMode;
                    setDeleteIconsVisible(deleteMode);
                }
            } else {
                if ((displayItems.size() - 2) == position) {
                    showPicturePopup();
                }

                if ((displayItems.size() - 1) == position) {
                    deleteMode = !deleteMode;
                    setDeleteIconsVisible(deleteMode);
                }
            }
        }

    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        titleText.setText("代发货回执");
        submitButton.setText("发送");
        // The order details are required: the screen reads the delivery code and id from this
        // serialized extra.
        goodsInfo = (ReplaceDeliveryGoodsInfoBean)getIntent().getExtras().getSerializable(
                "replace_goods_detail_bundle");
        deliveryCodeText.setText(goodsInfo.deliveryCode);
        noteEdit.setSingleLine(false);
        noteEdit.setHorizontallyScrolling(false);
        displayItems = new ArrayList<PhotoInfoBean>();
        photos = new ArrayList<PhotoInfoBean>();

        // A span count of 1 with horizontal orientation lays the photos out in a single scrolling
        // row.
        photoList.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        // The list starts with only the add placeholder, matching the empty-photos layout that
        // onItemClick expects.
        displayItems.add(new PhotoInfoBean("add"));
        photoList.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(displayItems);
        photoList.setAdapter(photoAdapter);

        sendingDialog = new ToastPopup(AppUtils.getContext());
        sendingDialog.setMessage("正在发送");
    }

    /**
     * Wires the listeners to the views and adapter that initViews has already created.
     */
    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        noteEdit.addTextChangedListener(noteWatcher);
        photoAdapter.setClickListener(this);
        photoAdapter.setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10001:
                        // Reads the static NavigationUtils.photoFile, asks the media scanner to
                        // index it, and then appends it as one photo.
                        if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
                            String filePath = NavigationUtils.photoFile.getAbsolutePath();
                            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            localIntent.setData(Uri.fromFile(new File(filePath)));
                            sendBroadcast(localIntent);
                            addPhoto(new PhotoInfoBean(filePath));
                        }
                        break;
                    case 100:
                        // Replaces the whole photo set with the list in "album_select_bundle".
                        setPhotos((ArrayList<PhotoInfoBean>)data.getExtras().getSerializable("album_select_bundle"));
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.submitButton:
                // The note is trimmed, so a note of only spaces counts as empty and the keyboard
                // is reopened on the field.
                note = noteEdit.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    ToastUtils.showToast(this, "物流信息不能为空");
                    KeyboardUtils.showKeyboard(noteEdit);
                    return;
                }
                int imgCount = photos.size();
                if (imgCount < 1) {
                    ToastUtils.showToast(this, "至少添加一张照片");
                } else {
                    // The sending popup is shown before the asynchronous upload starts.
                    sendingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
                    uploadPhotos();
                }
                break;
        }

    }
}
