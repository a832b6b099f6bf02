/*
 * Reply of the chat user lookup: status fields plus the user's id and type.
 */
package com.pelrara.net;

/**
 * user/getUserDetailById.do (聊天)
 */
public class GetChatUserInfoStateBean {
	public String code;
	public String msg;
	public ChatUserInfo user;

	public static class ChatUserInfo {
		public String userId;
		/**1 卖家 2 买家*/
		public String userType;
	}
}
