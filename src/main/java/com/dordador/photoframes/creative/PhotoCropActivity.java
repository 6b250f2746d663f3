/*
 * Crop screen: the preview bitmap from AppCstVar goes into a CropImageView locked to a 10:10
 * (square) aspect ratio. The cancel, done and rotate buttons get handlers that receive this
 * activity, and a banner ad loads. The aspect ratio is written to and read back from the
 * saved-instance Bundle. It also opens the private "preference" store and an editor on it, and
 * offers static Base64 encoding and exact-size resizing helpers.
 */
package com.dordador.photoframes.creative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dordador.photoframes.creativeirps.R;

import java.io.ByteArrayOutputStream;

public class PhotoCropActivity extends Activity {

	private int aspectRatioX = 10;
	private int aspectRatioY = 10;
	CropImageView cropView;
	AppCstVar appState;
	Bitmap sourceBitmap;
	LoadingDialog loadingDialog;
	AdView bannerAd;

	private SharedPreferences preferences;
	Editor editor;

	/**
	 * Compresses to PNG, which is lossless, so the quality value 100 has no effect. Base64.DEFAULT
	 * wraps the output with line breaks. The whole encoded string is also written to the debug
	 * log.
	 */
	public static String encodeToBase64(Bitmap image) {

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Note the order is height then width. The bitmap is scaled independently on each axis to
	 * exactly w by h. For example, 400x200 with w = 200 and h = 100 scales both axes by 0.5.
	 * Differing ratios distort the image, and false turns off filtering.
	 */
	public Bitmap resizeBitmap(Bitmap bmp, int h, int w) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		float scaleWidth = ((float) w) / width;
		float scaleHeight = ((float) h) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop);

		// Edits through editor take effect only after apply or commit.
		preferences = getSharedPreferences("preference", MODE_PRIVATE);
		editor = preferences.edit();

		appState = ((AppCstVar) getApplicationContext());

		cropView = (CropImageView) findViewById(R.id.CropImageView);

		// The ratio is set before the image is loaded.
		cropView.setAspectRatio(aspectRatioX, aspectRatioY);

		Bitmap bitmap = appState.getPreviewBitmap();
		cropView.setImageBitmap(bitmap);

		findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.btn_done).setOnClickListener(new DoneClickListener(this));

		findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this));

		// Banner Ad Code
		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		bannerAd.setAdListener(new CropBannerAdListener(this));

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Keys must match those written in onSaveInstanceState; a missing key reads as 0.
		aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
		aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ASPECT_RATIO_X", aspectRatioX);
		outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the loading dialog if it is still open when the activity is torn down, then
		// drops the reference.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		bannerAd.destroy();
	}

	@Override
	public void onPause() {
		bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerAd.resume();
	}
}
