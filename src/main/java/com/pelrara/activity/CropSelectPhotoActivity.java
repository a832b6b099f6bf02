/*
 * Lets the user crop a picture chosen elsewhere. initData loads the file named by the
 * "select_path" extra into the CropImageView with a 300×300 size. Save runs CropPhotoTask on a new
 * background thread, while back and cancel only finish the screen.
 */
package com.pelrara.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrara.R;
import com.pelrara.base.BaseActivity;
import com.pelrara.utils.BitmapUtils;
import com.pelrara.view.CropImageView;

public class CropSelectPhotoActivity extends BaseActivity implements OnClickListener{

	private ImageView backButton;
	private ImageView rightImageView;
	private TextView titleText;
	
	CropImageView cropImageView;
	
	private Button cancelButton;
	private Button saveButton;

	@Override
	protected View createContentView() {
		setContentView(R.layout.activity_crop_select_photo);
		contentView = findViewById(R.id.content_wrapper);
		backButton = (ImageView) findViewById(R.id.titlebar_white_left_back_button);
		rightImageView = (ImageView) findViewById(R.id.titlebar_white_right_back_button);
		titleText = (TextView) findViewById(R.id.titlebar_white_title_text);
		
		cropImageView = (CropImageView) findViewById(R.id.crop_view);
		
		cancelButton = (Button) findViewById(R.id.cancel_button);
		saveButton = (Button) findViewById(R.id.save_button);
		
		return contentView;
	}
	
	private void startCropTask(){
		// Each press of Save starts a separate thread, and CropPhotoTask is given this activity to
		// work with.
		new Thread(new CropPhotoTask(this)).start();
	}

	@Override
	protected void initData() {
		backButton.setVisibility(View.VISIBLE);
		rightImageView.setVisibility(View.GONE);
		titleText.setText("编辑图片");
		Bundle bundle = getIntent().getExtras();
		String selectPath = bundle.getString("select_path");
		Drawable drawable = BitmapDrawable.createFromPath(selectPath);
		// The decoded width decides whether the picture is reloaded at a larger size.
		int width = drawable.getIntrinsicWidth();
		// small images are reloaded at a larger size before cropping
		if(width < 300){
			// For example, a picture 200 px wide is below 300, so it is decoded again through
			// loadScaledDrawable with 360×360 arguments; pictures 300 px wide or more keep the
			// first decode.
			drawable = BitmapUtils.loadScaledDrawable(selectPath, 360, 360);
		}
		cropImageView.setImage(drawable,300,300);
	}

	@Override
	protected void initViews() {
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.titlebar_white_left_back_button:
			finish();
			break;
		case R.id.cancel_button:
			finish();
			break;
		case R.id.save_button:
			startCropTask();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy(){
		// Gives the crop view a null image before the activity is torn down.
		cropImageView.setImage(null,300,300);
		super.onDestroy();
	}
	
}
