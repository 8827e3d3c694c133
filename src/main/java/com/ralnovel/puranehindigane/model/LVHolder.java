/*
 * Serves as a view holder for both list adapters: VideoListingAdapter fills the video fields and
 * PromotionListAdapter fills the promotion fields.
 */
package com.ralnovel.puranehindigane.model;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LVHolder {
	public TextView videoTitle;
	public ImageView videoThumb,videoPlay,PromotionalImage;
	public TextView PromotionalText;
	public ProgressBar videoProgress,promotionProgress;
}
