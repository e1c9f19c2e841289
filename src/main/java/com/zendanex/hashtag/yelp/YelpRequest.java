/*
 * Looks up businesses near the device's position for a search key and delivers them through the
 * HashtagProvider notify methods. search() first gets a location, either through a Play Services
 * LocationClient or through the platform LocationManager, depending on the static isUseGMS switch.
 * It also starts a Timer that falls back to the last cached location after DELAY. The first fix,
 * or the fallback, stores lat/lng and calls searchInternal(). That cancels the timer and runs
 * queryYelp() on the single-thread executor, which turns each returned Business into a YelpData
 * result. Every notifyDataLoaded/notifyDataFailed call also tears down whichever location source
 * is active, so a request ends with updates stopped.
 */
package com.zendanex.hashtag.yelp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagItem;
import com.zendanex.hashtag.data.HashtagProvider;
import com.zendanex.hashtag.data.YelpData;
import com.zendanex.hashtag.HashTagUtils;
import com.zendanex.hashtag.player.WarningLogger;
import com.zendanex.hashtag.yelp.models.Business;
import com.zendanex.hashtag.yelp.models.ErrorResponse;
import com.zendanex.hashtag.yelp.models.SearchResponse;
import com.zendanex.hashtag.yelp.models.YelpResponse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

/**
 * Acts as its own Play Services connection callback and location listener; the platform listener
 * is the separate locationListener field below.
 */
public class YelpRequest extends HashtagProvider implements ConnectionCallbacks,
		OnConnectionFailedListener, LocationListener {
    /**
     * Static, so flipping it switches every instance between the LocationClient path (true) and
     * the LocationManager path (false), both when acquiring and when tearing down.
     */
    static boolean isUseGMS = true;
	Context mContext = null;
	private static final String TAG = "hashtag";

	private YelpApi mYelpApi;
	private LocationClient mLocationClient;
	private LocationRequest mLocationRequest;
	private Location mCurrentLocation;

	private String locationProvider = LocationManager.NETWORK_PROVIDER;
	/**
	 * Set true only in onConnected and cleared on disconnect or teardown; removal and
	 * getLastLocation are attempted only while it is true.
	 */
	private boolean isLocationClientConnected = false;

	/**
	 * Timeout in milliseconds before search() falls back to a cached location.
	 */
	private static long DELAY = 5000;
    /**
     * Coordinates of the last fix, written by the location callbacks and read by searchInternal's
     * worker; both stay 0 until a fix or fallback supplies them, and update() reuses them without
     * asking for a new fix.
     */
    double lng = 0;
    double lat = 0;

    /**
     * Fetched anew in each search() and set back to null by removeLocationUpdate() on the non-GMS
     * path.
     */
    LocationManager mLocationManager;
    /**
     * Timeout timer for the current search; every path that ends the location wait cancels it so
     * the fallback does not fire after a real result.
     */
    Timer timer;

	/**
	 * Platform listener used when isUseGMS is false; it acts on the first fix only and then
	 * unregisters itself.
	 */
	android.location.LocationListener locationListener = new android.location.LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			Log.d(TAG, "YelpRequest::onLocationChanged() provider:" + location.getProvider());
            Log.d(TAG, "YelpRequest::onLocationChanged() longitude:" + location.getLongitude());
            Log.d(TAG, "YelpRequest::onLocationChanged() latitude:" + location.getLatitude());
            lng = location.getLongitude();
            lat = location.getLatitude();
            // Search is started before unregistering; searchInternal only queues work, so the
            // removal runs right after on this thread.
            searchInternal();
            mLocationManager.removeUpdates(this);
		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.d(TAG, "YelpRequest::onProviderDisabled() provider:" + provider);

            // A provider being switched off ends the request with failure code 4, the same code
            // search() uses when no provider is enabled.
            if(timer != null) {
                timer.cancel();
            }
            notifyDataFailed(4);
		}

		@Override
		public void onProviderEnabled(String provider) {
            Log.d(TAG, "YelpRequest::onProviderEnabled() provider:" + provider);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "YelpRequest::onStatusChanged() provider:" + provider + ", status:" + status);
		}
	};

	/**
	 * Channel 3 identifies this provider to the base class; the single-thread executor makes
	 * queued searches run one after another.
	 */
	public YelpRequest(Context context, DataListener listener, Handler handler) {
		super(listener, handler);
		mChannel = 3;
		mExec = Executors.newSingleThreadExecutor();
		mYelpApi = new com.zendanex.hashtag.yelp.YelpApi();
		mContext = context;
	}

	 /**
	  * Platform-API path: without the location permission it fails with code 3, otherwise it
	  * registers locationListener on the provider chosen by the criteria below.
	  */
	 private void acquireLocation() {
		if (mContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
			Log.e(TAG, "YelpRequest::There is no ACCESS_COARSE_LOCATION permission!!");
            if (timer != null) {
                timer.cancel();
            }
            notifyDataFailed(3);
		} else {
			try {
				Criteria criteria = new Criteria();
				
				criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置耗电量要求
				criteria.setSpeedRequired(true);// 设置是否要求速度
				criteria.setAltitudeRequired(false);// 设置是否要求海拔
				criteria.setBearingRequired(false);// 设置是否要求方位
				criteria.setCostAllowed(false);// 设置是否允许运营商收费
				// Passing false lets getBestProvider return a provider even if it is disabled; the
				// result is used as is.
				locationProvider = mLocationManager.getBestProvider(criteria,
						false); // 选择LocationProvider,true: Only return
								// LocationProviders that are currently
								// enabled！！！
				Log.d(TAG, "YelpRequest::acquireLocation() locationProvider:" + locationProvider);

                // Asks for updates at most every 1000 ms with no minimum distance, so any movement
                // qualifies; only the first fix is used.
                mLocationManager.requestLocationUpdates(locationProvider, 1000, 0, locationListener);
			} catch (Exception e) {
                AnalyticsLogger.trackEvent(mContext, "hashtag", "error_yelp", null, null);
                e.printStackTrace();
                Log.e(TAG, "YelpRequest::acquireLocation() Error!!");
                notifyDataFailed(0);
			}
		}
	}


	/**
	 * Play Services path: builds a high-accuracy request, then connects; updates are requested
	 * only later, in onConnected().
	 */
	private void acquireLocationFromGMS() {
		mLocationClient = new LocationClient(mContext, this, this);
		mLocationRequest = LocationRequest.create();
		// Use high accuracy
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Set the update interval to 5 seconds
		mLocationRequest.setInterval(5000);
		// Set the fastest update interval to 200 milliseconds
		mLocationRequest.setFastestInterval(200);
        // connect() returns at once; the result arrives in onConnected or onConnectionFailed.
        mLocationClient.connect();
	}

    /**
     * Get last known location, GPS and Network enabled, but it could not receive GPS signals(NO LOCK). 
     * It may get a cached last known location.
     * @param isNetworkEnabled whether network is enabled
     */
    final void getLastKnowLocationTimeout(boolean isNetworkEnabled) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String bestProvider = locationManager.getBestProvider(criteria, false);
        Location bestLocation = locationManager.getLastKnownLocation(bestProvider);
        Log.d(TAG, "YelpRequest::timeout lastKnownLocation provider:" + bestProvider);
        if (bestLocation != null) {
            Log.d(TAG, "YelpRequest::timeout lastKnownLocation provider 2:" + bestLocation.getProvider());
            Log.d(TAG, "YelpRequest::timeout lastKnownLocation Lan:" + bestLocation.getLatitude());
            Log.d(TAG, "YelpRequest::timeout lastKnownLocation Lon:" + bestLocation.getLongitude());
            lng = bestLocation.getLongitude();
            lat = bestLocation.getLatitude();
            searchInternal();
        }else{
            Log.d(TAG, "YelpRequest::timeout lastKnownLocation is null. isNetworkEnabled:" + isNetworkEnabled);

            // With no cached fix the code tells apart a disabled network provider (5) from an
            // enabled one (2); this choice is repeated in the GMS fallback below.
            if(!isNetworkEnabled) {
                notifyDataFailed(5);
            } else {
                notifyDataFailed(2);
            }
        }
    }

    /**
     * Get last known location, GPS and Network enabled, but it could not receive GPS signals(NO LOCK). 
     * It may get a cached last known location.
     * @param isNetworkEnabled whether network is enabled
     */
    final void getLastLocationTimeout(boolean isNetworkEnabled) {
        if (mLocationClient != null && isLocationClientConnected){
            mCurrentLocation = mLocationClient.getLastLocation();
            Log.e(TAG, "YelpRequest::[GMS]timeout getLastLocation:" + mCurrentLocation);

            if (mCurrentLocation != null) {
                Log.d(TAG, "YelpRequest::[GMS]timeout lastLocation provider:" + mCurrentLocation.getProvider());
                Log.d(TAG, "YelpRequest::[GMS]timeout lastLocation Latitude:" + mCurrentLocation.getLatitude());
                Log.d(TAG, "YelpRequest::[GMS]timeout lastLocation Longitude:" + mCurrentLocation.getLongitude());
                lng = mCurrentLocation.getLongitude();
                lat = mCurrentLocation.getLatitude();
                searchInternal();
            }else{
                Log.e(TAG, "YelpRequest::[GMS]timeout mCurrentLocation is null. isNetworkEnabled:" + isNetworkEnabled);
                if(!isNetworkEnabled) {
                    notifyDataFailed(5);
                } else {
                    notifyDataFailed(2);
                }
            }
        } else {
            Log.e(TAG, "YelpRequest::[GMS]timeout mLocationClient is null. isNetworkEnabled:" + isNetworkEnabled);
            if(!isNetworkEnabled) {
                notifyDataFailed(5);
            } else {
                notifyDataFailed(2);
            }
        }
    }

	/**
	 * Runs on the executor thread: fetches one page of results at HTDataListIndex, maps every
	 * business to a YelpData, and reports the page with code 100, or 101 when no further page
	 * exists.
	 */
	final void queryYelp(String key, double lat2, double lng2) {
        Log.d(TAG, "YelpRequest::queryAPI(), term:" + key + ", latitude:" + lat2 + ", longitude:" + lng2);
        try {
            String response = mYelpApi.searchForBusinessesByLL(key, lat2, lng2, HTDataListIndex);
            YelpResponse object = JsonDeserializer.deserializeSearch(response);
            // An ErrorResponse means the service returned an error body; an error text containing
            // the region-unavailable phrase is reported as code 1, any other as 0.
            if (object instanceof ErrorResponse) {
                // error, serialization failed
                Log.e(TAG, "YelpRequest::queryAPI(), deserialize error: "+ ((ErrorResponse)object).getError().getText());
                if (((ErrorResponse)object).getError().getText().contains("API unavailable in this location")) {
                    notifyDataFailed(1);
                } else {
                    notifyDataFailed(0);
                }
                return;
            }
            Log.d(TAG, "YelpRequest::queryAPI(), HTDataListIndex: "+ HTDataListIndex + ", total: " + ((SearchResponse)object).getTotal());
            int code = 100;
            // Example: at index 0, if OFFSET were 20, a total of 15 gives 15 < 20, so code 101
            // marks this as the last page.
            if (( (SearchResponse)object).getTotal() < HTDataListIndex + OFFSET) {
                code = 101;// 101 means no more data
            }

            List<Business> businesses = ((SearchResponse)object).getBusinesses();
            for (Business business: businesses) {
                YelpData yd = new YelpData();
                yd.name = business.getName();
                yd.rating = business.getRating();
                yd.imageUrl = business.getImage_url();
                yd.ratingImageUrl = business.getRating_img_url_large();
                yd.reviewCount = business.getReview_count();
                yd.displayPhone = business.getDisplay_phone();
                // The display address lines are joined into one string, e.g. ["A", "B"] becomes
                // "A, B".
                yd.displayAddress = TextUtils.join(", ", business.getLocation().getDisplay_address());
                yd.snippetText = business.getSnippet_text();
                yd.url = business.getUrl();
                yd.mobileUrl = business.getMobile_url();
                // The URLs are shortened through the base class using this provider's channel 3
                // before the item is added under the key.
                changeToShortUrl(mContext, 3, yd);
                addResult(key, yd);
            }
            // The whole accumulated HTDataList is reported, not only the businesses from this
            // page.
            notifyDataLoaded(HTDataList, code);
        } catch (Exception e) {
            Log.e(TAG, "YelpRequest::queryYelp() failure!!");
            AnalyticsLogger.trackEvent(mContext, "hashtag", "error_yelp", "error_yelp_failure", null);
            e.printStackTrace();
            notifyDataFailed(2);
        }
	}

    /**
     * Tears down only the source matching the current isUseGMS value; the null and connected
     * checks make repeat calls do nothing.
     */
    private void removeLocationUpdate() {
        if (isUseGMS) {
            if (mLocationClient != null && isLocationClientConnected){
                mLocationClient.removeLocationUpdates(this);
                // After disconnect() is called, the client is considered "dead".
                mLocationClient.disconnect();
                isLocationClientConnected = false;
                mLocationClient = null;
            }
        } else {
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(locationListener);
                mLocationManager = null;
            }
        }
    }

    /**
     * Every failure path also stops location updates, so no later fix can start another search for
     * a finished request.
     */
    @Override
    protected void notifyDataFailed(int code) {
        super.notifyDataFailed(code);
        removeLocationUpdate();
    }

    /**
     * Same teardown after a successful load.
     */
    @Override
    protected void notifyDataLoaded(List<HashtagItem> results, int code) {
        super.notifyDataLoaded(results, code);
        removeLocationUpdate();
    }
	
	/**
	 * The flag is set before requesting updates so a fix can be cleaned up; if the request throws,
	 * the flag is reset, the timeout cancelled and code 0 reported.
	 */
	@Override
	public void onConnected(Bundle arg0) {
        Log.d(TAG, "YelpRequest::[GMS] onConnected()");
        try {
              isLocationClientConnected = true;
              if (mLocationClient != null)
                mLocationClient.requestLocationUpdates(mLocationRequest, this);
        } catch(Exception e) {
              isLocationClientConnected = false;
              if(timer != null) {
                  timer.cancel();
              }
              notifyDataFailed(0);
        }
	}

	/**
	 * Play Services could not connect: the timeout is cancelled so no fallback runs, and the
	 * request fails with code 6.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
        if(connectionResult != null){
            Log.d(TAG, "YelpRequest::[GMS] onConnectionFailed() connectionResult:" + connectionResult.getErrorCode());
        }
        if(timer != null) {
           timer.cancel();
        }
	    notifyDataFailed(6);
	}

	/**
	 * Losing the connection mid-request clears the flag, cancels the timeout and reports code 4.
	 */
	@Override
	public void onDisconnected() {
        Log.d(TAG, "YelpRequest::[GMS] onDisconnected()");
        isLocationClientConnected = false;
        if(timer != null) {
            timer.cancel();
        }
        notifyDataFailed(4);
	}

	/**
	 * GMS fix handler: null locations are ignored; the first real fix starts the search and then
	 * disconnects the client, so no later fix triggers another search.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
            Log.d(TAG, "YelpRequest::[GMS] onLocationChanged() provider:" + location.getProvider());
            Log.d(TAG, "YelpRequest::[GMS] onLocationChanged() longitude:" + location.getLongitude());
            Log.d(TAG, "YelpRequest::[GMS] onLocationChanged() latitude:" + location.getLatitude());
            lng = location.getLongitude();
            lat = location.getLatitude();
            searchInternal();

            // Stop Location updates and disconnect
            if (mLocationClient != null && isLocationClientConnected){
                mLocationClient.removeLocationUpdates(this);
                // After disconnect() is called, the client is considered "dead".
                mLocationClient.disconnect();
                isLocationClientConnected = false;
                mLocationClient = null;
            }
		}
	}

	/**
	 * Entry point for a new key. A key matching mKey case-insensitively with cached results is
	 * answered at once with code 100. Otherwise location is acquired and a DELAY timeout is armed.
	 * A null key does nothing.
	 */
	@Override
	public void search(String key) {
        Log.d(TAG, "YelpRequest::search() key:" + key);
		if (key != null) {
			reportedAvailability = false;
			// The same key with an empty list falls through and fetches again without calling
			// startKey.
			if (key.equalsIgnoreCase(mKey) && HTDataList.size() != 0) {
				notifyDataLoaded(HTDataList, 100);
				return;
			} else {
				if (!key.equalsIgnoreCase(mKey)) {
					startKey(key);
				}
				mKey = key;
			}

            try {
                // Both providers are checked through the platform service even on the GMS path, to
                // fail early and to pick the fallback's failure code.
                mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                final boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                final boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Log.d(TAG, "YelpRequest::"
                        + " isGPSEnabled:" + isGPSEnabled
                        + ", isNetworkEnabled:" + isNetworkEnabled
                        + ", isPassiveEnabled:" + mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER));
                // Code 4 is reported when neither GPS nor network location is on; no timer is
                // started in that case.
                if(!isGPSEnabled && !isNetworkEnabled ) {
                    notifyDataFailed(4);
                } else {
                    if (isUseGMS) {
                        acquireLocationFromGMS();
                    } else {
                        acquireLocation();
                    }

                    // Cancels a timeout left from an earlier search before arming a new one, so
                    // only the newest search can fall back.
                    if(timer != null) {
                        timer.cancel();
                    }

                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.e(TAG, "YelpRequest::timeout task." );
                            AnalyticsLogger.trackEvent(mContext, "hashtag", "error_yelp", "error_yelp_timeout", null);
                            if (isUseGMS) {
                                // The captured isNetworkEnabled is the value read when this search
                                // began, not when the timeout fires.
                                getLastLocationTimeout(isNetworkEnabled);
                            } else {
                                getLastKnowLocationTimeout(isNetworkEnabled);
                            }
                    }
                    }, DELAY);
                }
            } catch (SecurityException e) {
                // Code 7 is reported when the location service rejects the calls for lack of
                // permission.
                WarningLogger.warn("YelpRequest permission denial", e);
                AnalyticsLogger.trackEvent(mContext, "hashtag", "error_yelp", "error_yelp_no_permission", null);
                notifyDataFailed(7);
            }
		}
		
	}
	
	/**
	 * Shared by every location callback and by update(): stops the timeout and queues the query
	 * for the stored lat/lng on the executor.
	 */
	public void searchInternal() {
		if(timer != null) {
			timer.cancel();
		}

       // A fresh search starts at the first page; an update keeps the current index so it fetches
       // the next page.
       if (!isUpdateRequest) // search, refresh index
               HTDataListIndex = 0;

		/*
		 * Network will happen, open a thread to process.
		 */
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
                Log.d(TAG, "YelpRequest::requestThread, key:" + mKey);
                // test case below, debugger mode, forge location
                if (HashTagUtils.isDebuggable(mContext)) {
                    // Debuggable builds replace the real fix with coordinates from loadLocations,
                    // or with fixed ones when it returns null.
                    String[] locations = HashTagUtils.loadLocations();
                    if (locations == null) {
                        lat = 37.307329;
                        lng = -119.527073;
                    } else {
                        lat = Double.valueOf(locations[0]);
                        lng = Double.valueOf(locations[1]);
                    }
                }
                // Cleared just before the query so the wait below blocks until a notify call for
                // this query sets the flag again.
                reportedAvailability = false;
				queryYelp(mKey, lat, lng);
				// Polls every 10 ms, keeping the single executor thread busy until
				// reportedAvailability turns true; later queued searches wait behind it.
				while (!reportedAvailability) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
                        // An interrupt reports code 0 but does not leave the loop; it still waits
                        // for the flag.
                        notifyDataFailed(0);
					}
				}
			}
		});
		// The Thread object is used only as a Runnable; the executor runs it, it is never started
		// itself.
		mExec.submit(requestThread);
		
	}

    /**
     * Fetches more results for the current key at the stored coordinates without a new location
     * fix; marking it as an update keeps HTDataListIndex.
     */
    @Override
    public void update() {
        Log.e(TAG, "YelpRequest::update() pre search key (mKey):" + mKey);
        isUpdateRequest = true;
        searchInternal();
    }
}
