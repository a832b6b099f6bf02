/*
 * Reply of findAllBusinessType: code and msg status fields plus the list of business types.
 */
package com.pelrara.net;

import com.pelrara.bean.BusinessTypeInfoBean;
import java.util.ArrayList;

/**
 * commonValue/findAllBusinessType.do
 */
public class GetAllBusinessTypeStateBean {
	public String code;
	public String msg;
	public ArrayList<BusinessTypeInfoBean> businessTypeList;
}
