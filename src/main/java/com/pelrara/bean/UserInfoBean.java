package com.pelrara.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户 (店铺) 信息; 以 fastjson 缓存, 键名取自 getter 与公有字段, 不要加 isX() 式的 getter
 */
public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = 4623401756820179251L;
	/**用户Id*/
	public int userId;
	/**1 卖家 2 买家*/
	public String userType;
	/**昵称*/
	public String name;
	/**头像*/
	public String headPic;
	/**性别 1 先生 0 女士*/
	public String sex;
	/**注册手机*/
	public String phone4reg;
	/**联系电话*/
	public String phone4show;
	public String address;
	public String shopDesc;
	/**店铺性质*/
	public String shopProperty;
	/**经营类型, 以 - 相连*/
	public String businessType;
	/**1 已认证*/
	public String isAuth;
	public String shopTitle;
	public String shopSubtitle;
	public String commentCount;
	public String goodCommentRate;
	/**推广图片*/
	public ArrayList<UserIntroPicInfoBean> picSellerList;

	public int getUserId() {
		return userId;
	}
	public String getName() {
		return name;
	}
	public String getHeadPic() {
		return headPic;
	}
	public String getSex() {
		return sex;
	}

	public static class UserIntroPicInfoBean implements Serializable {
		private static final long serialVersionUID = -1180935218468390217L;
		public int picSellerId;
		/**图片地址*/
		public String path;

		public int getPicSellerId() {
			return picSellerId;
		}
		public String getPath() {
			return path;
		}
	}
}
