/*
 * Wraps the chat SDK's lifecycle for the app. init gets a config from the subclass, or a fallback,
 * and starts the SDK only in the configured process. It then copies the config flags into the SDK
 * options and registers a connection listener. Subclasses supply the config, the notification
 * listeners and the reactions to connection events through protected hooks. login and logout wrap
 * SDK calls with callbacks that log or forward the results. When the account is kicked offline
 * while the app is in the background, it clears the stored login, resets the push tags, logs out
 * and reopens the main screen.
 */
package com.pelrara.chat.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.util.EasyUtils;
import com.pelrara.activity.MainActivity;
import com.pelrara.chat.config.ChatConfig;
import com.pelrara.chat.config.FallbackChatConfig;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.LotusLogger;
import com.pelrara.utils.NavigationUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseChatManager
{
	/**
	 * Every constructor call sets this, so it holds the most recently constructed manager.
	 */
	private static BaseChatManager instance = null;
	
	protected Context context = null;
	protected ChatConfig config = null;
	protected EMConnectionListener connectionListener = null;
	protected String userId = null;
	/**
	 * Changed only through setCurrentUser, which ignores ids the config rejects.
	 */
	protected String currentUser = null;
	/**
	 * Set only after a full init, so a call that fails the process check leaves it false and a
	 * later call can try again.
	 */
	private boolean initialized = false;
	
	/**
	 * Looks up the name of the running process with this pid and returns null when no running
	 * process matches. An entry whose application-info lookup throws is skipped, so a process name
	 * that is not also a package name yields null. It reads context, so init must assign that
	 * first.
	 */
	private String getProcessName(int pid)
	{
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<?> l = activityManager.getRunningAppProcesses();
		Iterator<?> i = l.iterator();
		PackageManager pm = context.getPackageManager();
		while (i.hasNext())
		{
			final ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try
			{
				if (info.pid == pid)
				{
					pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));
					return info.processName;
				}
			} catch (final Exception e)
			{
			}
		}

		return null;
	}
	
	/**
	 * Returns null until some subclass has been constructed.
	 */
	public static BaseChatManager getInstance()
	{
		return instance;
	}
	
	public BaseChatManager()
	{
		instance = this;
	}
	
	/**
	 * May return null, in which case init uses FallbackChatConfig.
	 */
	protected abstract ChatConfig createConfig();
	
	/**
	 * init calls this after the SDK is set up, and the listener routes SDK connection events back
	 * into the on... hooks below.
	 */
	protected void registerConnectionListener()
	{
		connectionListener = new ConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);		
	}
	
	/**
	 * Both notification hooks return null by default, and applyChatOptions passes that value to
	 * the SDK unchanged; ChatManager overrides both.
	 */
	protected OnMessageNotifyListener createMessageNotifyListener()
	{
		return null;
	}
	
	protected OnNotificationClickListener createNotificationClickListener()
	{
		return null;
	}
	
	protected void onAccountRemoved()
	{
		LotusLogger.debug("账户 用户远离");
	}
	
	protected void onConnected()
	{
		LotusLogger.debug("账户连接正常");
	}

	protected void onConnectionError(int error)
	{
		LotusLogger.debug("账户连接失连error=" + error);
	}
	
	/**
	 * Acts only when the app is not in the foreground; otherwise this just logs.
	 */
	protected void onKickedOffline()
	{
		LotusLogger.debug("调用下线通知回调接口");
		if(!EasyUtils.isAppRunningForeground(AppUtils.getContext())){
			Context context = AppUtils.getContext();
			ConfigPrefs.putBoolean2(context, "already_login_flag", false);
			ConfigPrefs.putString2(context, "token", "");
			ConfigPrefs.putString2(context, "userType", "");
			// Replaces the push tags with the single tag "0" and passes a null alias;
			// AliasCallback only logs the outcome.
			Set<String> tags = new LinkedHashSet<String>();
			tags.add("0");
			JPushInterface.setAliasAndTags(context, null, tags, new AliasCallback(this));
			// Goes through logout, so LogoutCallback's success step runs before the logging
			// callback.
			logout(new LogoutLogCallback(this));
			Bundle bundle = new Bundle();
			bundle.putBoolean("offline_inform_flag", true);
			NavigationUtils.openActivityWithBundle(AppUtils.getCurrentActivity(), MainActivity.class, bundle);
		}
	}

	/**
	 * Copies the config flags into the SDK options. init calls this only after EMChat init.
	 */
	protected void applyChatOptions()
	{
		EMChatOptions emChatOptions = EMChatManager.getInstance()
				.getChatOptions();

		emChatOptions.setAcceptInvitationAlways(config
				.isAcceptInvitationAlways());

		emChatOptions.setUseRoster(config.isUseRoster());

		emChatOptions.setNotifyBySoundAndVibrate(config
				.isNotifyBySoundAndVibrate());

		emChatOptions.setNoticeBySound(config
				.isNoticeBySound());

		emChatOptions.setNoticedByVibrate(config
				.isNoticedByVibrate());

		emChatOptions.setUseSpeaker(config
				.isUseSpeaker());

		emChatOptions.setRequireAck(config.isRequireAck());

		emChatOptions.setRequireDeliveryAck(config
				.isRequireDeliveryAck());
		
		emChatOptions.setOnNotificationClickListener(createNotificationClickListener());

		emChatOptions.setNotifyText(createMessageNotifyListener());
	}
	
	/**
	 * Once initialized, later calls return true without touching the SDK again. Returns false, and
	 * initializes nothing, when run in any process other than the one the config names.
	 */
	public synchronized boolean init(Context context)
	{
		if (!initialized)
		{
			this.context = context;
			// The config has to exist before the process check, because it supplies the expected
			// process name.
			this.config = createConfig();
			if (this.config == null)
			{
				this.config = new FallbackChatConfig(this.context);
			}

			// Only initialise the SDK inside the configured process
			String processName = getProcessName(android.os.Process.myPid());
			if (processName == null
					|| !processName.equalsIgnoreCase(this.config.getAppProcessName()))
			{
				return false;
			}

			EMChat.getInstance().init(context);
			// The sandbox environment is set only when the config asks for it; SDK debug mode is
			// always switched off.
			if (this.config.isSandboxMode())
			{
				EMChat.getInstance().setEnv(
						EMChatConfig.EMEnvMode.EMSandboxMode);
			}
			EMChat.getInstance().setDebugMode(false);
			applyChatOptions();

			registerConnectionListener();
			// Set last, so the manager counts as initialized only after every step above has run.
			initialized = true;
		}
		return true;
	}
	
	/**
	 * Returns at once without a result. LoginCallback receives the outcome and sets nickName as
	 * the user's nick after a successful login.
	 */
	public void login(String userId, String password, final String nickName)
	{
		EMChatManager.getInstance().login(userId, password,
				new LoginCallback(this, nickName));
	}

	public void setCurrentUser(String userId)
	{
		if (config.isValidUser(userId))
		{
			currentUser = userId;
		}
	}

	public void logout(EMCallBack callback)
	{
		EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
	}

}
