/*
 * Lets a buyer edit an existing purchase request: the title, the description, the way of buying
 * and two to nine photos. It then uploads everything as a multipart request. initViews fills the
 * form from the serialized goods info passed in the intent and turns its pictures into photoList.
 * displayList mirrors photoList plus trailing add/delete tiles for the grid adapter, and every
 * change to photos rebuilds it and notifies the adapter. On submit, photoList is run through an Rx
 * pipeline on io threads whose subscriber receives this activity and can reach compressPhoto and
 * submitEdit. finishPublished ends the screen with RESULT_OK.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.adapter.PhotoAdapter;
import com.pelrara.base.BaseActivity;
import com.pelrara.base.ItemSelectionCallback;
import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import com.pelrara.bean.BuyerReleaseGoodsIntroPicInfoBean;
import com.pelrara.bean.PhotoInfoBean;
import com.pelrara.popup.OrderActionPopup;
import com.pelrara.popup.PairActionPopup;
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

public class BuyerReeditNeedGoodsActivity extends BaseActivity implements View.OnClickListener, ItemSelectionCallback, com.pelrara.base.OnItemClickListener {

    private ImageView backButton;
    private ImageView rightIcon;
    private TextView titleText;

    TextView buyTypeText;
    TextView wordCountText;
    private RelativeLayout pickPhotoLayout;
    private RecyclerView photoRecycler;
    EditText contentEdit;
    EditText titleEdit;

    private int userId;
    private String token;
    private Button submitButton;

    /**
     * 购买类型弹窗
     */
    PairActionPopup sourcePopup;

    /**
     * 适配器
     */
    private PhotoAdapter photoAdapter;

    /**
     * Grid contents: all of photoList first, then an "add" tile while fewer than 9 photos exist,
     * then a "delete" tile; each method that changes photos rebuilds it in that order.
     */
    private ArrayList<PhotoInfoBean> displayList;
    /**
     * The real photos to upload, in grid order; only this list is checked for the two-photo
     * minimum and fed to the upload pipeline.
     */
    ArrayList<PhotoInfoBean> photoList;

    /**
     * 底部弹窗
     */
    OrderActionPopup photoOptionPopup;

    /**
     * 文件key数组
     */
    private String[] fileKeys;

    ToastPopup loadingDialog;

    SingleButtonPopup photoDialog;

    /**
     * Request being edited, read in initViews; its requireId is sent with the edit so the server
     * knows which request to change.
     */
    private BuyerReleaseGoodsInfoBean goodsInfo;

    /**
     * 采购方式：1-自己采购 2-找人团购
     */
    String way = "2";

    String content = "";

    /**
     * Toggled by tapping the delete tile; it decides whether the per-photo delete marks are shown.
     */
    private boolean deleteMode = false;

    private String title = "";

    /**
     * Helper objects built with this activity so they can reach its package-visible fields and
     * methods.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ReeditNeedGoodsHandler(this);

    private View.OnClickListener photoDialogListener = new ReeditLoginClickListener(this);

    private TextWatcher titleWatcher = new ReeditDescriptionTextWatcher(this);

    private TextWatcher contentWatcher = new ReeditCounterTextWatcher(this);

    private View.OnClickListener photoOptionListener = new ReeditPhotoChooserListener(this);

    /**
     * 购买方式选择监听
     */
    private View.OnClickListener sourceListener = new ReeditPurchaseModeListener(this);

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_release_need_goods);

        contentView = findViewById(R.id.content_view);
        backButton = (ImageView) findViewById(R.id.back_item_back);
        rightIcon = (ImageView) findViewById(R.id.back_item_right_icon);
        titleText = (TextView) findViewById(R.id.back_item_title);

        buyTypeText = (TextView) findViewById(R.id.release_need_goods_buy_type);
        wordCountText = (TextView) findViewById(R.id.release_need_goods_counter);
        pickPhotoLayout = (RelativeLayout) findViewById(R.id.release_need_goods_photo_layout);
        photoRecycler = (RecyclerView) findViewById(R.id.release_need_goods_photo_list);
        contentEdit = (EditText) findViewById(R.id.release_need_goods_description_content_edit_text);
        titleEdit = (EditText) findViewById(R.id.release_need_goods_commit_title_edit_text);
        submitButton = (Button) findViewById(R.id.release_need_goods_submit_button);
        return contentView;
    }

    /**
     * 生成上传用的压缩图片，有缓存文件时直接使用
     */
    File compressPhoto(String path, int index) {
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            // Pictures loaded from the request hold server-relative paths, so the path is appended
            // to the resource URL and looked up in the image cache; a hit is uploaded as is, with
            // no new decode.
            String cachedPath = ImageCacheUtils.getCachedPath("http://203.0.113.10:8282/app/resource/" + path);
            if (cachedPath != null) {
                file = new File(cachedPath);
            } else {
                // A local file is decoded, scaled and center-cropped to screen width by 268.8dp,
                // then saved as "picture_" plus its index, so each photo gets its own file name.
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapUtils.decodeBitmap(path), AppUtils.getScreenWidth(this),
                        AppUtils.dipToPx(268.8F));
                try {
                    file = FileUtils.saveBitmap(bitmap, "picture_" + index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 提交需求
     */
    void submitEdit(File[] archives) {
        LotusLogger.debug("编辑开始发布");
        if (archives != null) {
            fileKeys = new String[archives.length];
            for (int i = 0; i < archives.length; i++) {
                fileKeys[i] = "files";
            }
        } else {
            fileKeys = new String[1];
            fileKeys[0] = "files";
        }
        RequestParam[] params = {
                new RequestParam("userIdBuyer", String.valueOf(userId)),
                new RequestParam("token", token),
                new RequestParam("title", title),
                new RequestParam("content", content),
                new RequestParam("way", way),
                new RequestParam("requireId", String.valueOf(goodsInfo.requireId))
        };
        OkHttpClientUtils
                .getInstance().uploadFiles("http://203.0.113.10:8282/app/require/editRequire.do", fileKeys, archives, params, new ReeditSubmitCallback(this), null);
    }

    @Override
    public void onItemSelected(final int position) {
        LotusLogger.debug("移除---" + "position=" + position);
        AppUtils.getMainHandler().postDelayed(new ReeditRemovePhotoTask(this, position), 100);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (photoList.isEmpty()) {
            if (displayList.size() - 1 == position) {
                showBottomPopup();
            }
        } else {
            if (photoList.size() == 9) {
                if (displayList.size() - 1 == position) {
                    deleteMode = !deleteMode;
                    setDeleteFlagsVisible(deleteMode);
                }
            } else {
                if (displayList.size() - 2 == position) {
                    showBottomPopup();
                }
                if (displayList.size() - 1 == position) {
                    deleteMode = !deleteMode;
                    setDeleteFlagsVisible(deleteMode);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        titleText.setText("发布需求");

        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        token = ConfigPrefs.getString2(AppUtils.getContext(), "token");

        // Throws if the intent has no extras; the caller must put the request under
        // "goods_detail_bundle".
        goodsInfo = (BuyerReleaseGoodsInfoBean) getIntent().getExtras().getSerializable("goods_detail_bundle");
        // Any way other than 2 is shown and sent as "1".
        if (goodsInfo.way == 2) {
            buyTypeText.setText("找人团购");
            way = "2";
        } else {
            buyTypeText.setText("自己采购");
            way = "1";
        }
        titleEdit.setText(goodsInfo.title);
        contentEdit.setText(goodsInfo.content);

        contentEdit.setSingleLine(false);
        contentEdit.setHorizontallyScrolling(false);
        titleEdit.setSingleLine(false);
        titleEdit.setHorizontallyScrolling(false);

        // The counter shows the characters left out of 50; a 12-character description shows 38.
        wordCountText.setText(String.valueOf(50 - goodsInfo.content.length()));

        displayList = new ArrayList<>();
        photoList = new ArrayList<>();
        // Replaces the empty list just made with the converted server pictures.
        photoList = toPhotoInfos(goodsInfo.picRequireList);
        displayList.addAll(photoList);
        // Same tile layout as addPhoto and updatePhotos, so position checks in onItemClick agree
        // from the first frame.
        if (photoList.size() < 9) {
            displayList.add(new PhotoInfoBean("add"));
            displayList.add(new PhotoInfoBean("delete"));
        } else {
            displayList.add(new PhotoInfoBean("delete"));
        }
        photoRecycler.setLayoutManager(new GridLayoutManager(AppUtils.getContext(), 4));
        photoRecycler.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(displayList);
        photoRecycler.setAdapter(photoAdapter);

        loadingDialog = new ToastPopup(AppUtils.getContext());
        loadingDialog.setMessage("正在发布");
        submitButton.setText("确认修改");
    }

    /**
     * Each server picture becomes a bean carrying its path and picRequireId as a string, with the
     * three flags set to false, false, true.
     */
    private ArrayList<PhotoInfoBean> toPhotoInfos(List<BuyerReleaseGoodsIntroPicInfoBean> picRequireList) {
        ArrayList<PhotoInfoBean> photos = new ArrayList<>();
        for (BuyerReleaseGoodsIntroPicInfoBean picture : picRequireList) {
            photos.add(new PhotoInfoBean(picture.getPath(), false, false, true, String.valueOf(picture.getPicRequireId())));
        }
        return photos;
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
        pickPhotoLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(contentWatcher);
        titleEdit.addTextChangedListener(titleWatcher);
        photoAdapter.setClickListener(this);
        photoAdapter.setCallback(this);
    }

    /**
     * 处理相机和相册的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 10001:
                        // The captured file is checked for existence because the result can arrive
                        // without the camera having written it. A media scan broadcast makes the
                        // new file visible to the gallery before it is added.
                        if (NavigationUtils.photoFile != null && NavigationUtils.photoFile.exists()) {
                            String photoPath = NavigationUtils.photoFile.getAbsolutePath();
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(new File(photoPath));
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            addPhoto(new PhotoInfoBean(photoPath));
                        }
                        break;
                    case 100:
                        // The album screen returns the full selection, which replaces photoList
                        // instead of being appended.
                        updatePhotos((ArrayList<PhotoInfoBean>) data.getExtras().getSerializable("album_select_bundle"));
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 添加图片
     */
    private void addPhoto(PhotoInfoBean photoInfo) {
        photoList.add(photoInfo);
        displayList.clear();
        displayList.addAll(photoList);
        if (photoList.size() < 9) {
            displayList.add(new PhotoInfoBean("add"));
            displayList.add(new PhotoInfoBean("delete"));
        } else {
            displayList.add(new PhotoInfoBean("delete"));
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 更新图片
     */
    private void updatePhotos(ArrayList<PhotoInfoBean> photoInfos) {
        // Equal size plus containsAll means the same photos by their equals; the grid is then left
        // alone to avoid a needless refresh.
        if (photoList.size() == photoInfos.size() && photoList.containsAll(photoInfos)) {
            LotusLogger.debug("数据未发生变化---");
        } else {
            displayList.clear();
            photoList.clear();
            photoList.addAll(photoInfos);
            displayList.addAll(photoList);
            if (photoList.size() < 9) {
                displayList.add(new PhotoInfoBean("add"));
                displayList.add(new PhotoInfoBean("delete"));
            } else {
                displayList.add(new PhotoInfoBean("delete"));
            }
            photoAdapter.notifyDataSetChanged();
        }
        LotusLogger.debug("adapter--count=" + photoAdapter.getItemCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_item_back:
                finish();
                break;
            case R.id.release_need_goods_photo_layout:
                showSourcePopup();
                break;
            case R.id.release_need_goods_submit_button:
                // Both fields are trimmed, so text made only of spaces counts as an empty title.
                content = contentEdit.getText().toString().trim();
                title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast(BuyerReeditNeedGoodsActivity.this, "标题不能为空");
                } else {
                    // The title is checked first, then the two-photo minimum; only when both pass
                    // does the loading dialog show and the upload start.
                    if (photoList.size() < 2) {
                        ToastUtils.showToast(BuyerReeditNeedGoodsActivity.this, "至少添加两张图片");
                    } else {
                        loadingDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
                        uploadPhotos();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 压缩图片后发布
     */
    private void uploadPhotos() {
        // The mapper and the subscriber both run on io threads, so the per-photo work and the
        // request stay off the main thread.
        Observable.from(photoList)
                .map(new ReeditPhotoPathMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ReeditPhotoCompressSubscriber(this));
    }

    /**
     * 显示底部弹窗
     */
    private void showBottomPopup() {
        // Built once and reused on later taps, unlike the source popup, which is recreated each
        // time.
        if (photoOptionPopup == null) {
            photoOptionPopup = new OrderActionPopup(BuyerReeditNeedGoodsActivity.this, photoOptionListener);
        }
        photoOptionPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示购买方式弹窗
     */
    private void showSourcePopup() {
        sourcePopup = new PairActionPopup(BuyerReeditNeedGoodsActivity.this, sourceListener);
        sourcePopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 切换图片删除标记的显示
     */
    private void setDeleteFlagsVisible(boolean flag) {
        // Only photo positions are visited, never the add/delete tiles. Views not laid out at the
        // moment return null and are skipped.
        for (int i = 0; i < photoList.size(); i++) {
            View child = photoRecycler.getLayoutManager().findViewByPosition(i);
            if (child == null) {
                continue;
            }
            ImageView removeSign = (ImageView) child.findViewById(R.id.delete);
            if (flag) {
                removeSign.setVisibility(View.VISIBLE);
            } else {
                removeSign.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加添加按钮
     */
    final void updateAddButton(int icon) {
        displayList.clear();
        displayList.addAll(photoList);
        if (photoList.size() == 0) {
            displayList.add(new PhotoInfoBean("add"));
        } else {
            displayList.add(new PhotoInfoBean("add"));
            displayList.add(new PhotoInfoBean("delete"));
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 显示提示弹窗
     */
    final void applyStatusBarStyle() {
        photoDialog = new SingleButtonPopup(BuyerReeditNeedGoodsActivity.this, photoDialogListener);
        photoDialog.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    }

    /**
     * 发布成功后关闭页面
     */
    final void finishPublished() {
        ToastUtils.showToast(BuyerReeditNeedGoodsActivity.this, "发布成功");
        // RESULT_OK lets the calling screen know the edit was saved.
        setResult(RESULT_OK);
        finish();
    }
}
