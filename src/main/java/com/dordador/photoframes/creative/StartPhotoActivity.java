/*
 * Hosts the background-photo screen: the user picks a photo from the camera or gallery, adjusts
 * opacity, brightness and contrast, then confirms or cancels. onCreate records the display size,
 * finds the views and wires four buttons to listener classes, which act through this activity's
 * package-visible fields. Picks come back through onActivityResult, which sets filePath and starts
 * an import task on the thread pool. loadScaledBitmap turns a path into a downscaled, upright
 * bitmap, and getPathFromUri turns a gallery URI into a path.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class StartPhotoActivity extends Activity {
	RelativeLayout imageLayer;
	ImageView backgroundImage;
	/**
	 * Holds the unedited photo that the effect listeners draw from. It stays null until a photo is
	 * loaded, and while it is null the done and effect buttons do nothing.
	 */
	Bitmap selectedBitmap;

	AdView adView;
	SeekBar opacitySeekBar;
	SeekBar brightnessSeekBar;
	SeekBar contrastSeekBar;
	
	/**
	 * Pixel size of the default display. screenHeight caps the size of decoded photos.
	 */
	private int screenHeight, screenWidth;

	LoadingDialog loadingDialog;
	/**
	 * Path of the photo being imported. onActivityResult sets it before starting the import task.
	 */
	String filePath;
	AppCstVar appState;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_choose);


		DisplayMetrics dm = new DisplayMetrics ();
		Display d = getWindowManager().getDefaultDisplay();
		d.getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// The application object is this app's AppCstVar, which holds state shared across screens.
		appState = ((AppCstVar) getApplicationContext());

		backgroundImage = (ImageView) findViewById(R.id.ig_bg);
		imageLayer = (RelativeLayout) findViewById(R.id.ll_image);


		findViewById(R.id.btn_done).setOnClickListener(new PhotoDoneClickListener(this));

		findViewById(R.id.btn_cancel).setOnClickListener(new PhotoCancelClickListener(this));

		findViewById(R.id.btn_addbg).setOnClickListener(new PhotoBackgroundClickListener(this));

		findViewById(R.id.btn_effect).setOnClickListener(new PhotoEffectClickListener(this));
		
		
		adView = (AdView)findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new StartPhotoAdListener(this));

	}

	/**
	 * Decodes the file twice: a bounds-only pass reads the size, then a subsampled pass limits the
	 * longer side to about maxSize. Example: maxSize 1920 and a 4000 px side gives
	 * log(0.48)/log(0.5) ≈ 1.06, ceil 2, scale 4, so 1000 px. Returns null if the file cannot be
	 * opened or decoded, or if rotating fails.
	 */
	Bitmap loadScaledBitmap(String fileName) {
		Bitmap bitmap = null;
		// The screen height is the limit for both sides, even for a landscape photo.
		int maxSize = screenHeight;
		File f = new File(fileName);

		BitmapFactory.Options o = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and allocates no pixel memory.
		o.inJustDecodeBounds = true;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		BitmapFactory.decodeStream(fis, null, o);
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		int scale = 1;
		// scale stays 1 when both sides already fit, and the second pass then decodes at full
		// size.
		if (o.outHeight > maxSize || o.outWidth > maxSize) {
			scale = (int) Math
					.pow(2,
							(int) Math.ceil(Math.log(maxSize
									/ (double) Math.max(o.outHeight, o.outWidth))
									/ Math.log(0.5)));
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		try {
			// The first pass consumed the stream, so the file is opened again for the real decode.
			fis = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		bitmap = BitmapFactory.decodeStream(fis, null, o2);
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null)
			return null;
		Matrix matrix = new Matrix();
		// Rotation comes from EXIF so the photo shows upright. A value of 0 leaves the matrix as
		// identity.
		matrix.postRotate(readExifRotation(fileName));
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		try {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Maps the EXIF orientation tag to degrees for postRotate. Any other value, mirrored
	 * orientations included, gives 0, and so does a read error.
	 */
	private float readExifRotation(String fileName) {
		float rot = 0;
		try {
			ExifInterface exif = new ExifInterface(fileName);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rot = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rot = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rot = 270;
			}
		} catch (IOException e) {
		}
		return rot;
	}

	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column. A null URI gives
	 * null, and a null cursor falls back to the URI's own path. The cursor is closed once read.
	 */
	public String getPathFromUri(Uri contentUri) {
		String res = null;
		if (contentUri != null) {
			// Only the DATA column, which holds the file path, is requested.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(contentUri, proj, null,
					null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				res = cursor.getString(column_index);
				cursor.close();
			} else {
				res = contentUri.getPath();
			}
		}
		return res;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 15 is the camera result. The path is rebuilt as the same temp/raw.jpg the camera
		// was told to write.
		if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
			filePath = Environment.getExternalStorageDirectory()
					+ "/temp/raw.jpg";
			// THREAD_POOL_EXECUTOR lets the import run alongside other AsyncTasks instead of
			// queuing behind them on the default serial executor.
			new CameraImportTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
			// Code 25 is a gallery pick. Its URI is resolved to a file path for the import task.
			final Uri imageUri = data.getData();
			filePath = getPathFromUri(imageUri);
			new GalleryImportTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	if (requestCode == 35 && resultCode == Activity.RESULT_OK){
		// Code 35 takes the prepared preview from app state and makes it both the shown background
		// and the new source for effects.
		selectedBitmap = appState.getPreviewBitmap();
		backgroundImage.setImageBitmap(selectedBitmap);
	}

	}


	@Override
	public void onResume() {
		super.onResume();

		// The banner follows the activity lifecycle: it resumes here, pauses before super.onPause
		// and is destroyed in onDestroy.
		adView.resume();
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		
		super.onDestroy();
	}
}
