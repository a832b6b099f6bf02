/*
 * Holds one blocked user's picture, name and id, plus a deleteFlag that marks whether that entry
 * is selected for removal. Every field is public and also has a getter and setter. The
 * four-argument constructor fills all fields at once. The no-argument constructor leaves the
 * strings null and the flag false.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class BlacklistInfoBean implements Serializable {
	private static final long serialVersionUID = 1505033105209388145L;
	/**头像*/
	public String headPicture;
	/**昵称*/
	public String name;
	/**用户Id*/
	public String userId;
	
	/**标注 用于编辑 删除 复选框删除*/
	public boolean deleteFlag; // 是否是需要删除的item 标识
	
	public BlacklistInfoBean() {
		super();
	}
	public BlacklistInfoBean(String headPicture, String name, String userId,
			boolean deleteFlag) {
		super();
		this.headPicture = headPicture;
		this.name = name;
		this.userId = userId;
		this.deleteFlag = deleteFlag;
	}
	public String getHeadPicture() {
		return headPicture;
	}
	public String getName() {
		return name;
	}
	public String getUserId() {
		return userId;
	}
	public boolean isDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
