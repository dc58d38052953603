/*
 * Shows one full-screen picture whose URL arrives in the "pic_url" intent extra. onCreate binds
 * the views and loads the picture into the PhotoView through FinalBitmap. FinalBitmap is set up
 * with three loader threads and a disk cache of 10 × 1024 × 1024 = 10,485,760 bytes in the app's
 * files directory. onCreate also wires a back button and a save button; the save button passes the
 * same URL to a NetImageView.
 */
package com.minezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.NetImageView;
import com.melnedor.views.PhotoView;
import com.qdxwModel.afinal.bitmap.FinalBitmap;

/**
 * 
 * 类描述：新闻的图片详情
 */
public class PhotoDetail extends Activity {
	
	private PhotoView imageView;
	private NetImageView mNetImageView;
	private FinalBitmap finalBitmap;
	private ImageView photo_detail_tv_back_imageView;
	private ImageView photo_detail_tv_save_imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_detail);
		ActivityManager.getInstance().addActivity(this);
		// Must run before initPhoto, which displays the picture into imageView.
		findViewById();
		initPhoto();
		new POQDViewSetOnClickListener(this, photo_detail_tv_back_imageView, "activity_title_layout_titlename");
		photo_detail_tv_save_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the extra again at click time, relying on the same "pic_url" extra that
				// initPhoto uses.
				mNetImageView.setImageUrl(getIntent().getExtras().getString("pic_url"), PhotoDetail.this);
			}
		});
	}

	/**
	 * 
	 * 方法名称：initPhoto
	 * 方法描述：加载图片
	 */
	private void initPhoto() {
		//声明FinalBitmap的引用
		finalBitmap = FinalBitmap.create(getApplicationContext());
		//设置异步加载图片的线程数量
		finalBitmap.configBitmapLoadThreadSize(3);
		//设置路径
		finalBitmap.configDiskCachePath(getApplicationContext().getFilesDir().toString());
		//设置磁盘缓存的大小！
		finalBitmap.configDiskCacheSize(10 * 1024 * 1024);
		// Placeholder drawable shown while the picture downloads.
		finalBitmap.configLoadingImage(R.drawable.waiting);
		//显示网络图片
		finalBitmap.display(imageView, getIntent().getExtras().getString("pic_url"));
		
	}

	/**
	 * 
	 * 方法名称：findViewById
	 * 方法描述：初始化控件
	 */
	private void findViewById() {
		imageView = (PhotoView) findViewById(R.id.iv_photo_detail);
		mNetImageView = (NetImageView) findViewById(R.id.photo_detail_niv_test);
		photo_detail_tv_save_imageView = (ImageView) findViewById(R.id.photo_detail_tv_save_imageView);
		// FIT_CENTER scales the whole picture to fit inside the view while keeping its aspect
		// ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		photo_detail_tv_back_imageView = (ImageView) findViewById(R.id.photo_detail_tv_back_imageView);
	}
}
