/*
 * Builds the user's profile screen, whose labels, visible rows and click targets depend on the
 * stored user type. Type "1" gets the seller layout, and everything else gets the buyer layout.
 * initData loads the user from UserInfoStore by the stored id and sets up the layout. For sellers,
 * it asks the server for the verification state through SellerAuthStateCallback, which writes
 * authState and posts the text to MineHandler. onResume repeats this only when a preference flag
 * marks the data as changed, and clears each flag after use.
 */
package com.pelrara.market;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrara.R;
import com.pelrara.activity.AboutLotusEcshopActivity;
import com.pelrara.activity.WalletActivity;
import com.pelrara.activity.buyer.BuyerMyAllReleaseGoodsActivity;
import com.pelrara.activity.buyer.BuyerMyOrderActivity;
import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.activity.buyer.BuyerTakeDeliveryAddressManageActivity;
import com.pelrara.activity.seller.SellerAuthenticateActivity;
import com.pelrara.activity.seller.SellerEvaluateActivity;
import com.pelrara.activity.seller.SellerOrderManageActivity;
import com.pelrara.activity.seller.SellerPersonalityInfomationActivity;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.base.BaseFragment;
import com.pelrara.cache.UserInfoStore;
import com.pelrara.popup.SingleButtonPopup;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.pelrara.utils.RequestParam;
import com.pelrara.utils.ToastUtils;
import com.pelrara.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    // 个人信息修改
    private RelativeLayout personalInfoLayout;
    // 订单管理
    private RelativeLayout orderLayout;
    // 我的发布
    private RelativeLayout releaseLayout;
    // 钱包
    private RelativeLayout walletLayout;
    // 认证
    private RelativeLayout authLayout;
    // 我的评论
    private RelativeLayout evaluateLayout;
    // 头像背景
    private ImageView avatarBackground;
    // 头像
    private CircleImageView avatarView;
    //名字
    private TextView nameText;
    //认证状态
    TextView statusText;
    /**
     * This is taken from userInfo.userType. It stays null when no user record is found, and then
     * every type check in onClick takes the buyer branch.
     */
    private String userType;
    //用户id
    private int userId;
    private ImageView itemIcon;
    private TextView titleText;
    private TextView orderText;
    // 我的评价/收货信息设置
    private TextView secondaryText;
    // 关于我们
    private RelativeLayout aboutLayout;
    // 用户信息管理类
    private UserInfoStore userManager;
    //用户实体
    private UserInfoBean userInfo;
    /**
     * Holds the verification state text. It starts as "1", which matches neither "已认证" nor "认证中",
     * so the verification screen stays reachable until the server state arrives.
     */
    String authState = "1";
    /**
     * Each showLoginPopup call creates a new popup, which MineDialogListener dismisses.
     */
    SingleButtonPopup popupWindow;
    /**
     * Receives results from SellerAuthStateCallback. The handler, not the callback, changes
     * statusText.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MineHandler(this);
    private View.OnClickListener dialogClickListener = new MineDialogListener(this);

    @Override
    public View initView() {
        // 填充布局
        View view = View.inflate(AppUtils.getContext(), R.layout.fragment_mine, null);
        personalInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_personal_information);
        orderLayout = (RelativeLayout) view.findViewById(R.id.layout_order);
        releaseLayout = (RelativeLayout) view.findViewById(R.id.layout_my_release);
        titleText = (TextView) view.findViewById(R.id.tv_item_text_special);
        walletLayout = (RelativeLayout) view.findViewById(R.id.layout_wallet);
        authLayout = (RelativeLayout) view.findViewById(R.id.layout_auth_manage);
        evaluateLayout = (RelativeLayout) view.findViewById(R.id.layout_my_evaluate);
        avatarView = (CircleImageView) view.findViewById(R.id.img_avatar);
        nameText = (TextView) view.findViewById(R.id.tv_people_name);
        statusText = (TextView) view.findViewById(R.id.tv_auth_status);
        itemIcon = (ImageView) view.findViewById(R.id.img_custom_special_item_icon);
        avatarBackground = (ImageView) view.findViewById(R.id.img_avatar_background);
        orderText = (TextView) view.findViewById(R.id.tv_order_text);
        secondaryText = (TextView) view.findViewById(R.id.tv_custom_secondary_text);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.layout_about);
        return view;
    }

    /**
     * Sets up the seller or buyer layout from the stored user record. It then binds the name and
     * avatar by looking the record up again, which does nothing when the record is missing.
     */
    @Override
    public void initData() {
        // The int id becomes a string key for UserInfoStore. When that key has no record, the user
        // is treated as not logged in.
        userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
        // 获取用户信息管理类
        userManager = UserInfoStore.getInstance();
        // 获取用户信息
        userInfo = userManager.getUserInfo(userId + "");
        if (userInfo != null) {
            userType = String.valueOf(userInfo.userType);
            // Seller setup hides the release row and shows the verification row. It also requests
            // the verification state, so statusText is filled in when the reply arrives.
            if ("1".equals(userType)) {
                titleText.setText("新品发布管理");
                releaseLayout.setVisibility(View.GONE);
                orderText.setText("订单管理");
                secondaryText.setText("我的评价");
                itemIcon.setImageResource(R.drawable.ico_star_blue);
                authLayout.setVisibility(View.VISIBLE);
                requestSellerAuthState(userId + "");
            } else {
                orderText.setText("我的订单");
                titleText.setText("我的发布");
                releaseLayout.setVisibility(View.VISIBLE);
                itemIcon.setImageResource(R.drawable.my_icon3);
                secondaryText.setText("收货信息设置");
                authLayout.setVisibility(View.GONE);
            }
            // 已登录
        } else {
            // Without a user record, the popup offers login, and the rows keep their layout
            // defaults.
            showLoginPopup();
        }
        // 绑定数据
        bindUserInfo(userManager.getUserInfo(userId + ""));
    }

    private void showLoginPopup() {
        popupWindow = new SingleButtonPopup(getActivity(), dialogClickListener);
        // personalInfoLayout only serves as the anchor for the window the popup is shown in,
        // centered.
        popupWindow.showAtLocation(personalInfoLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void initListener() {
        personalInfoLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        releaseLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    /**
     * Fills in the name and avatar from a user record. A null record changes nothing, and an empty
     * name leaves the current text.
     */
    private void bindUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        String name = bean.name;
        String headPic = bean.headPic;
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }

        if (!TextUtils.isEmpty(headPic)) {
            // headPic is appended to the resource base URL. The result is both the download URL
            // and the key for the local image cache lookup.
            String headPicUrl = "http://203.0.113.10:8282/lotus/resource/" + headPic;
            String cachedPath = ImageCacheUtils.getCachedPath(headPicUrl);
            if (cachedPath == null) {
                // 下新头像
                ImageLoader.getInstance().displayImage(headPicUrl, avatarView);
                ImageLoader.getInstance().displayImage(headPicUrl, avatarBackground);
            } else {
                // 加载本地图片
                ImageLoader.getInstance().displayImage("file://" + cachedPath, avatarView);
                ImageLoader.getInstance().displayImage("file://" + cachedPath, avatarBackground);
            }
            // Multiplying with gray darkens every pixel of the background, whether it shows the
            // avatar or the default drawable.
            avatarBackground.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            avatarBackground.setImageResource(R.drawable.icon_16);
            avatarBackground.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * The reply is handled by SellerAuthStateCallback on this fragment, which updates authState
     * and the status label.
     */
    private void requestSellerAuthState(String userId) {
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("userId", userId));
        OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/user/getSellerIdentifyState.do", params, new SellerAuthStateCallback(this));
    }

    @Override
    public void onClick(View v) {
        String message = null;
        Bundle bundle;
        switch (v.getId()) {
            // 个人信息修改
            case R.id.layout_personal_information:
                if ("1".equals(userType)) {
                    // 卖家
                    NavigationUtils.openActivity(getActivity(), SellerPersonalityInfomationActivity.class);
                } else {
                    // 买家
                    NavigationUtils.openActivity(getActivity(), BuyerPersonalityInfomationActivity.class);
                }
                break;
            case R.id.layout_auth_manage:// 认证
                // Once the user is verified or under review, a click only logs. Any other state,
                // including the initial "1", opens the verification screen with the user record.
                if ("已认证".equals(authState) || "认证中".equals(authState)) {
                    LotusLogger.debug("认证通过-或正在审核中");
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("user_bundle", userInfo);
                    // 卖家认证管理
                    NavigationUtils.openActivityWithBundle(getActivity(), SellerAuthenticateActivity.class, bundle);
                }
                break;
            case R.id.layout_my_evaluate:// 我的评论
                if ("1".equals(userType)) {
                    // 卖家评论
                    bundle = new Bundle();
                    bundle.putBoolean("click_by_teacher_flag", true);
                    NavigationUtils.openActivityWithBundle(getActivity(), SellerEvaluateActivity.class, bundle);
                } else {
                    // 买家-收货信息设置
                    NavigationUtils.openActivity(getActivity(), BuyerTakeDeliveryAddressManageActivity.class);
                }
                break;
            case R.id.layout_order:// 订单管理
                if ("1".equals(userType)) {
                    // 卖家-订单
                    NavigationUtils.openActivity(getActivity(), SellerOrderManageActivity.class);
                } else {
                    // 买家-我的订单
                    NavigationUtils.openActivity(getActivity(), BuyerMyOrderActivity.class);
                }
                break;
            case R.id.layout_wallet:// 钱包
                NavigationUtils.openActivity(getActivity(), WalletActivity.class);
                break;
            case R.id.layout_my_release:// 我的发布
                // 卖家-新品发布管理
                if ("1".equals(userType)) {
                    // Sellers only get a toast here. Buyers open their release list with an empty
                    // bundle.
                    ToastUtils.showToast(getActivity(), "1.0版本开发");
                } else {
                    // 买家-我的发布-我的需求列表
                    bundle = new Bundle();
                    NavigationUtils.openActivityWithBundle(getActivity(), BuyerMyAllReleaseGoodsActivity.class, bundle);
                }
                break;
            case R.id.layout_about:// 关于我们
                NavigationUtils.openActivity(getActivity(), AboutLotusEcshopActivity.class);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // 判断数据有无更新  头像 昵称
        boolean userInfoChangeFlag = ConfigPrefs.getBoolean2(AppUtils.getContext(), "userinfo_change_flag");
        // The setup is redone only while this flag is set. It is reset to false afterwards, so the
        // work runs once per change.
        if (userInfoChangeFlag) {
            LotusLogger.debug("我  数据变化onResume");
            userId = ConfigPrefs.getInt2(AppUtils.getContext(), "userId");
            // 获取用户信息
            userInfo = userManager.getUserInfo(userId + "");
            // This uses the userManager assigned in initData, so initData must run before a
            // flagged resume.
            if (userInfo != null) {
                userType = String.valueOf(userInfo.userType);
                // Uses the same seller and buyer setup as initData, except that the verification
                // state is not requested here. That request depends on the separate flag below.
                if ("1".equals(userType)) {
                    titleText.setText("新品发布管理");
                    releaseLayout.setVisibility(View.GONE);
                    orderText.setText("订单管理");
                    secondaryText.setText("我的评价");
                    itemIcon.setImageResource(R.drawable.ico_star_blue);
                    authLayout.setVisibility(View.VISIBLE);
                } else {
                    orderText.setText("我的订单");
                    releaseLayout.setVisibility(View.VISIBLE);
                    titleText.setText("我的发布");
                    secondaryText.setText("收货信息设置");
                    itemIcon.setImageResource(R.drawable.my_icon3);
                    authLayout.setVisibility(View.GONE);
                }
                // 已登录
            } else {
                showLoginPopup();
            }
            // 绑定数据
            bindUserInfo(userManager.getUserInfo(userId + ""));
            // 修改标记
            ConfigPrefs.putBoolean2(AppUtils.getContext(), "userinfo_change_flag", false);
        }
        // userType comes from the latest setup, so a user whose record just became type "1" is
        // checked here too.
        if ("1".equals(userType)) {
            // 卖家认证状态
            boolean authStateChange = ConfigPrefs.getBoolean2(AppUtils.getContext(), "auth_state_change_flag");
            if (authStateChange) {
                // The flag is cleared right after the request is sent, before the reply updates
                // authState and the label.
                requestSellerAuthState(userId + "");
                LotusLogger.debug("认证状态发生更改---");
                // 修改标记
                ConfigPrefs.putBoolean2(AppUtils.getContext(), "auth_state_change_flag", false);
            }
        }
        super.onResume();
    }
}
