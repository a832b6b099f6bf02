/*
 * Holds code, msg, the EvaluateInfoBean list and three tallies kept as strings, so callers must
 * parse them before doing arithmetic.
 */
package com.pelrara.net;

import com.pelrara.bean.EvaluateInfoBean;
import java.util.ArrayList;

/**
 * comment/getCommentByUserIdSeller.do
 */
public class GetSellerEvaluateListStateBean {
	public String code;
	public String msg;
	public ArrayList<EvaluateInfoBean> commentList;
	public String goodCounts;
	public String midCounts;
	public String badCounts;
}
