/*
 * Shows a grid of categories and a grid of promoted apps, both filled from one XML reply that an
 * AsyncTask fetches when onCreate runs. A tap on a category stores its index in clickedPosition
 * and goes through displayInterstitial. If the interstitial loaded in onResume is ready, it is
 * shown and openNewActivity runs when the ad closes; otherwise openNewActivity runs at once. When
 * online, onCreate also registers for push messages, and it sets up a custom action bar with a
 * share button and an about dialog. A failed fetch shows an alert whose Retry runs a new fetch
 * task and whose Cancel closes the activity.
 */
package com.ralnovel.puranehindigane;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnovel.puranehindigane.adapters.GridAdapter;
import com.ralnovel.puranehindigane.adapters.PromotionListAdapter;
import com.ralnovel.puranehindigane.model.Category;
import com.ralnovel.puranehindigane.model.PromotionApp;
import com.ralnovel.puranehindigane.pushnotification.ServerUtilities;
import com.ralnovel.puranehindigane.pushnotification.WakeLocker;
import com.ralnovel.puranehindigane.utillities.ConnectionDetector;
import com.ralnovel.puranehindigane.utillities.Utillities;
import com.ralnovel.puranehindigane.utillities.XMLParser;
import com.ralnovel.puranehindigane.webservice.GetWebService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabsActivity extends FragmentActivity implements AdapterView.OnItemClickListener{

    /**
     * An AsyncTask runs only once, so gettingCategoriesFunc replaces this with a new task on each
     * fetch, Retry included.
     */
    private GetCategoriesListing getCategoriesTask;
    private String apiCallUrl;
    /**
     * Same list object that gvAdapter holds. It is filled only on the UI thread in onPostExecute,
     * and its indexes match the grid positions stored in clickedPosition.
     */
    private ArrayList<Category> completeList;
    private ArrayList<PromotionApp> promotionList;
    private GridView gView;
    private GridAdapter gvAdapter;
    private PromotionListAdapter promotionAdapter;
    /**
     * Holds a single PackageName pair, which doInBackground sends with every fetch.
     */
    private ArrayList<NameValuePair> nameValuePairs;
    private ConnectionDetector internetCheck;
    private final Handler handler = new Handler();
    private AdView adView;
    private LinearLayout adsLayout;
    /**
     * Stays null until a resume finds a connection. displayInterstitial checks for null before
     * using it.
     */
    private FullPageAd fullPageAd = null;
    /**
     * One builder shared by every showAlert call, so each call overwrites the title, message and
     * buttons set before.
     */
    private AlertDialog.Builder adb;
    TextView tvaboutwebapp;
    /**
     * Read once in onCreate from the default shared preferences, and false when the key is absent.
     */
    private Boolean ratingGiven;
    /**
     * Set only when onCreate registers the receiver. onDestroy unregisters only when this is true,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

	@Override
    protected void onResume() 
    {
        super.onResume();
        // internetCheck is assigned in onCreate, which always runs before the first onResume. When
        // offline, no new banner or interstitial is made, and fullPageAd keeps its earlier value.
        if (internetCheck.isConnectingToInternet()) 
        {
            adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
            // Each resume makes a new banner, so the one from the last resume goes first.
            if (adView != null) {
              adView.destroy();
            }
            // Clears the old banner from the layout so the container holds only the new one.
            adsLayout.removeAllViews();
         // Create a adView.
            adView = new AdView(this);
            adView.setAdUnitId(Global.BannerAdUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            adsLayout.addView(adView);
        	AdRequest adRequest = new AdRequest.Builder().build();
        	adView.loadAd(adRequest);
            adView.loadAd(adRequest);
            
            // A new interstitial is made on each resume. Its listener is adListener, so closing
            // the ad opens the category that was tapped.
            fullPageAd = new FullPageAd(this, Global.InterstialAdUnitId);
            fullPageAd.interstitialAd.setAdListener(adListener);
            fullPageAd.StartLoadingAds();
        }
    }

    /**
     * Reset to null in onPostExecute once the server registration call has returned.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Handles the DISPLAY_MESSAGE broadcast registered in onCreate and unregistered in onDestroy.
     * It only acquires and releases the wake lock.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() 
    {
        	
        @Override
        public void onReceive(Context context, Intent intent) 
         {
            WakeLocker.acquire(getApplicationContext());              
            WakeLocker.release();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity);
        tvaboutwebapp=(TextView) findViewById(R.id.textView3);
        tvaboutwebapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Showdialog();
				
			}
		});
        ActionBar ab = getActionBar();   
        ab.setDisplayShowHomeEnabled(false); // Disable the default "action bar" - which is actually the logo section
        ab.setDisplayShowTitleEnabled(false); // hides the title given in the manifest
        // get our custom view for the custom action bar.
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_actionbar, null);
        ImageButton share=(ImageButton) v.findViewById(R.id.shareit);
        share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				shareIt();
			}
		});
        // Set the custom view in the action bar.
        ab.setCustomView(v);
        ab.setDisplayShowCustomEnabled(true); // enables the custom view
        adb=new AlertDialog.Builder(this);
        // The fetch task posts to this URL together with nameValuePairs.
        apiCallUrl = Global.ServiceUrl + "?format=xml&appId=112";
        // The if has no braces, so only the next line depends on it: RatingAttempt is set to 5
        // only when the stored value reads 0. The two lines after it always run.
        if(Utillities.getIntPreference(TabsActivity.this, "RatingAttempt")==0)
        	Utillities.setIntInPreference(TabsActivity.this, 5, "RatingAttempt");
        	SharedPreferences _sp = PreferenceManager.getDefaultSharedPreferences(TabsActivity.this);
        	ratingGiven =_sp.getBoolean("RatingKey", false);
        	
        // Both lists are created before the adapters are built on them. onPostExecute adds into
        // these same objects instead of replacing them, so the adapters see new items after
        // notifyDataSetChanged.
        completeList= new ArrayList<Category>();
        promotionList= new ArrayList<PromotionApp>();
        ExpandedGridView gridView = (ExpandedGridView) findViewById(R.id.thumbGV);
        gridView.setExpanded(true);
        gridView.setOnItemClickListener(this);
        gvAdapter = new GridAdapter(completeList,this);
        gridView.setAdapter(gvAdapter);
        ExpandedGridView promotionView = (ExpandedGridView) findViewById(R.id.promotionGV);
        promotionView.setExpanded(true);
        promotionAdapter = new PromotionListAdapter(this, promotionList);
        promotionView.setAdapter(promotionAdapter);
        promotionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The position indexes promotionList directly because promotionAdapter was built
				// on that list.
				Utillities.openAppInStore(promotionList.get(position).getPromotionPackageID(), TabsActivity.this);
			}
		});
        nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("PackageName", this.getPackageName()));
        
        // The task starts before internetCheck is assigned and does not use it. When offline, the
        // failure shows up as an IOException and leads to the Retry alert.
        gettingCategoriesFunc();

          internetCheck = new ConnectionDetector(this);       	
        if (internetCheck.isConnectingToInternet()) 
        {
            GCMRegistrar.checkDevice(this);
            GCMRegistrar.checkManifest(this);
            // Registered only on this online path, which is why receiverRegistered is set right
            // after it.
            registerReceiver(mHandleMessageReceiver, new IntentFilter(ServerUtilities.DISPLAY_MESSAGE_ACTION));
            receiverRegistered = true;

            	
            final String regId = GCMRegistrar.getRegistrationId(this);
            // An empty id means the device has no GCM registration yet, so registration is
            // started. Otherwise the id is sent to the app server off the UI thread, but only if
            // it is not yet marked as registered there.
            if (regId.equals("")) 
            {
                GCMRegistrar.register(this,"YOUR_GCM_SENDER_ID" );
            } 
            else 
            {
                 if (!GCMRegistrar.isRegisteredOnServer(this)) 
                 {
                    // Captured as a final local because the anonymous task needs the activity
                    // inside doInBackground.
                    final Context context = this;
                    mRegisterTask = new AsyncTask<Void, Void, Void>() 
                    {
                        @Override
                        protected Void doInBackground(Void... params) 
                        {
                            ServerUtilities.register(context, regId); 
                            return null;
                        }
 
                        @Override
                        protected void onPostExecute(Void result) 
                        {
                            mRegisterTask = null;
                        }
 
                    };
                    mRegisterTask.execute(null, null, null);
                }

            }
        }
        
        
    }
    /**
     * Sends a plain-text ACTION_SEND with the app name and its store link through a chooser.
     */
    private void shareIt()
    {
    	//sharing implementation here
    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	sharingIntent.setType("text/plain");
    	String shareBody = "Purane Hindi Gane "+"https://play.google.com/store/apps/details?id=com.ralnovel.puranehindigane";
    	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    	startActivity(Intent.createChooser(sharingIntent, "Share This App"));
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        int id = item.getItemId();
        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) 
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Inflates the about layout into a themed, cancelable dialog with an OK button that only
     * closes it. The window animation style is set on the dialog's window attributes before show.
     */
    void Showdialog()
	{
		View v = LayoutInflater.from(TabsActivity.this).inflate(R.layout.customactionbar, null);
		AlertDialog.Builder alert= new AlertDialog.Builder(this, R.style.MyDialogTheme);
		alert.setIcon(R.drawable.ic_launcher);
		alert.setTitle(getResources().getString(R.string.app_name));
		alert.setView(v);
		alert.setCancelable(true).setPositiveButton("OK", null);
		AlertDialog ad=alert.create();
        Window dialogWindow = ad.getWindow(); 
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
        lp.windowAnimations = R.style.DialogAnimation_2;
        ad.show();
	}

    @Override
    public void onDestroy() 
    {
        if (adView != null) {
          adView.destroy();
        }
        if (receiverRegistered) {
          unregisterReceiver(mHandleMessageReceiver);
        }
        super.onDestroy();
    }
    

    private void gettingCategoriesFunc()
    {
    	getCategoriesTask= new GetCategoriesListing();
    	getCategoriesTask.execute(apiCallUrl);
    }
    /**
     * Retry calls gettingCategoriesFunc, which starts a new task. Cancel finishes the activity.
     */
    private void showAlert(String errorMessage)
    {
    	adb.setTitle(getResources().getString(R.string.app_name));
    	adb.setMessage(errorMessage);
    	adb.setIcon(android.R.drawable.ic_dialog_alert);
    	adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gettingCategoriesFunc();
				
			}
		});
    	adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
    	adb.show();
    }
    /**
     * Fetches and parses the category XML off the UI thread into the task's own lists. Only
     * onPostExecute, on the UI thread, moves them into completeList and promotionList and tells
     * the adapters.
     */
    private class GetCategoriesListing extends AsyncTask<String, Void, String>
    {
    	/**
    	 * Shown as non-cancelable in onPreExecute and dismissed in onPostExecute, so the user
    	 * cannot act during a fetch.
    	 */
    	private final ProgressDialog dialog = new ProgressDialog(TabsActivity.this);
    	private String xmlString;
    	/**
    	 * An empty string means success. It is set from an IOException or from an Exception
    	 * element in the reply.
    	 */
    	private String exceptionInloading="";
		private GetWebService webService;
		/**
		 * Filled on the background thread and kept apart from the adapter lists, so the lists the
		 * adapters use change only on the UI thread.
		 */
		private final ArrayList<Category> categories = new ArrayList<Category>();
		private final ArrayList<PromotionApp> promotions = new ArrayList<PromotionApp>();
		
        public GetCategoriesListing() 
        {
        	super();
        	this.webService = new GetWebService();        	
        }

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();			
		dialog.setTitle(getResources().getString(R.string.app_name));
		dialog.setMessage("Loading.....");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) 
	{			
    	try
    	{
    		// Reads apiCallUrl and nameValuePairs from the outer activity. An IOException from
    		// parseXml is caught here as well.
    		xmlString= webService.callWebService(apiCallUrl,nameValuePairs);
    		parseXml();	
    	}
    	catch (IOException e)
    	{
    		exceptionInloading="Error: Internet connection problem.";
    	}
		// The result is not used. The outcome travels through exceptionInloading and the two
		// lists.
		return null;
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		if(dialog.isShowing())
		    dialog.dismiss();
		// Any non-empty error goes to the Retry alert. For example, a reply containing an
		// Exception element with text X shows X.
		if(!exceptionInloading.equalsIgnoreCase(""))
		{
			showAlert(exceptionInloading);
		}
		else
		{
			// addAll appends. A failed run adds nothing, so after a failure and a successful Retry
			// the lists hold one copy of the reply.
			completeList.addAll(categories);
			promotionList.addAll(promotions);
			gvAdapter.notifyDataSetChanged();
			promotionAdapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * If the reply has an Exception element, its text becomes the error and no categories are
	 * read. Otherwise only categories whose isActive is "1" are kept, and every promotion.
	 */
	private void parseXml() throws IOException
	{
		XMLParser parser = new XMLParser();
		Document domElem = parser.getDomElement(xmlString);
		// Only the first Exception element's text is used.
		NodeList nl=domElem.getElementsByTagName("Exception");
		if(nl.getLength()>0)
		exceptionInloading=nl.item(0).getTextContent();
		else 
			exceptionInloading="";
		
		if(exceptionInloading.equals(""))
    	{
			nl = domElem.getElementsByTagName("category");
			int len = nl.getLength();
			for(int i=0;i<len;i++)
			{
				Category categoryItem= new Category();
				Element e = (Element)nl.item(i);
				categoryItem.setIsActive(parser.getValue(e, "isActive"));
				// Inactive categories are skipped, so grid positions count active ones only. For
				// example, a reply with active, inactive and active categories yields two items at
				// positions 0 and 1.
				if(categoryItem.getIsActive().equalsIgnoreCase("1"))
				{
					categoryItem.setID(parser.getValue(e, "item_ID"));
					categoryItem.setCategoryContent(parser.getValue(e, "category_content"));
					categoryItem.setName(parser.getValue(e, "name"));
					categoryItem.setKeyword(parser.getValue(e, "keyword"));
					categoryItem.setImage(parser.getValue(e, "image"));
					categoryItem.setPlayListCode(parser.getValue(e, "playlist_code"));
					// The "1"/other flags are stored as the strings "true"/"false".
					// openNewActivity compares isRedirect with equalsIgnoreCase, and IsPlayList is
					// passed on as that string.
					if(parser.getValue(e, "isPlaylist").equals("1"))
						categoryItem.setIsPlayList("true");
					else
						categoryItem.setIsPlayList("false");
					
					// Stored only. The list keeps the order of the reply, and nothing here sorts
					// by it.
					categoryItem.setSortOrder(parser.getValue(e, "sortOrder"));
					
					if(parser.getValue(e, "isRedirect").equals("1")){
						categoryItem.setIsRedirect("true");
					}
					else
					{
						categoryItem.setIsRedirect("false");
					}
					categoryItem.setRedirectPackageID(parser.getValue(e, "redirection_package"));
				
					categories.add(categoryItem);
				}
		}
			// Promotions have no active filter, so every promotion element is kept.
			nl = domElem.getElementsByTagName("promotion");
			for(int i=0;i<nl.getLength();i++)
			{
				PromotionApp promotionApp= new PromotionApp();
				Element e = (Element)nl.item(i);
				promotionApp.setID(parser.getValue(e, "item_ID"));
				promotionApp.setPackageID(parser.getValue(e, "package_id"));
				promotionApp.setPromotionPackageID(parser.getValue(e, "promotion_package_id"));
				promotionApp.setPromotionImage(parser.getValue(e, "promotion_image"));
				promotionApp.setPromotionName(parser.getValue(e, "promotion_name"));
				promotions.add(promotionApp);
			}
 }
	}
	

 }
    
    
    
	/**
	 * It is -1 before any tap. onItemClick writes it, and openNewActivity reads it, either at once
	 * or when the ad closes.
	 */
	public int clickedPosition=-1;
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	clickedPosition=position;
        displayInterstitial();
    }
    


    boolean firstTime=true;
    
    /**
     * Only onAdClosed acts. When loading fails, isLoaded stays false, and displayInterstitial then
     * opens the category directly.
     */
    public AdListener adListener = new AdListener() 
    {
        @Override
        public void onAdClosed() 
        {
        	openNewActivity();
        }
        
        @Override
        public void onAdFailedToLoad(int errorCode) 
        {
        	
        }
        
        @Override
        public void onAdLoaded() 
        {
        }
    };
    
    public void openNewActivity()
    {
    	// Redirect categories open the store page of their redirect package. All others start
    	// MainActivity with the category's keyword, playlist code, playlist flag and content as
    	// extras.
    	if (completeList.get(clickedPosition).getIsRedirect().equalsIgnoreCase("true")) {
  	       Utillities.openAppInStore(completeList.get(clickedPosition).getRedirectPackageID(),this);
  	      }
  	     else
  	     {
    	    Intent intent = new Intent(TabsActivity.this, MainActivity.class);
	        intent.putExtra("Keyword",completeList.get(clickedPosition).getKeyword() );
	        intent.putExtra("PlayListCode", completeList.get(clickedPosition).getPlayListCode());
	        intent.putExtra("IsPlayList", completeList.get(clickedPosition).getIsPlayList());
	        intent.putExtra("category_content", completeList.get(clickedPosition).getCategoryContent());
        	startActivity(intent);
  	     }
    }
    
    public void displayInterstitial()
    {
		   // fullPageAd stays null if no resume found a connection.
		   if (fullPageAd != null && fullPageAd.interstitialAd.isLoaded()) 
		   {
	            
		        fullPageAd.interstitialAd.show();
		   }
		   else
		   {
			   openNewActivity();
		   }
    }
    
    /**
     * Starts FirstView and finishes this activity instead of doing the default back navigation.
     */
    @Override
    public void onBackPressed() 
    {
    	startActivity(new Intent(this, FirstView.class));
		finish();
    }
}
