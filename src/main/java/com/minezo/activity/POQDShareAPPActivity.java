/*
 * Shows a QR code for the recommendation link, built by joining
 * POQDConstant.POQDRecommendedUrlString and RecommendedNum. It also fills the static share fields
 * in POQDConstant with that link, a title, a content text and an empty image URL. onCreate sets
 * those fields before wiring the share button to POQDViewSetOnClickListener, then renders the code
 * through Create2DCode. A failed encoding is only printed, and the image view is left empty.
 */
package com.minezo.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

public class POQDShareAPPActivity extends POQDBaseActivity
{
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;

	@ViewInject(id = R.id.activity_share_layout_button)
	Button activity_share_layout_button;
	@ViewInject(id = R.id.activity_share_layout_image)
	ImageView activity_share_layout_image;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_layout);
		ActivityManager.getInstance().addActivity(this);

		activity_title_layout_titlename.setText("分享" + getResources().getString(R.string.app_name));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		// These are static fields, so each time this screen is created they overwrite whatever
		// another screen stored there.
		POQDConstant.ShareImageUrl = "";
		POQDConstant.ShareTitleString = "下载"+getResources().getString(R.string.app_name)+"，中大奖！";
		POQDConstant.ShareContent = "下载"+getResources().getString(R.string.app_name)+"，中大奖！";
		POQDConstant.ShareLinkUrl = POQDConstant.POQDRecommendedUrlString + POQDConstant.RecommendedNum;
		new POQDViewSetOnClickListener(this, activity_share_layout_button, "activity_share_layout_button");
		try
		{
			activity_share_layout_image.setImageBitmap(Create2DCode(POQDConstant.POQDRecommendedUrlString + POQDConstant.RecommendedNum));
			Log.i("wan_fz", "分享地址是---" + POQDConstant.POQDRecommendedUrlString + POQDConstant.RecommendedNum);
		}
		catch (WriterException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Encodes str as a QR code at a requested 300 by 300 size with ZXing and turns set modules
	 * into black pixels of an ARGB_8888 bitmap; a WriterException is passed to the caller.
	 */
	public Bitmap Create2DCode(String str) throws WriterException
	{
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300);
		// Sizes are read back from the matrix rather than assumed to be 300, so the pixel array
		// and the bitmap always match what the encoder produced.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// The array starts all zero, which is fully transparent, so only set modules are painted
		// opaque black. Pixel (x=5, y=2) of a 300-wide matrix goes to index 2*300+5 =
		// 605.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				if (matrix.get(x, y))
				{
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Copies the whole array starting at offset 0 with a stride of width, so each matrix row
		// fills one bitmap row.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes and returns true, and menu is consumed with no action. Other keys defer to
		// the superclass.
		boolean isback = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{

		}
		else
		{
			isback = super.onKeyDown(keyCode, event);
		}
		return isback;

	}
}
