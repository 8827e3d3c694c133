/*
 * Builds a query from the intent's category extras, fetches one page through GetWebService in an
 * AsyncTask and appends the parsed videos to a list the adapter shares. Paging state lives in
 * nextPageToken and loading, and both change only on the main thread: loadNextPage sets loading,
 * and onPostExecute clears it and stores the next token or null. A tap opens VideoActivity with
 * the tapped video's id.
 */
package com.ralnovel.puranehindigane;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnovel.puranehindigane.adapters.VideoListingAdapter;
import com.ralnovel.puranehindigane.model.Video;
import com.ralnovel.puranehindigane.model.VideoList;
import com.ralnovel.puranehindigane.utillities.ServerUtillities;
import com.ralnovel.puranehindigane.webservice.GetWebService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists a category's videos, a page at a time: the playlist's items for a playlist category,
 * else a search for its keyword. The next page loads when the list is scrolled to its end.
 */
public class MainActivity extends FragmentActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Sent as the page size; the page count is worked out from the reply's own resultsPerPage, not
	 * from this value.
	 */
	private static final String MAX_RESULTS = "10";
	/**
	 * The adapter holds this same list, so new rows appear by appending here and calling
	 * notifyDataSetChanged.
	 */
	private final ArrayList<Video> videos = new ArrayList<Video>();
	private VideoListingAdapter adapter;
	/**
	 * The token of the next page; null once the last page is in or a page failed.
	 */
	private String nextPageToken = "";
	/**
	 * True from the start of a request until its onPostExecute, so scroll callbacks during a fetch
	 * start no second request.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		((TextView) findViewById(R.id.categoryContent)).setText(getIntent().getStringExtra("category_content"));
		ListView listView = (ListView) findViewById(R.id.videoLV);
		adapter = new VideoListingAdapter(this, videos);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first page starts loading before the scroll listener, whose first call comes at once.
		loadNextPage();
		listView.setOnScrollListener(this);
	}

	private void loadNextPage() {
		loading = true;
		new GetVideos().execute(nextPageToken);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// All three checks are needed: with 10 rows and 5 visible from row 5, 5 + 5 >= 10 holds,
		// and that callback keeps firing while a fetch runs and after the last page.
		if (!loading && nextPageToken != null && firstVisibleItem + visibleItemCount >= totalItemCount)
			loadNextPage();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, VideoActivity.class);
		// position indexes videos directly, which holds because no header rows are added to the
		// list here.
		intent.putExtra("videoId", videos.get(position).getVideoId());
		startActivity(intent);
	}

	/**
	 * Fetches and parses one page off the UI thread; the videos join the list in onPostExecute.
	 */
	private class GetVideos extends AsyncTask<String, Void, VideoList> {
		private String error;

		@Override
		protected VideoList doInBackground(String... params) {
			// Read on every page, so all pages of one screen use the same category query.
			boolean isPlayList = "true".equals(getIntent().getStringExtra("IsPlayList"));
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("part", "snippet"));
			if (isPlayList)
				pairs.add(new BasicNameValuePair("playlistId", getIntent().getStringExtra("PlayListCode")));
			else
				pairs.add(new BasicNameValuePair("q", getIntent().getStringExtra("Keyword")));
			// params[0] is the token that loadNextPage passed.
			pairs.add(new BasicNameValuePair("pageToken", params[0]));
			pairs.add(new BasicNameValuePair("maxResults", MAX_RESULTS));
			pairs.add(new BasicNameValuePair("key", ServerUtillities.apiKey));
			try {
				// Picks the playlist-items endpoint or the search endpoint to match the parameters
				// built above.
				String reply = new GetWebService().callWebService(
						isPlayList ? ServerUtillities.playListItemsUrl : ServerUtillities.searchUrl, pairs);
				return parse(new JSONObject(reply), isPlayList);
			} catch (IOException | JSONException e) {
				// The message is kept for onPostExecute, which shows it on the main thread; a null
				// result is the failure signal.
				error = e.getMessage();
			}
			return null;
		}

		private VideoList parse(JSONObject reply, boolean isPlayList) throws JSONException {
			VideoList page = new VideoList();
			// A missing nextPageToken becomes null, which ends paging.
			page.setNextPageToken(reply.optString("nextPageToken", null));
			JSONObject pageInfo = reply.getJSONObject("pageInfo");
			int perPage = pageInfo.getInt("resultsPerPage");
			// Ceiling division: 12 results at 10 per page gives (12 + 9) / 10 = 2 pages.
			page.setTotalPages(String.valueOf((pageInfo.getInt("totalResults") + perPage - 1) / perPage));
			JSONArray items = reply.getJSONArray("items");
			ArrayList<Video> pageVideos = new ArrayList<Video>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject snippet = item.getJSONObject("snippet");
				Video video = new Video();
				// Playlist items carry the id under snippet.resourceId and search results under
				// id; an item lacking it makes getString throw JSONException, and the whole page
				// counts as failed.
				video.setVideoId(isPlayList ? snippet.getJSONObject("resourceId").getString("videoId")
						: item.getJSONObject("id").getString("videoId"));
				video.setVideoTitle(snippet.getString("title"));
				pageVideos.add(video);
			}
			page.setVideoList(pageVideos);
			return page;
		}

		@Override
		protected void onPostExecute(VideoList page) {
			// Cleared before either branch so that a failed page does not leave loading set; after
			// a failure, paging stops through the null token instead.
			loading = false;
			if (page == null) {
				nextPageToken = null;
				Toast.makeText(MainActivity.this, "Error: " + error, Toast.LENGTH_LONG).show();
				return;
			}
			nextPageToken = page.getNextPageToken();
			videos.addAll(page.getVideoList());
			// Needed for the ListView to see the rows added to the shared list.
			adapter.notifyDataSetChanged();
		}
	}
}
