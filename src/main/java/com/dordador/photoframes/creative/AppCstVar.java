/*
 * Application subclass that holds process-wide editing state shared by the activities: the preview
 * and framed bitmaps, the selected frame index, the opacity, contrast and brightness values, and
 * the crop, saved, rotated and per-ad flags. Activities reach it by casting
 * getApplicationContext(), which only works when the manifest names this class as the application.
 * Every value is a plain field, so it returns to its default whenever the process starts again.
 */
package com.dordador.photoframes.creative;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import shell.runtime.core.ApplicationHook;

public class AppCstVar extends Application 
{
    
    
	private Bitmap previewBitmap;
	private Bitmap framedBitmap;
	private boolean cropEnabled=false;
    private boolean saved=false;
    private boolean rotated=false;
    private boolean exitAdShown=false,startupAdShown=false,textAdShown=false;
    /**
     * Opacity starts at 255, and contrast and brightness at 50. The setters store any float
     * without a range check.
     */
    private float opacity=255,contrast=50,brightness=50;
    /**
     * Used by FinaleActivity as an index into its ten-entry frameDrawables, so it must stay
     * between 0 and 9.
     */
    private int selectedIndex=0;
    
    /**
     * Package-private. This class sets it but offers no getter.
     */
    Uri imageUri;
    
    public void setSelectedIndex(int position)
    {
    	this.selectedIndex=position;
    }
    public int getSelectedIndex()
    {
    	return selectedIndex;
    }
    /**
     * Stores the reference as given, so whoever changes or recycles the bitmap later affects every
     * activity that reads it.
     */
    public void setPreviewBitmap(Bitmap bmp)
    {
    	this.previewBitmap=bmp;
    }
    
    public Bitmap getPreviewBitmap()
    {
    	return previewBitmap;
    }
    
    public Bitmap getFramedBitmap()
    {
    	return framedBitmap;
    }
    
    public void setFramedBitmap(Bitmap bmp)
    {
    	this.framedBitmap=bmp;
    }
    public float getOpacity()
    {
    	return opacity;
    }
	public float getContrast()
	{
		return contrast;
	}
	public float getBrightness()
	{
		return brightness;
	}
    public void setOpacity(float opacity)
    {
    	this.opacity=opacity;
    }
	public void setContrast(float contrast)
	{
		this.contrast=contrast;
	}
	public void setBrightness(float brightness)
	{
		this.brightness=brightness;
	}
    public void setCropEnabled(boolean enabled)
    {
    	this.cropEnabled=enabled;
    }
    
    public void setImageUri(Uri uri)
    {
    	this.imageUri=uri;
    }
    
    public boolean isCropEnabled()
    {
    	return cropEnabled;
    }    
    @Override()
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, which is before this Application's
        // onCreate.
        ApplicationHook.attach(this);
    }
    
	public void setSaved(boolean b) {
		this.saved=b;
		
	}
	public boolean isSaved()
	{
		return saved;
	}
	
	public void setRotated(boolean b) {
		this.rotated=b;
		
	}
	public boolean isRotated()
	{
		return rotated;
	}
	
	public void setExitAdShown(boolean b) {
		this.exitAdShown=b;
	}
	public boolean isExitAdShown()
	{
		return exitAdShown;
	}
	
	public void setStartupAdShown(boolean b) {
		this.startupAdShown=b;
	}
	public boolean isStartupAdShown()
	{
		return startupAdShown;
	}
	
	public void setTextAdShown(boolean b) {
		this.textAdShown=b;
	}
	public boolean isTextAdShown()
	{
		return textAdShown;
	}
}
