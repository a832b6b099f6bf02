/*
 * Shows a user's profile page and, when the page belongs to someone else, offers chat, add-contact
 * and block actions. initViews picks one of two entry paths from the extras. With
 * indirect_click_employer_flag set, only a user id arrives and the profile is requested through
 * HomeUserInfoCallback; otherwise a full UserInfoBean arrives and is written straight into the
 * views. It then compares that id with the signed-in user's id to hide the actions on one's own
 * page. The more menu and the blacklist confirmation are popups built once and reused, each with
 * its own click listener, and addFriend and blockUser share one progress popup.
 */
package com.pelrara.activity.buyer;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.base.BaseActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.popup.ConfirmPopup;
import com.pelrara.popup.ContactActionPopup;
import com.pelrara.popup.ToastPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BuyerHomeActivity extends BaseActivity implements View.OnClickListener {
    ImageView avatarBackground;
    CircleImageView avatarView;
    ConfirmPopup blacklistPopup;
    private Button chatButton;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView titleView;
    /**
     * Signed-in user's id from ConfigPrefs, compared with userId in initViews to detect one's own
     * page.
     */
    private int currentUserId;
    /**
     * Id of the profile being shown, kept as a string; it keys the chat store lookup and is sent
     * with each request this class makes.
     */
    private String userId;
    /**
     * This class sets it only on the direct entry path, so it stays null here when the page is
     * opened by id; openChat checks for that.
     */
    UserInfoBean userInfo;
    ToastPopup loadingPopup;
    private String token;
    private RelativeLayout releaseGoodsLayout;
    TextView shopTypeView;
    TextView nameView;
    TextView businessTypeView;
    TextView addressView;
    TextView phoneView;
    @SuppressLint("HandlerLeak")
    Handler handler = new BuyerHomeHandler(this);
    /**
     * The two popups get separate click handler objects, each built around this activity.
     */
    private View.OnClickListener morePopupListener = new BuyerHomeDialogClickListener(this);
    ContactActionPopup morePopup;
    private View.OnClickListener blacklistListener = new BuyerHomeMenuClickListener(this);

    @Override
    protected View createContentView() {
        setContentView(R.layout.activity_buyer_home);
        this.contentView = findViewById(R.id.layout_root_content);
        this.backButton = (ImageView) findViewById(R.id.iv_title_back);
        this.moreButton = (ImageView) findViewById(R.id.iv_title_more);
        this.titleView = (TextView) findViewById(R.id.tv_title_bar_text);
        this.shopTypeView = (TextView) findViewById(R.id.tv_shop_type);
        this.businessTypeView = (TextView) findViewById(R.id.tv_business_type);
        this.addressView = (TextView) findViewById(R.id.tv_user_address);
        this.phoneView = (TextView) findViewById(R.id.tv_user_phone);
        this.chatButton = (Button) findViewById(R.id.btn_chat);
        this.releaseGoodsLayout = (RelativeLayout) findViewById(R.id.layout_release_goods);
        this.avatarBackground = (ImageView) findViewById(R.id.iv_avatar_background);
        this.avatarView = (CircleImageView) findViewById(R.id.iv_home_avatar);
        this.nameView = (TextView) findViewById(R.id.tv_user_name);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        this.backButton.setVisibility(View.VISIBLE);
        // The single progress popup is created with no message; addFriend and blockUser each set
        // theirs before showing it.
        this.loadingPopup = new ToastPopup(AppUtils.getContext());
        this.currentUserId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        this.token = ConfigPrefs.getString2(AppUtils.getContext(), "token");
        Bundle bundle = getIntent().getExtras();
        // Defaults to false, so extras without the flag take the direct path, which then requires
        // user_bundle.
        if (bundle.getBoolean("indirect_click_employer_flag", false)) {
            // Only the user id is known here, the profile is loaded from the server
            this.moreButton.setVisibility(View.VISIBLE);
            // The id arrives as a string extra and is used as is for the request and the self
            // check.
            this.userId = bundle.getString("userIdFriend");
            loadHomepage();
        } else {
            this.moreButton.setVisibility(View.GONE);
            this.chatButton.setVisibility(View.GONE);
            this.userInfo = (UserInfoBean) bundle.getSerializable("user_bundle");
            this.userId = String.valueOf(this.userInfo.getUserId());
            String shopProperty = this.userInfo.shopProperty;
            String headPic = this.userInfo.headPic;
            this.nameView.setText(this.userInfo.name);
            // Maps the shop property code to a label: "3", "4" and "5" each get their own text,
            // and any other value leaves the label as the layout set it.
            if ("3".equals(shopProperty)) {
                this.shopTypeView.setText("淘宝商 /微商");
            } else if ("4".equals(shopProperty)) {
                this.shopTypeView.setText("实体商家");
            } else if ("5".equals(shopProperty)) {
                this.shopTypeView.setText("其他");
            }
            this.businessTypeView.setText(this.userInfo.businessType);
            this.addressView.setText(this.userInfo.address);
            this.phoneView.setText(this.userInfo.phone4show);
            // An empty or missing head picture leaves both avatar views unchanged.
            if (!TextUtils.isEmpty(headPic)) {
                // Prefer the locally cached copy of the avatar
                String cachedPath = ImageCacheUtils.getCachedFilePath("http://203.0.113.10:8282/lotus/resource/" + headPic);
                if (cachedPath == null) {
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + headPic, this.avatarView);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8282/lotus/resource/" + headPic, this.avatarBackground);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + cachedPath, this.avatarView);
                    ImageLoader.getInstance().displayImage("file://" + cachedPath, this.avatarBackground);
                }
                // Only the background copy is tinted, by multiplying with a fixed colour; the
                // round avatar keeps its original colours.
                this.avatarBackground.setColorFilter(-7829368, PorterDuff.Mode.MULTIPLY);
            }
        }
        // Compares as strings, so a signed-in id 42 matches a userId "42". A match hides the more
        // and chat buttons and sets the own-page title, overriding the visibility chosen above.
        if (String.valueOf(this.currentUserId).equals(this.userId)) {
            this.moreButton.setVisibility(View.GONE);
            this.chatButton.setVisibility(View.GONE);
            this.titleView.setText("我的主页");
        } else {
            this.titleView.setText("买家主页");
        }
    }

    private void loadHomepage() {
        List<RequestParam> requestParams = new ArrayList<>();
        requestParams.add(new RequestParam("userId", this.userId));
        // Requests only the first page.
        requestParams.add(new RequestParam("pageNo", "1"));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/user/sellerHomepage.do", requestParams,
                new HomeUserInfoCallback(this));
    }

    private void openChat() {
        // A stored chat profile for this id wins; otherwise one is built from userInfo and saved
        // as JSON under the same id. If neither exists, the click does nothing.
        MessageUserInfoBean infoBean = MessageUserStore.getInstance().getUserInfo(this.userId);
        LotusLogger.log("买家--infoBean=" + infoBean);
        if (infoBean == null) {
            if (this.userInfo != null) {
                // Both branches open ChatActivity with chatType 1 and the profile under
                // message_user_info_bundle.
                MessageUserInfoBean newInfoBean = new MessageUserInfoBean(this.userInfo.getHeadPic(), this.userInfo.getName(),
                        this.userInfo.getSex(), String.valueOf(this.userInfo.getUserId()), "2");
                LotusLogger.log("买家--infoBean=" + newInfoBean);
                MessageUserStore.getInstance().saveUserInfo(
                        String.valueOf(this.userInfo.getUserId()), JSON.toJSONString(newInfoBean));
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putSerializable("message_user_info_bundle", newInfoBean);
                NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putSerializable("message_user_info_bundle", infoBean);
            NavigationUtils.openActivityWithBundle(this, ChatActivity.class, bundle);
        }
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(this);
        this.releaseGoodsLayout.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.chatButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                return;
            case R.id.btn_chat:
                openChat();
                return;
            case R.id.layout_release_goods:
                Bundle bundle = new Bundle();
                // Opens this user's released goods list, passing this userId and
                // indirect_coming_flag set to true.
                bundle.putString("userIdFriend", this.userId);
                bundle.putBoolean("indirect_coming_flag", true);
                NavigationUtils.openActivityWithBundle(this, BuyerMyAllReleaseGoodsActivity.class, bundle);
                return;
            case R.id.iv_title_more:
                showMorePopup();
                return;
            default:
                return;
        }
    }

    private void showMorePopup() {
        // The popup is built on the first click and reused afterwards.
        if (this.morePopup == null) {
            this.morePopup = new ContactActionPopup(this, this.morePopupListener);
        }
        this.morePopup.showAtLocation(this.moreButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the shown user's id as userIdFriend with the signed-in user's id and token;
     * HomeOperationCallback handles the reply.
     */
    final void addFriend() {
        this.loadingPopup.setMessage("正在添加");
        this.loadingPopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
        List<RequestParam> requestParams = new ArrayList<>();
        requestParams.add(new RequestParam("userIdFriend", this.userId));
        requestParams.add(new RequestParam("userId", new StringBuilder(String.valueOf(this.currentUserId)).toString()));
        requestParams.add(new RequestParam("token", this.token));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/contacts/save.do", requestParams,
                new HomeOperationCallback(this));
    }

    /**
     * Built on first use and reused afterwards.
     */
    final void showBlacklistPopup() {
        if (this.blacklistPopup == null) {
            this.blacklistPopup = new ConfirmPopup(this, this.blacklistListener);
        }
        this.blacklistPopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Same parameters as addFriend but posted to the blocked-list URL with HomeAddContactCallback;
     * the message is set first because the progress popup is shared.
     */
    final void blockUser() {
        this.loadingPopup.setMessage("正在拉黑");
        this.loadingPopup.showAtLocation(this.backButton, Gravity.CENTER, 0, 0);
        List<RequestParam> requestParams = new ArrayList<>();
        requestParams.add(new RequestParam("userIdFriend", new StringBuilder(String.valueOf(this.userId)).toString()));
        requestParams.add(new RequestParam("userId", new StringBuilder(String.valueOf(this.currentUserId)).toString()));
        requestParams.add(new RequestParam("token", this.token));
        OkHttpClientUtils.post("http://203.0.113.10:8282/lotus/contacts/addToBlockedList.do", requestParams,
                new HomeAddContactCallback(this));
    }
}
