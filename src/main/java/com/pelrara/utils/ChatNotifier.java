/*
 * Shows a system notification for a chat message when the sender's details are already cached.
 * Otherwise it starts an asynchronous fetch of those details and shows nothing for this message.
 * Tapping the notification opens the chat screen with the cached sender info in the extras.
 * Whether the alert vibrates or plays a sound depends on the ringer mode.
 */
package com.pelrara.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;

import com.easemob.chat.EMMessage;
import com.pelrara.R;
import com.pelrara.activity.ChatActivity;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.chat.ChatMessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChatNotifier {

	/**
	 * Taken once when the class loads and used for the summary, the intent and the pending intent;
	 * the builder and the system services come from the activity passed in.
	 */
	private static Context context = AppUtils.getContext();
	private static MessageUserStore userInfoStore = MessageUserStore.getInstance();

	@SuppressLint("NewApi")
	public static void showChatNotification(Activity ac, EMMessage emmsg) {

		String from = emmsg.getFrom();
		MessageUserInfoBean info = userInfoStore.getUserInfo(from);

		if (info != null) {

			String userName = info.name;
			String msgSummary = ChatMessageFormatter.MessageSummary.summarize(emmsg, context);

			// Only text messages are filtered. Each bracketed run of two or three characters, such
			// as "[ab]" or "[abc]", becomes the placeholder, while "[a]" and "[abcd]" are left as
			// they are.
			if (emmsg.getType() == EMMessage.Type.TXT) {

				// replace emoji tokens with a placeholder
				String pattern = "\\[.{2,3}\\]";
				msgSummary = msgSummary.replaceAll(pattern, "[表情]");
			}

			Intent intent = new Intent(context, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("chatType", 1);
			bundle.putBoolean("chat_with_employer_flag", true);
			bundle.putSerializable("message_user_info_bundle", info);
			intent.putExtras(bundle);

			// Request code 65 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extras
			// are replaced by those of the newest sender.
			PendingIntent pending_intent = PendingIntent.getActivity(context, 65, 
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification.Builder builder = new Notification.Builder(ac)
			.setContentTitle(userName)
			.setContentText(msgSummary)
			.setSmallIcon(R.drawable.ic_launcher)
			.setTicker(userName + ":" + msgSummary)
			.setAutoCancel(true)
			.setContentIntent(pending_intent)
			.setLargeIcon(BitmapFactory.decodeResource(ac.getResources(), R.drawable.ic_launcher));

			Notification notification = builder.build();
			AudioManager am = (AudioManager) ac.getSystemService(Context.AUDIO_SERVICE);

			// vibrate while the ringer is not in normal mode, otherwise play the sound
			if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {

				notification.defaults |= Notification.DEFAULT_VIBRATE;
				// The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
				notification.vibrate = new long[]{0, 100, 200, 300};

			} 

			else {

				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			NotificationManager nm = (NotificationManager) 
				ac.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting with the fixed id 65 replaces any earlier chat notification, so only the
			// latest message shows.
			nm.notify(65, notification);
		}

		else {

			// sender info not cached yet, fetch it
			fetchUserInfo(from);
		}
	}

	private static void fetchUserInfo(String userId) {

		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("userId", userId));
		OkHttpClientUtils.postAsync("http://203.0.113.10:8282/lotus/user/getUserDetailById.do", params, 
				new UserInfoCallback(userId));
	}
}
