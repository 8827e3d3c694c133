/*
 * Binds a list of Category objects to grid cells, each showing the category name and a thumbnail
 * loaded from Global.ImageUrl plus the category's image path. The constructor sets up the
 * process-wide ImageLoader singleton and the display options once. getView then reuses or inflates
 * a cell through a Holder stored as the view tag. It blanks the thumbnail and starts an
 * asynchronous load whose callbacks show the cell's progress bar while the image is in flight.
 */
package com.ralnovel.puranehindigane.adapters;

import android.app.Activity;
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
import com.ralnovel.puranehindigane.model.Category;
import com.ralnovel.puranehindigane.model.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private String imgPath;
	private LayoutInflater inflater;
	private ArrayList<Category> categoriesList;

	/**
	 * The list is kept by reference rather than copied, and it must be non-null because getCount
	 * and getView read it directly.
	 */
	public GridAdapter(ArrayList<Category> cl, Activity activity) {
		this.categoriesList = cl;
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(activity);
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(800))
				.displayer(new RoundedBitmapDisplayer(0)).build();
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return categoriesList.size();
	}

	/**
	 * Returns the position boxed as an Integer rather than the Category, so callers must index
	 * their own list to get the item.
	 */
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
		final Holder holder;
		View vi = convertView;
		// A null convertView means the grid has no recycled cell to offer, so a new one is
		// inflated and its child views are looked up once and cached in the tag.
		if (convertView == null) {
			holder = new Holder();
			vi = inflater.inflate(R.layout.grid_item, null);
			holder.categoryThumb = (ImageView) vi
					.findViewById(R.id.categoryThumb);
			holder.proBar = (ProgressBar) vi.findViewById(R.id.progressBar1);
			holder.categoryName = (TextView) vi.findViewById(R.id.categoryName);
			vi.setTag(holder);
		} else {
			holder = (Holder) vi.getTag();
		}
		holder.categoryName.setText(categoriesList.get(position).getName());
		// A recycled cell still holds the previous category's bitmap, so it is cleared before the
		// new load starts.
		holder.categoryThumb.setImageResource(R.drawable.transparent);
		imgPath = Global.ImageUrl
				+ categoriesList.get(position).getImage();
		// The holder is final so each callback drives the progress bar of this cell. The bar is
		// shown on start and hidden on failure, completion or cancellation.
		imageLoader.displayImage(imgPath, holder.categoryThumb, options,
				new ImageLoadingListener() {
					public void onLoadingStarted(String imageUri, View view) {
						holder.proBar.setVisibility(View.VISIBLE);
					}

					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						holder.proBar.setVisibility(View.GONE);
					}

					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.proBar.setVisibility(View.GONE);
					}

					public void onLoadingCancelled(String imageUri, View view) {
						holder.proBar.setVisibility(View.GONE);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});
		return vi;
	}
}
