/*
 * Captures List<ContactsInfoBean> as a runtime type for Gson list deserialization.
 */
package com.pelrara.utils;

import com.google.gson.reflect.TypeToken;
import com.pelrara.bean.ContactsInfoBean;

import java.util.List;

class ContactsListType extends TypeToken<List<ContactsInfoBean>> {
}
