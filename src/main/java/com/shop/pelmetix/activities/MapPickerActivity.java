package com.shop.pelmetix.activities;

import app.common.CallbackDispatcher;

import home.HomeFragment;

import app.tasks.DispatchRunnable;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.MapLocationCallback;
import app.listeners.MapPickerClickListener;
import app.listeners.MapPickerDialogListener;
import app.listeners.MapPickerLocationListener;

import app.response.ResponseHandler;

import app.pelmetix.handlers.ResultHandler;

import result.ImagePickerLauncher;

import d0.G_2;

import geo.BoundingBox;
import geo.MapPickerCompanion;

import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.LocationHelper;
import com.shop.pelmetix.utils.ReverseGeocodeTask;


import mylocation.LocationProvider;
import mylocation.MyLocationOverlay;

import location.LocationClient;

import tasks.ExecutorListener;
import tasks.ListenerRegistry;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskExecutors;

import queue.ListenerQueue;

import client.ClientConfig;
import client.ClientDefaults;
import client.ClientOptions;

import settings.ThreadSettings;

import content.ContextCompat;


import config.OsmConfig;
import config.OsmConfiguration;

import overlay.LocationMarker;
import overlay.MapTapOverlay;
import overlay.Overlay;
import overlay.OverlayIterator;
import overlay.OverlayList;
import overlay.OverlayManager;

import popup.MarkerWindow;

import iteration.OverlayIterable;

import tiles.TileSources;

import controller.MapController;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.osmdroid.views.MapView;
import app.widget.AdapterRefreshRunnable;
import compat.CompatHelper;

/**
 * صفحه‌ی تمام‌صفحه برای انتخاب مکان روی OpenStreetMap.
 */
public class MapPickerActivity extends CancellableCallActivity {
    /**
     * Center used when neither the intent extras nor a previous tap has set a point.
     */
    public static final MapPickerCompanion DEFAULT_CENTER
            = new MapPickerCompanion(35.6997, 51.338);

    public MapView mapView;
    public LocationMarker selectedMarker;
    public MyLocationOverlay myLocationOverlay;
    public LocationClient locationProvider;
    public TextView latLngText;
    public TextView hintText;
    public TextView addressText;
    public Button confirmButton;
    public FloatingActionButton myLocationButton;
    public ProgressBar progressBar;

    /**
     * آخرین نقطه‌ای که کاربر روی نقشه انتخاب کرده است.
     */
    public MapPickerCompanion selectedPoint = null;

    public String resultAddress = null;
    public String resultLabel = null;
    public String resultCity = null;
    public String resultRegion = null;
    public String resultCountry = null;

    /**
     * Registered as a field so it exists before the activity is started, as the activity-result
     * API requires. It is launched from onCreate only when neither location permission is held;
     * the result goes to the CallbackDispatcher.
     */
    public final ImagePickerLauncher permissionLauncher =
            registerForActivityResult(new G_2(4), new CallbackDispatcher(this, 18));

    /**
     * Order matters: osmdroid is configured before setContentView inflates the MapView, the map is
     * set up before the location client, and the intent point is read before deciding whether to
     * ask for the current location.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid configuration: load it from the preferences, or store the defaults there
        OsmConfiguration c = OsmConfig.getInstance();
        // Uses the same file name the default shared preferences use, in private mode, so these
        // osmdroid keys sit next to the app's other settings.
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", 0);
        String appVersion = getPackageName();
        try {
            // On lookup failure the id stays as the bare package name, without the "/versionCode"
            // suffix.
            appVersion = appVersion + "/" + getPackageManager().getPackageInfo(appVersion, 128).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        c.applicationId = appVersion;
        String savedBasePath = prefs.getString("osmdroid.basePath", null);
        HashMap headers = c.additionalHeaders;
        // Stored settings are reused only while the saved base path still exists on disk.
        // Otherwise defaults are chosen and written back, so the next launch takes this branch.
        if (savedBasePath != null && new File(savedBasePath).exists()) {
            // savedBasePath is non-null here, so the default argument is never used.
            String basePath = prefs.getString("osmdroid.basePath", c.getBasePath(this).getAbsolutePath());
            c.basePath = new File(basePath);
            String cachePath = prefs.getString("osmdroid.cachePath", c.getCachePath(this).getAbsolutePath());
            c.cachePath = new File(cachePath);
            c.debugMode = prefs.getBoolean("osmdroid.DebugMode", c.debugMode);
            c.debugDownloading = prefs.getBoolean("osmdroid.DebugDownloading", c.debugDownloading);
            c.debugMapView = prefs.getBoolean("osmdroid.DebugMapView", c.debugMapView);
            c.debugTileProvider = prefs.getBoolean("osmdroid.DebugTileProvider", c.debugTileProvider);
            c.hardwareAcceleration = prefs.getBoolean("osmdroid.HardwareAcceleration", c.hardwareAcceleration);
            c.userAgentValue = prefs.getString("osmdroid.userAgentValue", getPackageName());
            if (headers != null) {
                // Headers are cleared first so ones deleted from preferences do not survive from
                // an earlier run.
                headers.clear();
                for (String key : prefs.getAll().keySet()) {
                    if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                        // 39 is the length of "osmdroid.additionalHttpRequestProperty.", so a key
                        // "osmdroid.additionalHttpRequestProperty.Referer" becomes header
                        // "Referer".
                        headers.put(key.substring(39), prefs.getString(key, null));
                    }
                }
            }
            c.gpsWaitTime = prefs.getLong("osmdroid.gpsWaitTime", c.gpsWaitTime);
            // Stored ints are narrowed to short; values above 32767 wrap around.
            c.tileDownloadThreads = (short) prefs.getInt("osmdroid.tileDownloadThreads", c.tileDownloadThreads);
            c.tileFileSystemThreads = (short) prefs.getInt("osmdroid.tileFileSystemThreads", c.tileFileSystemThreads);
            c.tileDownloadMaxQueueSize = (short) prefs.getInt("osmdroid.tileDownloadMaxQueueSize", c.tileDownloadMaxQueueSize);
            c.tileFileSystemMaxQueueSize = (short) prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", c.tileFileSystemMaxQueueSize);
            long extendedDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", c.expirationExtendedDuration);
            // A negative stored duration is clamped to 0.
            if (extendedDuration < 0L) {
                c.expirationExtendedDuration = 0L;
            } else {
                c.expirationExtendedDuration = extendedDuration;
            }
            c.mapViewRecycler = prefs.getBoolean("osmdroid.mapViewRecycler", c.mapViewRecycler);
            c.zoomSpeedDefault = prefs.getInt("osmdroid.ZoomSpeedDefault", c.zoomSpeedDefault);
            c.animationSpeedShort = prefs.getInt("osmdroid.animationSpeedShort", c.animationSpeedShort);
            c.cacheTileOvershoot = (short) prefs.getInt("osmdroid.cacheTileOvershoot", c.cacheTileOvershoot);
            c.tileDownloaderFollowRedirects = prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", c.tileDownloaderFollowRedirects);
            // Unlike its neighbours, this defaults to false rather than the current value.
            c.enforceTileSystemBounds = prefs.getBoolean("osmdroid.enforceTileSystemBounds", false);
            // -1 is the stored marker for "no override" and maps back to null. Without the key the
            // current override is left untouched.
            if (prefs.contains("osmdroid.ExpirationOverride")) {
                long expirationOverride = prefs.getLong("osmdroid.ExpirationOverride", -1L);
                c.expirationOverride = expirationOverride;
                if (expirationOverride == -1L) {
                    c.expirationOverride = null;
                }
            }
        } else {
            File basePath = c.getBasePath(this);
            File cachePath = c.getCachePath(this);
            // Falls back to app-private storage, filesDir/osmdroid with tiles under it, when the
            // default base path is missing or fails the M1_2.n check.
            if (!basePath.exists() || !M1_2.n(basePath)) {
                File filesDir = getFilesDir();
                basePath = new File(filesDir, "osmdroid");
                cachePath = new File(basePath, "tiles");
                cachePath.mkdirs();
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("osmdroid.basePath", basePath.getAbsolutePath());
            edit.putString("osmdroid.cachePath", cachePath.getAbsolutePath());
            edit.apply();
            c.basePath = basePath;
            c.cachePath = cachePath;
            c.userAgentValue = getPackageName();
            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("osmdroid.basePath", c.getBasePath(null).getAbsolutePath());
            edit2.putString("osmdroid.cachePath", c.getCachePath(null).getAbsolutePath());
            edit2.putBoolean("osmdroid.DebugMode", c.debugMode);
            edit2.putBoolean("osmdroid.DebugDownloading", c.debugDownloading);
            edit2.putBoolean("osmdroid.DebugMapView", c.debugMapView);
            edit2.putBoolean("osmdroid.DebugTileProvider", c.debugTileProvider);
            edit2.putBoolean("osmdroid.HardwareAcceleration", c.hardwareAcceleration);
            edit2.putBoolean("osmdroid.TileDownloaderFollowRedirects", c.tileDownloaderFollowRedirects);
            edit2.putString("osmdroid.userAgentValue", c.userAgentValue);
            // Old header keys are removed before the current headers are written, so a dropped
            // header does not come back on the next load.
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    edit2.remove(key);
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                edit2.putString("osmdroid.additionalHttpRequestProperty." + (String) entry.getKey(),
                        (String) entry.getValue());
            }
            edit2.putLong("osmdroid.gpsWaitTime", c.gpsWaitTime);
            edit2.putInt("osmdroid.cacheMapTileCount", c.cacheMapTileCount);
            edit2.putInt("osmdroid.tileDownloadThreads", c.tileDownloadThreads);
            edit2.putInt("osmdroid.tileFileSystemThreads", c.tileFileSystemThreads);
            edit2.putInt("osmdroid.tileDownloadMaxQueueSize", c.tileDownloadMaxQueueSize);
            edit2.putInt("osmdroid.tileFileSystemMaxQueueSize", c.tileFileSystemMaxQueueSize);
            edit2.putLong("osmdroid.ExpirationExtendedDuration", c.expirationExtendedDuration);
            Long expirationOverride = c.expirationOverride;
            if (expirationOverride != null) {
                edit2.putLong("osmdroid.ExpirationOverride", expirationOverride);
            }
            edit2.putInt("osmdroid.ZoomSpeedDefault", c.zoomSpeedDefault);
            edit2.putInt("osmdroid.animationSpeedShort", c.animationSpeedShort);
            edit2.putBoolean("osmdroid.mapViewRecycler", c.mapViewRecycler);
            edit2.putInt("osmdroid.cacheTileOvershoot", c.cacheTileOvershoot);
            edit2.putBoolean("osmdroid.enforceTileSystemBounds", c.enforceTileSystemBounds);
            edit2.apply();
        }
        // Limit the tile cache to the space that is actually available
        String cacheDbPath = CompatHelper.join(new StringBuilder().append(c.getCachePath(null).getAbsolutePath()), File.separator, "cache.db");
        File file = new File(cacheDbPath);
        long cacheDbSize = file.exists() ? file.length() : 0L;
        long freeSpace = c.getCachePath(null).getFreeSpace();
        long cacheCapacity = c.cacheCapacity;
        long availableSpace = freeSpace + cacheDbSize;
        if (cacheCapacity > availableSpace) {
            double available = availableSpace;
            c.cacheCapacity = (long) (0.95 * available);
            c.cacheCapacityTrim = (long) (available * 0.9);
        }
        // These assignments run after the preference handling and win over it for this process:
        // user agent, base path in filesDir and tile cache in getCacheDir. The capacity check
        // above measured the earlier cache path.
        OsmConfig.getInstance().userAgentValue = getPackageName();
        File filesDir = getFilesDir();
        File osmdroidDir = new File(filesDir, "osmdroid");
        if (!osmdroidDir.exists()) {
            osmdroidDir.mkdirs();
        }
        OsmConfig.getInstance().basePath = osmdroidDir;
        OsmConfiguration tileConfig = OsmConfig.getInstance();
        File cacheDir = getCacheDir();
        tileConfig.cachePath = new File(cacheDir, "osmdroid_tiles");
        setContentView(LayoutRes.activity_map_picker);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 10));
        MaterialToolbar toolbar = findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(StringResources.map_picker_title);
            toolbar.setNavigationOnClickListener(new MapPickerClickListener(this, 0));
        }
        latLngText = findViewById(ViewIds.tvLatLng);
        hintText = findViewById(ViewIds.tvHint);
        addressText = findViewById(ViewIds.tvAddress);
        confirmButton = findViewById(ViewIds.btnConfirm);
        myLocationButton = findViewById(ViewIds.btnMyLocation);
        progressBar = findViewById(ViewIds.progressBar);
        mapView = findViewById(ViewIds.mapView);
        if (mapView != null) {
            mapView.setTileSource(TileSources.defaultSource);
            mapView.setBuiltInZoomControls(true);
            mapView.setMultiTouchControls(true);
            // 2 is View.LAYER_TYPE_HARDWARE.
            mapView.setLayerType(2, null);
            // Zoom is limited to levels 5 through 19.
            mapView.setMinZoomLevel(5.0);
            mapView.setMaxZoomLevel(19.0);
            // selectedPoint is still unset at this point in onCreate, so the map starts on
            // DEFAULT_CENTER.
            MapPickerCompanion point = this.selectedPoint != null ? this.selectedPoint : DEFAULT_CENTER;
            ((MapController) mapView.getController()).a.e(14.0);
            ((MapController) mapView.getController()).b(point);
            if (this.selectedPoint != null) {
                showSelectedLocation(this.selectedPoint);
            }
            // Taps on the map reach MapPickerLocationListener through this overlay.
            MapTapOverlay tapOverlay = new MapTapOverlay();
            tapOverlay.listener = new MapPickerLocationListener(this);
            mapView.getOverlays().add(tapOverlay);
            mapView.invalidate();
        }
        int priority = ThreadSettings.priority;
        ClientConfig defaultConfig = ClientDefaults.defaultConfig;
        ClientOptions defaultOptions = ClientOptions.defaultOptions;
        AppStateHolder defaultState = LocationClient.defaultState;
        locationProvider = new LocationClient(this, this, defaultState, defaultConfig, defaultOptions);
        myLocationButton.setOnClickListener(new MapPickerClickListener(this, 1));
        confirmButton.setOnClickListener(new MapPickerClickListener(this, 2));
        // Missing extras read as 0.0. A point is taken only when both values are non-zero, so a
        // coordinate exactly 0 on either axis counts as no point.
        double initialLat = getIntent().getDoubleExtra("initial_lat", 0.0d);
        double initialLng = getIntent().getDoubleExtra("initial_lng", 0.0d);
        if (!(initialLat == 0.0d || initialLng == 0.0d)) {
            this.selectedPoint = new MapPickerCompanion(initialLat, initialLng);
            showLatLng(this.selectedPoint);
        }
        // With permission and no preset point, a fix is requested only if a provider is on;
        // otherwise the GPS dialog is shown. A preset point skips both.
        if (hasLocationPermission()) {
            enableMyLocationOverlay();
            if (this.selectedPoint == null) {
                if (!isLocationProviderEnabled()) {
                    showGpsDisabledDialog();
                } else {
                    requestCurrentLocation();
                }
            }
        } else {
            permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        }
    }

    /**
     * Either fine or coarse permission is enough.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Safe to call repeatedly: the overlay is created and added once, and later calls only
     * re-enable it. Needs the map view and a permission.
     */
    public final void enableMyLocationOverlay() {
        if (mapView == null) return;
        if (!hasLocationPermission()) return;
        if (myLocationOverlay == null) {
            LocationProvider gpsProvider = new LocationProvider(this);
            myLocationOverlay = new MyLocationOverlay(gpsProvider, mapView);
            myLocationOverlay.enableMyLocation();
            myLocationOverlay.followLocation = true;
            mapView.getOverlays().add(myLocationOverlay);
        } else if (!myLocationOverlay.myLocationEnabled) {
            myLocationOverlay.enableMyLocation();
        }
    }

    /**
     * Either GPS or network counts as enabled; any exception from the service counts as disabled.
     */
    public final boolean isLocationProviderEnabled() {
        try {
            LocationManager lm = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) return false;
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean net = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || net;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Without permission or a client the spinner is cleared so the button is not left disabled.
     */
    public final void requestCurrentLocation() {
        if (!hasLocationPermission() || locationProvider == null) {
            setLoading(false);
            return;
        }
        setLoading(true);

        AdapterRefreshRunnable cancellationToken = new AdapterRefreshRunnable(15);

        // One-element array so the timeout and both callbacks can share one mutable flag.
        final boolean[] handled = {false};
        // Main-looper handler so the 8-second timeout runs on the UI thread.
        final Handler timeoutHandler = new Handler(Looper.getMainLooper());

        // Give up waiting for a location fix after 8 seconds
        timeoutHandler.postDelayed(new DispatchRunnable(4, this, handled), 8000L);

        Task task = locationProvider.getCurrentLocation(100, cancellationToken);
        HomeFragment postToMain;
        ExecutorListener successListener = new ExecutorListener((Executor) (postToMain = TaskExecutors.a),
                (OnSuccessListener) new MapLocationCallback(this, handled));
        ListenerQueue listenerQueue = task.b;
        listenerQueue.add(successListener);
        ListenerRegistry.forActivity(this).register(successListener);
        task.q();
        ExecutorListener failureListener = new ExecutorListener((Executor) postToMain,
                (OnFailureListener) new MapLocationCallback(this, handled));
        listenerQueue.add(failureListener);
        ListenerRegistry.forActivity(this).register(failureListener);
        task.q();
    }

    /**
     * myLocationButton is not null-checked, so it must be bound before this runs. It stays
     * disabled while a request is in progress.
     */
    public final void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        myLocationButton.setEnabled(!loading);
    }

    /**
     * Shows a placeholder, then reverse-geocodes on the shared LocationHelper executor, off the
     * calling thread; the result goes to a new MapPickerLocationListener.
     */
    public final void resolveAddress(MapPickerCompanion point) {
        if (addressText != null) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(StringResources.map_picker_resolving_address);
        }
        double lat = point.latitude;
        double lng = point.longitude;
        MapPickerLocationListener callback = new MapPickerLocationListener(this);
        ExecutorService executor = LocationHelper.executor;
        Context applicationContext = getApplicationContext();
        ReverseGeocodeTask geocodeTask = new ReverseGeocodeTask(applicationContext, lat, lng, callback);
        LocationHelper.executor.execute(geocodeTask);
    }

    /**
     * Skips showing a dialog on a finishing or destroyed activity. It is not cancellable, so one
     * of the two buttons must be chosen.
     */
    public final void showGpsDisabledDialog() {
        if (isFinishing() || isDestroyed()) return;
        ResultHandler builder = new ResultHandler(this);
        builder.show2Title(StringResources.gps_disabled_title);
        builder.setMessage(StringResources.gps_disabled_message);
        builder.setPositiveButton(StringResources.gps_disabled_open_settings,
                new MapPickerDialogListener(this, 0));
        builder.setNegativeButton(StringResources.gps_disabled_cancel,
                new MapPickerDialogListener(this, 1));
        builder.setCancelable(false);
        builder.show2();
    }

    /**
     * Replaces any earlier marker, so at most one selection marker is on the map. The position is
     * copied into a new object, so later changes to point do not move the marker.
     */
    public final void showSelectedLocation(MapPickerCompanion point) {
        if (mapView == null) return;
        if (selectedMarker != null) {
            mapView.getOverlays().remove(selectedMarker);
        }
        LocationMarker marker = new LocationMarker(mapView);
        selectedMarker = marker;
        MapPickerCompanion position = new MapPickerCompanion();
        position.latitude = point.latitude;
        position.longitude = point.longitude;
        position.altitude = point.altitude;
        marker.position = position;
        // Reopen an open info window so it follows the new position
        if (marker.isInfoWindowShown()) {
            MarkerWindow infoWindow = marker.infoWindow;
            if (infoWindow != null) {
                infoWindow.close();
            }
            marker.showInfoWindow();
        }
        new BoundingBox(point.latitude, point.longitude,
                point.latitude, point.longitude);
        selectedMarker.title = getString(StringResources.map_picker_selected_location);
        selectedMarker.draggable = true;
        // The marker is draggable; drag events go to the ResponseHandler.
        selectedMarker.dragListener = new ResponseHandler((Object) this, 18);
        mapView.getOverlays().add(selectedMarker);
        mapView.invalidate();
    }

    /**
     * latLngText must already be bound; it is not null-checked.
     */
    public final void showLatLng(MapPickerCompanion point) {
        latLngText.setText(getString(StringResources.map_picker_lat_lng,
                point.latitude, point.longitude));
        latLngText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // Stops location updates and drops pending handler messages, so the overlay does not call
        // back after the activity is gone. A removeUpdates failure is logged, not rethrown.
        super.onDestroy();
        MyLocationOverlay overlay = myLocationOverlay;
        if (overlay != null) {
            overlay.myLocationEnabled = false;
            LocationProvider provider = overlay.provider;
            if (provider != null) {
                provider.consumer = null;
                LocationManager locationManager = provider.locationManager;
                if (locationManager != null) {
                    try {
                        locationManager.removeUpdates(provider);
                    } catch (Throwable e) {
                        Log.w("OsmDroid", "Unable to deattach location listener", e);
                    }
                }
            }
            Handler handler = overlay.handler;
            if (handler != null) {
                Object token = overlay.handlerToken;
                if (token != null) {
                    handler.removeCallbacksAndMessages(token);
                }
            }
            View overlayView = overlay.mapView;
            if (overlayView != null) {
                overlayView.postInvalidate();
            }
        }
        if (mapView != null) {
            mapView.b();
        }
    }

    @Override
    public final void onPause() {
        // Every overlay gets d() here and e() in onResume; keep the two loops matched.
        super.onPause();
        if (mapView != null) {
            OverlayManager overlayManager = (OverlayManager) this.mapView.getOverlayManager();
            OverlayList overlayList = overlayManager.p;
            Iterator it = new OverlayIterable(overlayManager, 1).iterator();
            while (true) {
                OverlayIterator overlayIterator = (OverlayIterator) it;
                if (overlayIterator.hasNext()) {
                    ((Overlay) overlayIterator.next()).d();
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mapView != null) {
            OverlayManager overlayManager = (OverlayManager) this.mapView.getOverlayManager();
            OverlayList overlayList = overlayManager.p;
            Iterator it = new OverlayIterable(overlayManager, 1).iterator();
            while (true) {
                OverlayIterator overlayIterator = (OverlayIterator) it;
                if (overlayIterator.hasNext()) {
                    ((Overlay) overlayIterator.next()).e();
                } else {
                    return;
                }
            }
        }
    }
}
