/*
 * Lets the user place a point on an osmdroid map and shows its coordinates and, while an address
 * is being looked up, a resolving text. onCreate points osmdroid storage at app directories, binds
 * the views and listeners, centres the map on DEFAULT_CENTER or on a point passed in the intent,
 * then either requests location permission or, when permission exists and no point was passed,
 * checks that a provider is on and asks the fused location client for a high-accuracy fix. A
 * chosen point becomes one draggable marker through showSelectedLocation and text through
 * showLatLng, and resolveAddress hands reverse geocoding to a shared executor. The map view is
 * paused, resumed and detached along with the activity lifecycle.
 */
package com.shop.pelmetix.activities;

import app.common.CallbackDispatcher;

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

import androidx.activity.result.ActivityResultLauncher;

import d0.G_2;

import com.shop.pelmetix.utils.LocationHelper;
import com.shop.pelmetix.utils.ReverseGeocodeTask;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import androidx.core.content.ContextCompat;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.concurrent.ExecutorService;

import org.osmdroid.views.MapView;

/**
 * صفحه‌ی تمام‌صفحه برای انتخاب مکان روی OpenStreetMap.
 */
public class MapPickerActivity extends CancellableCallActivity {
    /**
     * Fallback map centre, used whenever no selected point exists when the map is first set up.
     */
    public static final GeoPoint DEFAULT_CENTER
            = new GeoPoint(35.6997, 51.338);

    public MapView mapView;
    public Marker selectedMarker;
    public MyLocationNewOverlay myLocationOverlay;
    public FusedLocationProviderClient locationProvider;
    public TextView latLngText;
    public TextView hintText;
    public TextView addressText;
    public Button confirmButton;
    public FloatingActionButton myLocationButton;
    public ProgressBar progressBar;

    /**
     * آخرین نقطه‌ای که کاربر روی نقشه انتخاب کرده است.
     */
    public GeoPoint selectedPoint = null;

    public String resultAddress = null;
    public String resultLabel = null;
    public String resultCity = null;
    public String resultRegion = null;
    public String resultCountry = null;

    /**
     * Registered in a field initializer, so it runs while the activity is constructed; AndroidX
     * requires registerForActivityResult to be called before the activity reaches STARTED, and
     * launching it later in onCreate relies on that.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new G_2(4), new CallbackDispatcher(this, 18));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid configuration: load it from the preferences, or store the defaults there
        IConfigurationProvider c = Configuration.getInstance();
        // Mode 0 is Context.MODE_PRIVATE, and the file name is the package name plus
        // "_preferences".
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", 0);
        c.load(this, prefs);
        // These assignments run after the preference handling and win over it for this process:
        // user agent, base path in filesDir and tile cache in getCacheDir. The capacity check in
        // load() measured the earlier cache path.
        Configuration.getInstance().setUserAgentValue(getPackageName());
        File filesDir = getFilesDir();
        File osmdroidDir = new File(filesDir, "osmdroid");
        if (!osmdroidDir.exists()) {
            osmdroidDir.mkdirs();
        }
        Configuration.getInstance().setOsmdroidBasePath(osmdroidDir);
        IConfigurationProvider tileConfig = Configuration.getInstance();
        File cacheDir = getCacheDir();
        tileConfig.setOsmdroidTileCache(new File(cacheDir, "osmdroid_tiles"));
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
            mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
            mapView.setBuiltInZoomControls(true);
            mapView.setMultiTouchControls(true);
            // 2 is View.LAYER_TYPE_HARDWARE, so the map view is drawn into a hardware layer.
            mapView.setLayerType(2, null);
            // Zoom is bounded to levels 5 through 19, and the start level of 14 set below lies
            // inside that range.
            mapView.setMinZoomLevel(5.0);
            mapView.setMaxZoomLevel(19.0);
            // selectedPoint is still unset at this point in onCreate, so the map starts on
            // DEFAULT_CENTER until the intent's point, read below, moves it.
            GeoPoint point = this.selectedPoint != null ? this.selectedPoint : DEFAULT_CENTER;
            mapView.getController().setZoom(14.0);
            mapView.getController().setCenter(point);
            if (this.selectedPoint != null) {
                showSelectedLocation(this.selectedPoint);
            }
            // The tap overlay is added before any location overlay, so it sits lower in the
            // overlay list than the my-location overlay added later by enableMyLocationOverlay.
            MapEventsOverlay tapOverlay = new MapEventsOverlay(new MapPickerLocationListener(this));
            mapView.getOverlays().add(tapOverlay);
            mapView.invalidate();
        }
        locationProvider = LocationServices.getFusedLocationProviderClient(this);
        myLocationButton.setOnClickListener(new MapPickerClickListener(this, 1));
        confirmButton.setOnClickListener(new MapPickerClickListener(this, 2));
        // A missing extra reads as 0.0, so a point passed in the intent is used only when both
        // values are nonzero; for example, lat 35.7 with lng 0.0 leaves selectedPoint null and
        // falls through to the current-location request below.
        double initialLat = getIntent().getDoubleExtra("initial_lat", 0.0d);
        double initialLng = getIntent().getDoubleExtra("initial_lng", 0.0d);
        if (!(initialLat == 0.0d || initialLng == 0.0d)) {
            this.selectedPoint = new GeoPoint(initialLat, initialLng);
            showLatLng(this.selectedPoint);
            // The map was set up on DEFAULT_CENTER above, so it is moved to the point and marks it.
            if (mapView != null) mapView.getController().setCenter(this.selectedPoint);
            showSelectedLocation(this.selectedPoint);
        }
        // Only when permission is already held and no point came from the intent does the activity
        // look for the device location; without permission it asks for fine location, and the
        // result goes to the permissionLauncher callback.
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

    public final boolean hasLocationPermission() {
        // Either fine or coarse permission is enough, so a user who granted only approximate
        // location still counts as permitted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates the overlay once and adds it to the map once; later calls either do nothing or only
     * re-enable location updates, so calling this repeatedly never stacks duplicate overlays.
     */
    public final void enableMyLocationOverlay() {
        if (mapView == null) return;
        if (!hasLocationPermission()) return;
        if (myLocationOverlay == null) {
            GpsMyLocationProvider gpsProvider = new GpsMyLocationProvider(this);
            myLocationOverlay = new MyLocationNewOverlay(gpsProvider, mapView);
            myLocationOverlay.enableMyLocation();
            myLocationOverlay.enableFollowLocation();
            mapView.getOverlays().add(myLocationOverlay);
        } else if (!myLocationOverlay.isMyLocationEnabled()) {
            myLocationOverlay.enableMyLocation();
        }
    }

    /**
     * True when either the GPS or the network provider is on; a missing LocationManager or any
     * exception thrown while asking is treated as "no provider", which sends onCreate to the GPS
     * dialog.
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

    public final void requestCurrentLocation() {
        // Without permission or a client, the loading state is cleared and no request is made, so
        // the progress bar never stays on.
        if (!hasLocationPermission() || locationProvider == null) {
            setLoading(false);
            return;
        }
        setLoading(true);

        // Only the token is kept and its source is not stored, so nothing in this method cancels
        // the request.
        CancellationToken cancellationToken = new CancellationTokenSource().getToken();

        // One-element array so the timeout runnable and both task callbacks, which all receive
        // this same reference, share one mutable flag that a plain local boolean could not
        // provide.
        final boolean[] handled = {false};
        // Bound to the main looper, so the delayed runnable runs on the UI thread, the same thread
        // as the activity-bound task listeners.
        final Handler timeoutHandler = new Handler(Looper.getMainLooper());

        // Give up waiting for a location fix after 8 seconds
        timeoutHandler.postDelayed(new DispatchRunnable(4, this, handled), 8000L);

        // 100 is the fused location API's high-accuracy priority.
        Task task = locationProvider.getCurrentLocation(100, cancellationToken);
        // Both listeners are registered with the activity, so the Tasks API drops them when the
        // activity stops and they never fire on a stopped screen.
        task.addOnSuccessListener(this, new MapLocationCallback(this, handled));
        task.addOnFailureListener(this, new MapLocationCallback(this, handled));
    }

    public final void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        // The my-location button is disabled for as long as loading is shown and enabled again
        // when it ends.
        myLocationButton.setEnabled(!loading);
    }

    public final void resolveAddress(GeoPoint point) {
        // The address view is shown with a resolving message at once; the geocode task receives a
        // MapPickerLocationListener for this activity as its callback, which receives the result.
        if (addressText != null) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(StringResources.map_picker_resolving_address);
        }
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        MapPickerLocationListener callback = new MapPickerLocationListener(this);
        ExecutorService executor = LocationHelper.executor;
        Context applicationContext = getApplicationContext();
        ReverseGeocodeTask geocodeTask = new ReverseGeocodeTask(applicationContext, lat, lng, callback);
        // Runs on the shared executor in LocationHelper rather than on the calling thread.
        LocationHelper.executor.execute(geocodeTask);
    }

    public final void showGpsDisabledDialog() {
        // Skipped once the activity is finishing or destroyed, since a dialog cannot be shown on a
        // window that is going away.
        if (isFinishing() || isDestroyed()) return;
        ResultHandler builder = new ResultHandler(this);
        builder.setTitle(StringResources.gps_disabled_title);
        builder.setMessage(StringResources.gps_disabled_message);
        builder.setPositiveButton(StringResources.gps_disabled_open_settings,
                new MapPickerDialogListener(this, 0));
        builder.setNegativeButton(StringResources.gps_disabled_cancel,
                new MapPickerDialogListener(this, 1));
        // Not cancelable, so the dialog is left only through one of its two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public final void showSelectedLocation(GeoPoint point) {
        if (mapView == null) return;
        // The previous marker is removed before a new one is made, so at most one selection marker
        // is ever on the map.
        if (selectedMarker != null) {
            mapView.getOverlays().remove(selectedMarker);
        }
        Marker marker = new Marker(mapView);
        selectedMarker = marker;
        marker.setPosition(point);
        selectedMarker.setTitle(getString(StringResources.map_picker_selected_location));
        selectedMarker.setDraggable(true);
        // Dragging the marker is reported to a ResponseHandler built with this activity and code
        // 18.
        selectedMarker.setOnMarkerDragListener(new ResponseHandler((Object) this, 18));
        mapView.getOverlays().add(selectedMarker);
        mapView.invalidate();
    }

    public final void showLatLng(GeoPoint point) {
        // The string resource is formatted with latitude first and longitude second.
        latLngText.setText(getString(StringResources.map_picker_lat_lng,
                point.getLatitude(), point.getLongitude()));
        latLngText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (myLocationOverlay != null) {
            // Turns off the overlay's location updates so the GPS provider is not left running
            // after the screen is gone.
            myLocationOverlay.disableMyLocation();
        }
        if (mapView != null) {
            mapView.onDetach();
        }
    }

    @Override
    public final void onPause() {
        // Every overlay is paused here and resumed in onResume.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with mapView.onPause above; mapView.onResume is called on every resume, including
        // the first one after onCreate.
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
