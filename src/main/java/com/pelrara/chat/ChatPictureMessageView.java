/*
 * Chat bubble for an image message. An incoming image still in progress shows a placeholder and
 * registers the receive callback; any other incoming image hides progress and, when a local URL is
 * set, loads its thumbnail. An outgoing image loads from its local file, and then bindListeners
 * maps the send status to the spinner, the percentage text and the resend view. loadImage takes a
 * bitmap from ImageCache when present and otherwise starts a LoadPictureTask for the same paths.
 * onStatusChanged opens an ImagePreviewPopup.
 */
package com.pelrara.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.ImageMessageBody;
import com.pelrara.R;
import com.pelrara.chat.utils.ChatFileUtils;
import com.pelrara.popup.ImagePreviewPopup;
import com.pelrara.utils.ImageCache;
import com.pelrara.utils.LotusLogger;

import java.io.File;

/**
 * 聊天---------------图片消息
 */
public class ChatPictureMessageView extends BaseChatMessageView {
	/**
	 * 图像视图
	 */
	private ImageView imageView;
	/**
	 * 图像主体
	 */
	private ImageMessageBody imageBody;
	/**
	 * 进度视图
	 */
	private TextView progressView;

	public ChatPictureMessageView(Activity activity, EMMessage message,
			int position, BaseAdapter adapter) {
		super(activity, message, position, adapter);
	}

	/**
	 * 填充图像布局
	 */
	@Override
	protected void inflateLayout() {
		// RECEIVE uses the left layout; any other direction uses the right one.
		inflater.inflate(message.direct == Direct.RECEIVE ? R.layout.chat_message_picture_left : R.layout.chat_message_picture_right,this);
	}

	/**
	 * 查找图像视图
	 */
	@Override
	protected void bindViews() {
		imageView = (ImageView) findViewById(R.id.image);
		progressView = (TextView) findViewById(R.id.percentage);
	}

	/**
	 * 设置内容
	 */
	@Override
	protected void setupContent() {
		adapter.notifyDataSetChanged();//刷新适配器
	}

	/**
	 * 更新内容
	 */
	@Override
	protected void updateContent() {
		//获取图像主体
		imageBody = (ImageMessageBody) message.getBody();
		//判断信息为接收信息
		if (message.direct == Direct.RECEIVE) {
			//判断信息状态为进行中
			if (message.status == Status.INPROGRESS) {
				//设置图像背景
				imageView.setImageResource(R.drawable.image_bg);
				//注册接受回调
				registerReceiveCallback();
				//若信息状态为非进行中状态
			} else {
				//进度条隐藏
				progressBar.setVisibility(View.GONE);
				// For an incoming image that is not in progress, the percentage text is hidden
				// along with the spinner, and the placeholder set next stays unless a thumbnail
				// loads.
				progressView.setVisibility(View.GONE);
				//设置图像背景
				imageView.setImageResource(R.drawable.image_bg);
				//若图像本地路径不为空
				if(imageBody.getLocalUrl() != null){
					//远程路径
					String remoteUrl = ChatFileUtils.getImagePath(imageBody.getRemoteUrl());
					//加载图像
					loadImage(ChatFileUtils.getThumbnailPath(imageBody.getThumbnailUrl()), imageView, remoteUrl, message);
				}
			}
		//若为发送图像信息
		} else {
			//获取本地路径
			String imgPath = imageBody.getLocalUrl();
			//若本地路径不为空
			if (imgPath != null) {
				//加载图像
				loadImage(ChatFileUtils.getThumbnailPath(imgPath), imageView, imgPath, message);
			}
			//根据发送状态更新进度显示
			bindListeners();
		}
	}
	
	/**
	 * 为图像设置图像位图
	 * @param cachePath --------缓存路径
	 * @param imageView --------图像视图
	 * @param remoteDir --------图片路径
	 * @param message --------所属消息
	 * @return 总是返回true
	 */
	private boolean loadImage(String cachePath, ImageView imageView, String remoteDir, EMMessage message) {
		//通过路径去图像缓存取回图像
		Bitmap bitmap = ImageCache.getInstance().get(cachePath);
		//判断图像位图不为空
		if (bitmap != null) {
			//为图像视图设置图像位图
			imageView.setImageBitmap(bitmap);
			//若位图为空
		} else {
			//启动加载任务
			new LoadPictureTask(this, cachePath, message, remoteDir, imageView)
					.execute();
		}
		//返回true
		return true;
	}
	
	/**
	 * 根据发送状态更新进度显示
	 */
	private void bindListeners(){
		//注册发送回调
		registerSendCallback();
		//发送才处理进度
		switch (message.status) {
		// Each case checks progressView for null, unlike progressBar and resendView; SUCCESS and
		// FAIL hide the spinner and percentage, and only FAIL shows resend.
		case SUCCESS:
			progressBar.setVisibility(View.GONE);
			if(progressView != null){
				progressView.setVisibility(View.GONE);
			}
			resendView.setVisibility(View.GONE);
			break;
		case FAIL:
			progressBar.setVisibility(View.GONE);
			if(progressView != null){
				progressView.setVisibility(View.GONE);
			}
			resendView.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			// message.progress is shown with a percent sign after it, so 42 becomes "42%".
			LotusLogger.debug("正在发送中progress="+message.progress);
			progressBar.setVisibility(View.VISIBLE);
			if(progressView != null){
				progressView.setVisibility(View.VISIBLE);
				progressView.setText(message.progress+"%");
			}
			resendView.setVisibility(View.GONE);
			break;
		default:
			// CREATE and any other status get the in-progress display, percentage included, but
			// without the log line.
			progressBar.setVisibility(View.VISIBLE);
			if(progressView != null){
				progressView.setVisibility(View.VISIBLE);
				progressView.setText(message.progress+"%");
			}
			resendView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 弹窗预览图片
	 */
	@Override
	protected void onStatusChanged() {
		Intent intent = new Intent();
		// The local file decides the source: if it exists the popup gets its file URI, otherwise
		// it gets the secret and remote URL.
		File file = new File(imageBody.getLocalUrl());
		if (file.exists()) {
			//添加内容项
			intent.putExtra("uri", Uri.fromFile(file));
		} else {
			intent.putExtra("secret", imageBody.getSecret());
			intent.putExtra("remotePath", imageBody.getRemoteUrl());
		}
		//初始化图像预览弹窗
		ImagePreviewPopup popup = new ImagePreviewPopup(activity, intent);
		//在屏幕中央显示弹窗
		popup.showAtLocation(imageView, Gravity.CENTER, 0, 0);
	}
}
