/*
 * Handles the HTTP reply for a message author's profile. It stores the user as JSON under the user
 * id and loads their avatar into the chat view. onResponse casts the parsed result and hands it to
 * onUserInfoLoaded. onError only prints the stack trace and leaves the avatar unchanged.
 */
package com.pelrara.chat;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMMessage;
import com.pelrara.cache.MessageUserStore;
import com.pelrara.net.GetMessageUserInfoStateBean;
import com.pelrara.utils.DateUtils;
import com.pelrara.utils.ImageCacheUtils;
import com.pelrara.utils.OkHttpClientUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

class UserInfoCallback extends OkHttpClientUtils.ResultCallback
{
	final BaseChatMessageView chatView;
	private final String userId;
	private final EMMessage.Direct direction;

	/* package */UserInfoCallback(BaseChatMessageView paramBaseChatMessageView, String paramString, EMMessage.Direct paramDirect)
	{
		this.chatView = paramBaseChatMessageView;
		this.userId = paramString;
		this.direction = paramDirect;
	}

	public void onUserInfoLoaded(GetMessageUserInfoStateBean state)
	{
		// Only a non-null state whose code equals the literal checked here is used. Any other
		// reply is ignored, so nothing is stored or shown.
		if ((state != null) && ("0001".equals(state.code)))
		{
			// The user object is serialised with fastjson, so the store keeps a plain JSON string
			// keyed by the user id.
			String jsonString = JSON.toJSONString(state.user);
			MessageUserStore.getInstance().saveUserInfo(this.userId, jsonString);
			if (this.direction == EMMessage.Direct.SEND)
			{
                // The avatar address joins a fixed server prefix with the file name taken from the
                // user's head picture value.
                String imagePath = "http://203.0.113.10:8282/app/resource/" + DateUtils.getFileName(state.user.headPicture);
              String uril= ImageCacheUtils.getCachedPath(imagePath);
              if(uril != null){
            	  imagePath = uril;
            	  ImageLoader.getInstance().displayImage("file://" + imagePath , this.chatView.avatarView);
              }else{
            	  ImageLoader.getInstance().displayImage(imagePath, this.chatView.avatarView);
  			}
			}
			else if (this.direction == EMMessage.Direct.RECEIVE)
			{
				// Received messages take the same path as sent ones. A message of any other
				// direction gets its info stored but no avatar.
				String imagePath = "http://203.0.113.10:8282/app/resource/" + DateUtils.getFileName(state.user.headPicture);
			    String uril= ImageCacheUtils.getCachedPath(imagePath);
			    //对缓存做处理
			    if(uril != null){
			    	imagePath = uril;
			    	  ImageLoader.getInstance().displayImage("file://" + imagePath , this.chatView.avatarView);
			    }else{
			    	ImageLoader.getInstance().displayImage(imagePath, this.chatView.avatarView);
			    }
			}
		}
	}

	public void onError(Request paramRequest, Exception paramException)
	{
		paramException.printStackTrace();
	}

	public void onResponse(Object paramObject)
	{
		onUserInfoLoaded((GetMessageUserInfoStateBean)paramObject);
	}

}
