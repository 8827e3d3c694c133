/*
 * Shows a list of Video items, each with its title and a thumbnail. The thumbnail URL is
 * ServerUtillities.videoThumbUrl followed by the video id and "/hqdefault.jpg". The constructor
 * gets an inflater from the system service and sets up the shared ImageLoader singleton. getView
 * reuses rows through an LVHolder tag and starts an asynchronous thumbnail load. Its callbacks
 * toggle the row's progress bar, and on failure they swap in a bundled icon.
 */
package com.ralnovel.puranehindigane.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnovel.puranehindigane.R;
import com.ralnovel.puranehindigane.model.LVHolder;
import com.ralnovel.puranehindigane.model.Video;
import com.ralnovel.puranehindigane.utillities.ServerUtillities;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

public class VideoListingAdapter extends BaseAdapter {

	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private ArrayList<Video> videoItem;

	@Override
	public int getCount() {
		return videoItem.size();
	}

	/**
	 * Any Context works here because the inflater comes from getSystemService rather than from an
	 * Activity.
	 */
	public VideoListingAdapter(Context mContext, ArrayList<Video> videoLst) {
		videoItem = videoLst;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(mContext);
		imageLoader.init(config);
		// Only disk caching is set, so scaling and bitmap format keep the library defaults.
		options = new DisplayImageOptions.Builder().cacheOnDisc().build();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every row reports itself enabled, so all rows can be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LVHolder vh;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_item_row, null);

			vh = new LVHolder();

			vh.videoTitle = (TextView) convertView
					.findViewById(R.id.videoTitle);
			vh.videoThumb = (ImageView) convertView
					.findViewById(R.id.videoThumb);
			vh.videoProgress = (ProgressBar) convertView
					.findViewById(R.id.videoProgress);

			convertView.setTag(vh);
		} else {
			vh = (LVHolder) convertView.getTag();
		}

		vh.videoTitle.setText(videoItem.get(position).getVideoTitle());
		// For a video id of "abc" the request is videoThumbUrl + "abc/hqdefault.jpg"; the id is
		// inserted unescaped.
		imageLoader.displayImage(ServerUtillities.videoThumbUrl
				+ videoItem.get(position).getVideoId() + "/hqdefault.jpg",
				vh.videoThumb, options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// A recycled row may still have the stretched scale of a failed load.
						vh.videoThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
						vh.videoProgress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						vh.videoProgress.setVisibility(View.GONE);
						// When the thumbnail cannot load, the bundled video icon is shown,
						// stretched to the view bounds.
						vh.videoThumb.setImageResource(R.drawable.video_icon);
						vh.videoThumb
								.setScaleType(ImageView.ScaleType.FIT_XY);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						vh.videoProgress.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						vh.videoProgress.setVisibility(View.GONE);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});

		return convertView;
	}
}
