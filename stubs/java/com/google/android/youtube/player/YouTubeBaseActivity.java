// Stand-in for the video site's player activity base, which cannot be had here: a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
