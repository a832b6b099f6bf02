/*
 * Orders contacts by sortLetter with String.compareTo, except that any "#" entry sorts after all
 * others and two "#" entries compare equal.
 */
package com.pelrara.cache;

import com.pelrara.bean.ContactsInfoBean;

import java.util.Comparator;

/**
 * Contacts by sort letter, "#" last.
 */
public class ContactsComparator implements Comparator<ContactsInfoBean> {

	@Override
	public int compare(ContactsInfoBean lhs, ContactsInfoBean rhs) {
		if ("#".equals(lhs.sortLetter)) {
			return "#".equals(rhs.sortLetter) ? 0 : 1;
		}
		if ("#".equals(rhs.sortLetter)) {
			return -1;
		}
		return lhs.sortLetter.compareTo(rhs.sortLetter);
	}
}
