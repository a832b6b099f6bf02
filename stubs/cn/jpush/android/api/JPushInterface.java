package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push server: alias and
 * tags are kept and answered at once (code 0). A push reaches the app as the broadcast the push service
 * would send: an intent with ACTION_MESSAGE_RECEIVED (custom message, EXTRA_MESSAGE, EXTRA_EXTRA,
 * EXTRA_TITLE).
 */
public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	static String alias;
	static Set<String> tags = Collections.emptySet();

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context c) {
	}

	public static void onResume(Context c) {
	}

	public static void onPause(Context c) {
	}

	/** A null alias or tag set leaves that one as it was. */
	public static void setAliasAndTags(Context c, String newAlias, Set<String> newTags, TagAliasCallback callback) {
		if (newAlias != null) {
			alias = newAlias;
		}
		if (newTags != null) {
			tags = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
		}
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
