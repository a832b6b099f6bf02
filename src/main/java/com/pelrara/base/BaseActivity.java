/*
 * Common base for the app's screens. onCreate registers the activity in a shared static list,
 * locks portrait orientation and saves the screen density once. It then obtains the content view
 * from createContentView, pads and tints it for the status bar, and calls initViews and then
 * initData, so both hooks can rely on contentView. onDestroy removes the activity from the list,
 * which lets finishAll close every live screen. onResume and onPause keep currentActivity pointing
 * at the resumed screen and notify JPush.
 */
package com.pelrara.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pelrara.R;
import com.pelrara.activity.MainActivity;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.DateUtils2;
import com.pelrara.utils.FlymeChecker;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.MiuiChecker;
import com.pelrara.view.SystemBarConfig;
import com.pelrara.view.SystemBarTintHelper;
import com.meizu.flyme.reflect.StatusBarProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * BaseActivity  -- 抽象类
 *
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Shared by every subclass instance. onCreate adds to it and onDestroy removes from it, both
     * under a lock on this list.
     */
    private static List<Activity> activities = new LinkedList<Activity>();

    /**
     * Set in onResume and cleared in onPause, so it is null while no BaseActivity is resumed.
     */
    private static Activity currentActivity;

    /**
     * Returned by createContentView during onCreate and padded by applyStatusBarPadding, so the
     * subclass must return a non-null view.
     */
    protected View contentView;

    /** 重写返回键，实现按两次退出系统 */
    private long lastBackPressTime;

    protected abstract View createContentView();

    protected abstract void initViews();

    /**
     * 是否显示透明状态栏
     * @param on
     */
    @SuppressLint("InlinedApi")
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; the OR and AND-NOT leave every other
        // window flag as it was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }



    //设置状态栏样式
    @SuppressLint("NewApi")
    private void applyStatusBarStyle() {
        // API 19 and 20: MIUI and Flyme are checked independently, and each gets dark status-bar
        // icons through its own mechanism.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            if (MiuiChecker.isMiui()) {
                LotusLogger.debug("小米系统");
                setStatusBarDarkMode(true, this);
            }

            if(FlymeChecker.isFlyme()){
                LotusLogger.debug("魅族系统");
                StatusBarProxy.setStatusBarDarkIcon(getWindow(), true);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
            // API 21 only. Huawei devices skip the flag changes but still receive the title colour
            // below.
            LotusLogger.debug("大于5.0版本sdk");
            // Lollipop 5.0版本的sdk代码
            Window window = getWindow();
            if("HUAWEI".equals(Build.MANUFACTURER)){
                LotusLogger.debug("华为手机大于5.0版本sdk");
            }else {
                // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
                // setStatusBarColor take effect. The layout flags lay content out as if the status
                // bar were hidden.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(getResources().getColor(R.color.custom_title_bg));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            // Android 5.1或以上版本sdk代码
            String MODEL = Build.MANUFACTURER;
            Window window = getWindow();
            // API 22 and above: only manufacturer "nubia" gets the same treatment and the title
            // colour; every other device gets a black status bar.
            if("nubia".equals(MODEL)){
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.custom_title_bg));
            }else{
                window.setStatusBarColor(Color.BLACK);
            }
        }
    }

    //保存手机的屏幕密度
    private void saveScreenDensity(){
        // A stored value of 0 means nothing has been saved yet, so the display metrics are read
        // and stored only when 0 is found.
        float density = ConfigPrefs.getFloat2(this, "density");
        if(density == 0){
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ConfigPrefs.putFloat2(this, "density", dm.density);
            LotusLogger.debug("当前设备---density=" + dm.density);
        }
    }

    /**
     * 根据系统栏设置内容view的内边距
     */
    private void applyStatusBarPadding() {
        // From API 19 the status bar is made translucent and tinted. The content view is then
        // padded by the tint helper's top and bottom insets so it does not sit under the system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
            SystemBarTintHelper tintManager = new SystemBarTintHelper(this);
            tintManager.setTintEnabled(true);
            int color = AppUtils.getResources().getColor(R.color.text_color_normal);
            tintManager.setTintColor(color);
            tintManager.setTintResource(R.color.custom_title_bg);

            SystemBarConfig config = tintManager.getConfig();
            int statusBar = config.getInsetTop(false);
            contentView.setPadding(0, statusBar, 0, config.getInsetBottom());
        } else {
            //小于19平台时设置view高度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(40));
            // Below API 19 no padding is applied; instead the view gets match-parent width and a
            // fixed 40dp height.
            contentView.setLayoutParams(params);
        }
    }

    /**
     * Calls finish on each registered activity. Entries leave the list later, in onDestroy, not
     * during this loop.
     */
    public static void finishAll() {

        for (ListIterator<Activity> it = activities.listIterator(); it.hasNext();) {
            it.next().finish();
        }

    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 设置退出动画
     */
    @Override
    public void finish() {
        // Every finish, including those started by finishAll, plays the left-in/right-out
        // transition.
        super.finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }


    /**
     * 设置状态栏黑色字体图标，
     * 适配MIUI
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     *
     */
    public void setStatusBarDarkMode(boolean dark, Activity activity)
    {
        // Uses reflection to read MIUI's dark-mode flag and call setExtraFlags(value, mask) on the
        // given activity's window. When dark is true the flag is passed as the value; otherwise 0
        // with the same mask clears it. Where the MIUI class is absent, the lookup throws and the
        // exception is only printed.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try
        {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Only MainActivity needs a second press. With lastBackPressTime 10000, a press at 11500
        // (1500 ms later) exits, while one at 12500 shows the toast again and resets the stamp.
        // The field starts at 0, so the first press always shows the toast.
        if (this instanceof MainActivity) {

            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(AppUtils.getContext(), "在按一次退出应用",
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (activities) {
            activities.add(this);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        saveScreenDensity();
        // Order matters: contentView must exist before the padding and style steps, and initData
        // runs after initViews.
        contentView = createContentView();
        applyStatusBarPadding();
        applyStatusBarStyle();
        initViews();
        initData();
    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (activities) {
            activities.remove(this);
        }
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
        currentActivity = null;
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        DateUtils2.reset();
        super.onResume();
        // Set after super.onResume. When switching screens, the old screen's onPause clears it
        // before the new one's onResume sets it.
        currentActivity = this;
    }
}
