/*
 * Shows the framed photo under a text overlay that the user can drag, pinch to scale and twist to
 * rotate, then saves or shares the combined picture. On touch down, imageMatrix is copied into
 * savedMatrix. Each move then rebuilds imageMatrix from that copy plus the offset, scale or angle
 * measured since the gesture began. The text controls and buttons are handled by listener classes
 * given this activity. saveImage draws canvasLayout into a JPEG in external storage, and
 * shareImage reuses it before offering the file to other apps.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

//------- Text Activity: -----------------------------------------
//
//Show selected photo with a text overlay that can be moved, scaled and rotated

public class TextActivity extends Activity implements View.OnTouchListener {
	// These matrices will be used to move and zoom image
	Matrix imageMatrix = new Matrix();
	/**
	 * Matrix as it was at gesture start. Every move restarts from it, so each event applies the
	 * whole change once instead of adding to the previous step.
	 */
	Matrix savedMatrix = new Matrix();
	Matrix pendingMatrix = new Matrix();
	Matrix tempMatrix = new Matrix();

	// Two finger gestures
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * NONE between gestures, DRAG after the first finger goes down, ZOOM once a second finger
	 * joins.
	 */
	int touchMode = NONE;
	/**
	 * Pointer positions at pinch start. It is non-null only during a two-finger gesture, and it is
	 * what enables rotation.
	 */
	float[] touchCoords = null;
	// Touch rotate images
	float currentRotation;
	/**
	 * Angle between the two fingers when the pinch began, in degrees.
	 */
	float originalRotation = 0f;
	// motion touch state vars
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing at pinch start, used as the divisor for the zoom factor.
	 */
	float originalDistance = 1f;

	TextView textView;
	File savedFile;
	AdView adView;
	String imageFileName;
	AppCstVar appState;

	private ImageView mainImage;
	ImageView touchImage;
	RelativeLayout canvasLayout;
	private SeekBar textSeekBar;
	private ImageView addColorButton;
	LinearLayout drawTextLayout;
	RelativeLayout popupLayout;
	EditText textInput;
	/**
	 * Starting text settings: size 20, white, not bold.
	 */
	int textSize = 20;
	int textColor = Color.WHITE;
	boolean bold = false;
	ImageView boldButton;
	
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_text);

		appState = ((AppCstVar) getApplicationContext());

		mainImage = (ImageView) findViewById(R.id.main_img);
		touchImage = (ImageView) findViewById(R.id.iv_1);
		// The framed photo is fixed in mainImage; only touchImage moves with the matrix.
		mainImage.setImageBitmap(appState.getFramedBitmap());
		touchImage.setOnTouchListener(this);

		canvasLayout = (RelativeLayout) findViewById(R.id.ll1);
		textView = (TextView) findViewById(R.id.tv_text);
		popupLayout = (RelativeLayout) findViewById(R.id.rl_popupll);
		drawTextLayout = (LinearLayout) findViewById(R.id.ll_drawtext);

		textInput = (EditText) findViewById(R.id.ev_text);
		textSeekBar = (SeekBar) findViewById(R.id.text_seekbar);
		addColorButton = (ImageView) findViewById(R.id.btn_addcolor);
		boldButton = (ImageView) findViewById(R.id.btn_bold);
		
		boldButton.setImageResource(R.drawable.ic_bolds);

		textSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
		addColorButton.setOnClickListener(new ColorPickClickListener(this));
		boldButton.setOnClickListener(new BoldToggleListener(this));
		findViewById(R.id.btn_yes).setOnClickListener(new PreviewClickListener(this));

		findViewById(R.id.btn_no).setOnClickListener(new HideClickListener(this));

		findViewById(R.id.btn_text).setOnClickListener(new ToggleVisibilityListener(this));

		findViewById(R.id.btn_save).setOnClickListener(new TextSaveClickListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		loadInterstitialAd();
		interstitialAd.setAdListener(new TextAdClosedListener(this));

		findViewById(R.id.btn_share).setOnClickListener(new NextClickListener(this));

		adView = (AdView)findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new TextAdListener(this));
	}


	@Override
	public boolean onTouch(View v, MotionEvent e) {
		ImageView view = (ImageView) v;
		// ACTION_MASK strips the pointer index bits, so second-finger down and up events match
		// their cases.
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		// When first touch
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			startPoint.set(e.getX(), e.getY());
			touchMode = DRAG;
			touchCoords = null;
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture. A finger left on the screen moves nothing until a
		// new down event.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = NONE;
			touchCoords = null;
			break;
		// When two fingers touch the screen
		case MotionEvent.ACTION_POINTER_DOWN:
			originalDistance = getPointerSpacing(e);
			// The matrix is copied again so the pinch starts from wherever the drag left the
			// overlay.
			savedMatrix.set(imageMatrix);
			// Compute mid point
			computeMidpoint(midPoint, e);
			touchMode = ZOOM;
			touchCoords = new float[4];
			touchCoords[0] = e.getX(0);
			touchCoords[1] = e.getX(1);
			touchCoords[2] = e.getY(0);
			touchCoords[3] = e.getY(1);
			originalRotation = computeRotation(e);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				// dragging
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(e.getX() - startPoint.x,
						e.getY() - startPoint.y);
			} else if (touchMode == ZOOM && e.getPointerCount() == 2) {
				// zooming
				float pointerDistance = getPointerSpacing(e);
				imageMatrix.set(savedMatrix);
				// Spacings of 10 px or less are skipped, so nearly touching fingers cannot give a
				// wild ratio. Going from 200 to 300 px gives a scale of 1.5 about the midpoint.
				if (pointerDistance > 10f) {
					float scale = pointerDistance / originalDistance;
					imageMatrix.postScale(scale, scale, midPoint.x,
							midPoint.y);
				}
				// rotating
				if (touchCoords != null) {
					currentRotation = computeRotation(e);
					// The pivot is the centre of the text view's measured size, not the finger
					// midpoint.
					float rotation = currentRotation - originalRotation;
					imageMatrix.postRotate(rotation, textView.getMeasuredWidth()/2,
							textView.getMeasuredHeight()/2);
				}
			}
			break;
		}
		// Returning true consumes the down event, which is needed to keep receiving the moves of
		// the gesture.
		view.setImageMatrix(imageMatrix);
		return true;
	}

	/**
	 * Distance between the first two pointers; (0,0) and (30,40) give 50.
	 */
	private float getPointerSpacing(MotionEvent e) {
		float x = e.getX(0) - e.getX(1);
		float y = e.getY(0) - e.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void computeMidpoint(PointF point, MotionEvent e) {
		float x = e.getX(0) + e.getX(1);
		float y = e.getY(0) + e.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Angle of the line from the second pointer to the first, from atan2, in degrees between -180
	 * and 180. For example, dx 10 and dy 10 give 45.
	 */
	private float computeRotation(MotionEvent e) {
		double delta_x = (e.getX(0) - e.getX(1));
		double delta_y = (e.getY(0) - e.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	
	/**
	 * Renders canvasLayout into an ARGB bitmap and writes it as JPEG at quality 100 to <external
	 * storage>/<app name>/image<millis>.jpg. The toast appears after writing. When the write
	 * fails, the partial file is deleted, the user is told it was not saved and null is returned.
	 */
	File saveImage(boolean toast) {
		Calendar calendar = Calendar.getInstance();
		// The bitmap takes canvasLayout's current size, so the layout must already be laid out. A
		// zero width or height makes createBitmap throw.
		Bitmap snapshot = Bitmap.createBitmap(canvasLayout.getWidth(),
				canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bgcanvas = new Canvas(snapshot);
		// Drawing the layout captures the photo and the overlay together, as they appear on
		// screen.
		canvasLayout.draw(bgcanvas);

		final File storagePath = Environment.getExternalStorageDirectory();
		final File myDir = new File(storagePath.getAbsolutePath() + "/"
				+ getString(R.string.app_name) + "/");
		myDir.mkdirs();
		// Naming by the current millisecond keeps new saves from overwriting earlier ones.
		imageFileName = "image" + calendar.getTimeInMillis() + ".jpg";
		savedFile = new File(myDir, imageFileName);
		// try-with-resources closes the stream whether the write succeeds or fails.
		try (FileOutputStream fos = new FileOutputStream(savedFile)) {
			snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			savedFile.delete();
			Toast.makeText(TextActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (toast)
			Toast.makeText(
				TextActivity.this,
				"Image Saved to SD Card/" + getString(R.string.app_name) + " folder",
				Toast.LENGTH_SHORT).show();
		return savedFile;
	}



	// For loading full Ad
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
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

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}


	/**
	 * Saves without a toast, then offers the file through a chooser. If saving fails, nothing is
	 * shared, since saveImage has already told the user.
	 */
	public void shareImage(){

		File f = saveImage(false);
		if (f == null)
			return;

		Intent shareintent = new Intent(Intent.ACTION_SEND);
		// A file URI points straight at the saved JPEG in external storage.
		Uri u = Uri.fromFile(f);

		shareintent.setType("image/*");
		shareintent.putExtra(Intent.EXTRA_STREAM, u);
		startActivity(Intent.createChooser(shareintent, "Share image using"));

	}
}
