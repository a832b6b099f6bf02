/*
 * Sorts by getTime() descending; the long difference is reduced to its sign, since casting it to
 * int could flip the order.
 */
package com.pelrara.cache;

import com.pelrara.bean.MessageInfoBean;

import java.util.Comparator;

/**
 * Conversations, newest message first.
 */
public class MessageTimeComparator implements Comparator<MessageInfoBean> {

	@Override
	public int compare(MessageInfoBean lhs, MessageInfoBean rhs) {
		long diff = rhs.getTime() - lhs.getTime();
		return diff > 0 ? 1 : diff < 0 ? -1 : 0;
	}
}
