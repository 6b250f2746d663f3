/*
 * Frame editor: the user's photo from AppCstVar sits in editView under the chosen frame image.
 * Touch moves, pinch-scales and twists the photo, and saveImage renders the whole layout to a
 * JPEG. onCreate loads two interstitials and a banner, and wires the gallery and buttons to
 * handlers that receive this activity. onTouch keeps savedMatrix as a snapshot taken when a
 * gesture starts. Each move rebuilds imageMatrix from that snapshot, so the transform follows the
 * fingers' total movement instead of adding up per event.
 */
package com.dordador.photoframes.creative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class FinaleActivity extends Activity implements OnTouchListener {

	private int screenHeight, screenWidth;
	AppCstVar appState;
	ImageView mainImage, editView, thumbView;

	Gallery thumbGallery;
	AdView bannerAd;
	RelativeLayout canvasLayout;
	File savedFile;
	String savedFileName;
	int selectedPosition;
	InterstitialAd startupAd, exitAd;

	private int minZoomDistance = 20;
	private int activePointer = -1;


	/**
	 * imageMatrix is the transform shown on editView; savedMatrix is its copy from the start of
	 * the current gesture.
	 */
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix rotationMatrix = new Matrix();
	Matrix scaleMatrix = new Matrix();
	Integer[] thumbDrawables = { R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
			R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10 };

	/**
	 * Indexed by appState.getSelectedIndex() in onCreate; there are ten entries, like
	 * thumbDrawables.
	 */
	Integer[] frameDrawables = { R.drawable.k1, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5,
			R.drawable.k6, R.drawable.k7, R.drawable.k8, R.drawable.k9, R.drawable.k10 };

	// 0 = none, 1 = drag, 2 = zoom
	int touchMode = 0;

	/**
	 * Straight-line distance between the first two pointers. For example, (0,0) and (3,4) give 5.
	 * The event must carry two pointers.
	 */
	private float calculateSpacing(MotionEvent pEvent) {
		float x = pEvent.getX(0) - pEvent.getX(1);
		float y = pEvent.getY(0) - pEvent.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();

	/**
	 * Spacing measured when the second finger landed, used as the denominator of the pinch scale.
	 */
	float oldDistance = 1f;

	int pointerCount = 0;
	/**
	 * Non-null only while a two-finger gesture is active; the move handler uses it as the switch
	 * for applying rotation.
	 */
	float[] startCoords = null;

	/**
	 * Draws canvasLayout at its current size into an ARGB bitmap and writes it as JPEG at quality
	 * 100 under external storage/app_name. The layout must already be measured, because
	 * createBitmap throws on a zero width or height. When the write fails, the partial file is
	 * deleted, the user is told it was not saved and null is returned.
	 */
	File saveImage(boolean showToast) {

		// The millisecond timestamp in the file name keeps successive saves from overwriting each
		// other.
		Calendar c = Calendar.getInstance();
		Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvasLayout.draw(canvas);
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
		// The mkdirs result is not checked. If the folder is missing, opening the stream throws
		// and the catch handles it.
		dir.mkdirs();
		savedFileName = "image" + c.getTimeInMillis() + ".jpg";
		savedFile = new File(dir, savedFileName);
		// try-with-resources closes the stream before the catch body runs, so delete acts on a
		// closed file.
		try (OutputStream fOut = new FileOutputStream(savedFile)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
			savedFile.delete();
			Toast.makeText(FinaleActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
			return null;
		}
		// showToast only governs the success message; the failure toast always appears.
		if (showToast)
			Toast.makeText(FinaleActivity.this, "Image Saved to " + "SD Card/" + getString(R.string.app_name) + " folder",
					Toast.LENGTH_SHORT).show();
		return savedFile;
	}

	/**
	 * startAngle is the finger-line angle when the second finger lands; currentAngle is the angle
	 * at the latest move.
	 */
	float startAngle = 0f, currentAngle = 0;

	final void loadExitAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		exitAd.loadAd(adRequest);
	}

	/**
	 * Average of the two pointers. For example, (100,200) and (300,400) give (200,300). This point
	 * is the pivot for scaling.
	 */
	private void calculateMidPoint(PointF point, MotionEvent event) {
		float sumX = event.getX(0) + event.getX(1);
		float sumY = event.getY(0) + event.getY(1);
		point.set(sumX / 2, sumY / 2);
	}

	/**
	 * Angle in degrees of the vector from pointer 1 to pointer 0, in (-180, 180]. For example, dx
	 * = 1 and dy = 1 give 45. A jump across ±180 changes the difference by 360, which is the same
	 * rotation.
	 */
	private float calculateRotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	final void loadStartupAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		startupAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_finale);

		// Each interstitial starts loading here so it may be ready by the time a handler wants to
		// show it.
		startupAd = new InterstitialAd(this);
		startupAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		loadStartupAd();
		startupAd.setAdListener(new FinaleAdToggleListener(this));

		exitAd = new InterstitialAd(this);
		exitAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		loadExitAd();
		exitAd.setAdListener(new FinaleAdExitListener(this));

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		appState = ((AppCstVar) getApplicationContext());

		thumbGallery = (Gallery) findViewById(R.id.gallery1);
		thumbGallery.setAdapter(new FrameGalleryAdapter(this, this));

		editView = (ImageView) findViewById(R.id.iv_1);

		mainImage = (ImageView) findViewById(R.id.main_img);

		thumbView = (ImageView) findViewById(R.id.iv_t);

		// An index outside 0 to 9 throws ArrayIndexOutOfBoundsException here.
		mainImage.setImageResource(frameDrawables[appState.getSelectedIndex()]);

		// A null preview bitmap simply leaves editView empty.
		editView.setImageBitmap(appState.getPreviewBitmap());

		// onTouch casts its view to ImageView, so this listener belongs only on ImageViews.
		editView.setOnTouchListener(this);

		canvasLayout = (RelativeLayout) findViewById(R.id.ll1);

		thumbGallery.setOnItemClickListener(new GalleryItemClickListener(this));

		findViewById(R.id.btn_addbg).setOnClickListener(new ShowPanelClickListener(this));

		findViewById(R.id.btn_text).setOnClickListener(new EditClickListener(this));
		findViewById(R.id.btn_save).setOnClickListener(new AdGateClickListener(this));

		findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));

		// Banner Ad Code
		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		bannerAd.setAdListener(new FinaleAdLoadedListener(this));

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy; pause and resume bracket the super calls
		// in the same way.
		bannerAd.destroy();
		super.onDestroy();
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ImageView view = (ImageView) v;
		// ACTION_MASK strips the pointer-index bits, so a second finger going down matches
		// ACTION_POINTER_DOWN whichever index it has.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			// Mode 1 means drag.
			touchMode = 1;
			startCoords = null;
			break;

		// A second finger switches to zoom/rotate (mode 2) and records the spacing, midpoint and
		// angle as the baseline for later moves.
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = calculateSpacing(event);
			savedMatrix.set(imageMatrix);
			calculateMidPoint(midPoint, event);
			touchMode = 2;
			startCoords = new float[4];
			startCoords[0] = event.getX(0);
			startCoords[1] = event.getX(1);
			startCoords[2] = event.getY(0);
			startCoords[3] = event.getY(1);
			startAngle = calculateRotation(event);
			break;

		// Falls through: both the last finger lifting and one of two fingers lifting end the
		// gesture. Moves are ignored until the next ACTION_DOWN, because mode 0 matches neither
		// branch.
		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			startCoords = null;
			break;

		case MotionEvent.ACTION_MOVE:

			// Translation is the total offset from the start point. For example, a start of
			// (100,100) and a finger now at (130,90) translate the snapshot by (30,-10).
			if (touchMode == 1) {
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (touchMode == 2 && event.getPointerCount() == 2) {
				float newDistance = calculateSpacing(event);
				imageMatrix.set(savedMatrix);
				// Below 10 px of spacing the scale step is skipped and only rotation applies.
				// Otherwise, for example, a spacing that grows from 200 to 300 scales by 1.5 about
				// the midpoint.
				if (newDistance > 10f) {
					float scale = (newDistance / oldDistance);
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
				if (startCoords != null) {
					currentAngle = calculateRotation(event);
					float degrees = currentAngle - startAngle;
					// The rotation pivots on the centre of editView's measured size, not on the
					// fingers, and is applied after the scale.
					imageMatrix.postRotate(degrees, (editView.getMeasuredWidth()) / 2,
							(editView.getMeasuredHeight()) / 2);
				}

			}

			break;
		}

		// The matrix is reapplied on every event. ImageView only honours it when its scale type is
		// MATRIX.
		view.setImageMatrix(imageMatrix);

		// Returning true consumes the down event, so this view keeps receiving the move and up
		// events that follow.
		return true;
	}

}
