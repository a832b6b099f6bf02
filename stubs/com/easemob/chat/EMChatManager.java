package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob chat SDK 2.x chat manager (com.easemob.chat.EMChatManager): a small chat
 * service inside the process. It keeps, per user, the conversations (peer -> EMConversation) and the
 * blacklist; the calls act for the logged-in user. There is no account server: login succeeds for any
 * non-empty id and password, as the app's server creates the chat accounts. A message sent by A to B is
 * kept in A's conversation with B and lands, received and unread, in B's conversation with A, unless B
 * has A on the blacklist. When the receiver is the logged-in user (a message made while logged in as A
 * and sent after logging in as B), EventNewMessage goes to the listeners; with none, a notification is
 * posted. Callbacks and events run on the calling thread; downloadFile runs on a plain thread.
 * Attachments are not uploaded: the receiver reads the sender's file (see FileMessageBody); an image
 * thumbnail is copied to files/chat_image/th<name> (the SDK image folder the app's ChatFileUtils reads).
 */
public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<String, Set<String>> blacklists = new HashMap<String, Set<String>>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final EMChatOptions options = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	private synchronized Hashtable<String, EMConversation> store(String user) {
		Hashtable<String, EMConversation> store = conversations.get(user);
		if (store == null) {
			conversations.put(user, store = new Hashtable<String, EMConversation>());
		}
		return store;
	}

	private EMConversation conversation(String user, String peer) {
		Hashtable<String, EMConversation> store = store(user);
		synchronized (store) {
			EMConversation c = store.get(peer);
			if (c == null) {
				store.put(peer, c = new EMConversation(peer));
			}
			return c;
		}
	}

	synchronized Set<String> blacklist(String user) {
		Set<String> set = blacklists.get(user);
		if (set == null) {
			blacklists.put(user, set = Collections.synchronizedSet(new HashSet<String>()));
		}
		return set;
	}

	String loggedInUser() throws EaseMobException {
		String user = currentUser;
		if (user == null) {
			throw new EaseMobException("not logged in");
		}
		return user;
	}

	/** True when some listener took the event. */
	private boolean fire(EMNotifierEvent.Event event, Object data) {
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
				if (e.getValue().contains(event)) {
					targets.add(e.getKey());
				}
			}
		}
		for (EMEventListener l : targets) {
			l.onEvent(new EMNotifierEvent(event, data));
		}
		return !targets.isEmpty();
	}

	public void login(String user, String password, EMCallBack callback) {
		if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
			callback.onError(-1005, "invalid user name or password");
			return;
		}
		currentUser = user;
		for (EMConnectionListener l : connectionListeners) {
			l.onConnected();
		}
		callback.onSuccess();
		List<EMMessage> unread = new ArrayList<EMMessage>();
		for (EMConversation c : new ArrayList<EMConversation>(store(user).values())) {
			synchronized (c.messages) {
				for (EMMessage m : c.messages) {
					if (m.unread) {
						unread.add(m);
					}
				}
			}
		}
		if (!unread.isEmpty()) {
			fire(EMNotifierEvent.Event.EventOfflineMessage, unread);
		}
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	/** As the SDK loads them from the device: of each of the user's conversations the newest 20 messages. */
	public void loadAllConversations() {
		for (EMConversation c : new ArrayList<EMConversation>(store(currentUser).values())) {
			c.keepLoaded(20);
		}
	}

	/** The logged-in user's conversations, keyed by peer. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return store(currentUser);
	}

	/** Created empty when absent. */
	public EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	public boolean deleteConversation(String username) {
		store(currentUser).remove(username);
		return true;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation c : new ArrayList<EMConversation>(store(currentUser).values())) {
			count += c.getUnreadMsgCount();
		}
		return count;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	/** For a test's own call: the account logs in on another device (none exists here), so this one is kicked off. */
	public void loginElsewhere() {
		for (EMConnectionListener l : connectionListeners) {
			l.onDisconnected(-1014);
		}
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, Arrays.asList(events));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	/**
	 * Sets the status (INPROGRESS, then SUCCESS, or FAIL with getError() -1 when nobody is logged in and
	 * -2 when the attachment file is missing) and calls the message's status callback and callback.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String from = message.from, to = message.to;
		message.status = EMMessage.Status.INPROGRESS;
		message.progress = 0;
		conversation(from, to).add(message);
		message.error = from == null ? -1 : 0;
		if (message.body instanceof FileMessageBody && from != null) {
			FileMessageBody body = (FileMessageBody) message.body;
			if (body.localUrl == null || !new File(body.localUrl).isFile()) {
				message.error = -2;
			} else {
				body.remoteUrl = body.localUrl;
				if (body instanceof ImageMessageBody) {
					((ImageMessageBody) body).thumbnailUrl = body.localUrl;
				}
			}
		}
		EMCallBack statusCallback = message.statusCallback;
		if (message.error != 0) {
			message.status = EMMessage.Status.FAIL;
			String text = message.error == -1 ? "not logged in" : "attachment not found";
			if (statusCallback != null) {
				statusCallback.onError(message.error, text);
			}
			if (callback != null) {
				callback.onError(message.error, text);
			}
			return;
		}
		EMMessage copy = null;
		if (message.chatType == EMMessage.ChatType.Chat && !blacklist(to).contains(from)) {
			copy = message.receivedCopy();
			conversation(to, from).add(copy);
			saveThumbnail(message.body);
			message.isDelivered = options.requireDeliveryAck;
		}
		message.progress = 100;
		message.status = EMMessage.Status.SUCCESS;
		if (statusCallback != null) {
			statusCallback.onProgress(100, null);
			statusCallback.onSuccess();
		}
		if (callback != null) {
			callback.onSuccess();
		}
		if (copy != null && to.equals(currentUser) && !fire(EMNotifierEvent.Event.EventNewMessage, copy)) {
			notifyNewMessage(copy);
		}
		if (message.isDelivered && from.equals(currentUser)) {
			fire(EMNotifierEvent.Event.EventDeliveryAck, message);
		}
	}

	/** Marks the sender's message read (when read receipts are on); the sender hears EventReadAck. */
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		String user = loggedInUser();
		EMConversation c = store(from).get(user);
		EMMessage m = c == null ? null : c.find(msgId);
		if (m != null && options.requireAck) {
			m.isAcked = true;
			if (from.equals(currentUser)) {
				fire(EMNotifierEvent.Event.EventReadAck, m);
			}
		}
	}

	private static void copy(String from, String to) throws IOException {
		File target = new File(to);
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		Files.copy(new File(from.replaceFirst("^file://", "")).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** The receiver's "download" of an image thumbnail: files/chat_image/th<name>, where the app looks for it. */
	private static void saveThumbnail(MessageBody body) {
		Context c = EMChat.getInstance().context;
		if (body instanceof ImageMessageBody && c != null) {
			String path = ((ImageMessageBody) body).localUrl;
			try {
				copy(path, new File(new File(c.getFilesDir(), "chat_image"), "th" + new File(path).getName()).getPath());
			} catch (IOException e) {
				// no thumbnail: the row keeps its placeholder
			}
		}
	}

	/** Fetches a received attachment again (copies the sender's file when the local one is gone). */
	public void asyncFetchMessage(EMMessage message) {
		EMCallBack callback = message.statusCallback;
		try {
			FileMessageBody body = (FileMessageBody) message.body;
			message.status = EMMessage.Status.INPROGRESS;
			if (!new File(body.localUrl).isFile()) {
				copy(body.remoteUrl, body.localUrl);
			}
			message.progress = 100;
			message.status = EMMessage.Status.SUCCESS;
			if (callback != null) {
				callback.onSuccess();
			}
		} catch (Exception e) {
			message.status = EMMessage.Status.FAIL;
			message.error = -2;
			if (callback != null) {
				callback.onError(-2, String.valueOf(e));
			}
		}
	}

	/** Copies remoteUrl (a path or file:// URL in this stand-in) to localPath on a plain thread. */
	public void downloadFile(final String remoteUrl, final String localPath, Map<String, String> headers, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					copy(remoteUrl, localPath);
				} catch (Exception e) {
					callback.onError(-2, String.valueOf(e));
					return;
				}
				callback.onProgress(100, null);
				callback.onSuccess();
			}
		}).start();
	}

	/** The notifier: used when no listener takes a new message; text, icon, title and intent from the options. */
	private void notifyNewMessage(EMMessage m) {
		Context c = EMChat.getInstance().context;
		if (c == null) {
			return;
		}
		OnMessageNotifyListener texts = options.notifyListener;
		String ticker = texts == null ? null : texts.onNewMessageNotify(m);
		CharSequence title = texts == null ? null : texts.onSetNotificationTitle(m);
		int icon = texts == null ? 0 : texts.onSetSmallIcon(m);
		Intent intent = options.clickListener == null ? null : options.clickListener.onNotificationClick(m);
		if (intent == null) {
			intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		}
		ticker = ticker != null ? ticker : m.from + " 发来一条消息";
		Notification.Builder builder = new Notification.Builder(c).setAutoCancel(true).setTicker(ticker).setContentText(ticker)
				.setSmallIcon(icon != 0 ? icon : c.getApplicationInfo().icon)
				.setContentTitle(title != null ? title : c.getApplicationInfo().loadLabel(c.getPackageManager()));
		if (intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		if (options.notifyBySoundAndVibrate) {
			builder.setDefaults((options.noticeBySound ? Notification.DEFAULT_SOUND : 0) | (options.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0));
		}
		((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).notify(m.from.hashCode(), builder.build());
	}
}
