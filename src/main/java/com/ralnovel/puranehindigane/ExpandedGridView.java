/*
 * Measures the grid at the full height of all its rows once setExpanded(true) has been called; the
 * flag only takes effect at the next measure pass.
 */
package com.ralnovel.puranehindigane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, takes the height of all its cells, so it can sit in a
 * scrolling layout.
 */
public class ExpandedGridView extends GridView {
	private boolean expanded = false;

	public ExpandedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			// The shift keeps the bound inside the size bits, since MeasureSpec keeps its mode in
			// the top two bits.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
