/*
 * Caches a grid cell's child views as its tag. GridAdapter fills only the name, thumbnail and
 * progress bar fields.
 */
package com.ralnovel.puranehindigane.model;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Holder {
	public TextView categoryName;
	public ImageView categoryThumb;
	public ProgressBar proBar;
	public Button shareBtn;
	public Button downloadBtn;
	public Button setAsWallpaperBtn;
}
