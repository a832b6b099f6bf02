package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the JPush SDK answer to setAliasAndTags (cn.jpush.android.api.TagAliasCallback). */
public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
