/*
 * Fills list rows for promoted apps, each with a name and an icon loaded from
 * Global.CategoryImageUrl plus the app's image name. Unlike the other adapters, it never
 * initialises ImageLoader, so the singleton must already be set up, for example by GridAdapter or
 * VideoListingAdapter. getView reuses rows through an LVHolder tag and starts an asynchronous icon
 * load for each row. That load toggles the row's own progress bar.
 */
package com.ralnovel.puranehindigane.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnovel.puranehindigane.Global;
import com.ralnovel.puranehindigane.R;
import com.ralnovel.puranehindigane.model.LVHolder;
import com.ralnovel.puranehindigane.model.PromotionApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PromotionListAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private String imgPath;
	private PromotionApp promotionAppObj;
	/**
	 * This must be an Activity, because getView casts it to get a LayoutInflater and a plain
	 * Context would throw ClassCastException.
	 */
	private Context mContext;
	private ArrayList<PromotionApp> promotionalAppList = new ArrayList<PromotionApp>();
	/**
	 * This field is overwritten on every getView call, so the callbacks capture the local
	 * promotionProgressBar instead. That keeps each load tied to its own row.
	 */
	LVHolder viewHolder;

	public PromotionListAdapter(Context context,
			ArrayList<PromotionApp> promotionalAppsList) {
		mContext = context;
		this.promotionalAppList = promotionalAppsList;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(800)).build();
	}

	@Override
	public int getCount() {
		return promotionalAppList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater mInflater = ((Activity) mContext)
					.getLayoutInflater();
			// Passing the parent with attachToRoot false lets the row use the list's layout
			// parameters without adding it to the list here.
			convertView = mInflater.inflate(R.layout.promotional_row, parent,
					false);
			viewHolder = new LVHolder();
			viewHolder.PromotionalImage = (ImageView) convertView
					.findViewById(R.id.promotionImage);
			viewHolder.PromotionalText = (TextView) convertView
					.findViewById(R.id.promotionalAppName);
			viewHolder.promotionProgress = (ProgressBar) convertView
					.findViewById(R.id.progressbar);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (LVHolder) convertView.getTag();
		}
		final ProgressBar promotionProgressBar = viewHolder.promotionProgress;
		// This field is reassigned per row and only read during this call.
		promotionAppObj = promotionalAppList.get(position);

		viewHolder.PromotionalText.setText(promotionAppObj.getPromotionName());
		imgPath = Global.CategoryImageUrl
				+ promotionAppObj.getPromotionImage();

		imageLoader.displayImage(imgPath, viewHolder.PromotionalImage, options,
				new SimpleImageLoadingListener() {
					public void onLoadingStarted(String imageUri, View view) {
						promotionProgressBar.setVisibility(View.VISIBLE);
					}

					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						promotionProgressBar.setVisibility(View.GONE);
					}

					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						promotionProgressBar.setVisibility(View.GONE);
					}
				});
		
		return convertView;
	}
}
