/*
 * Reply shared by the new-requires and my-requires requests: status fields plus one page, whose
 * content holds the purchase requests.
 */
package com.pelrara.net;

import com.pelrara.bean.BuyerReleaseGoodsInfoBean;
import java.util.ArrayList;

/**
 * require/getNewRequires.do, require/getMyRequires.do
 */
public class GetBuyerRequireListStateBean {
	public String code;
	public String msg;
	public RequirePage requireList2;

	/**求购分页*/
	public static class RequirePage {
		public ArrayList<BuyerReleaseGoodsInfoBean> content;
	}
}
