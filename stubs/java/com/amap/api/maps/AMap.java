// Stand-in for the AMap maps SDK's AMap (a renderer; not available here): draws nothing, keeps state.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, the markers, the my-location state and the listeners, and calls the listeners
 * as a map would:
 * - moveCamera applies the change at once, animateCamera applies it on the next main-looper pass;
 *   either way OnCameraChangeListener gets onCameraChange then onCameraChangeFinish (posted), and
 *   a CancelableCallback gets onFinish after that.
 * - setMyLocationEnabled(true) activates the LocationSource (posted); each location handed back
 *   through it becomes the my-location, and with LOCATION_TYPE_LOCATION_ROTATE it moves the camera.
 *   setMyLocationEnabled(false) deactivates the source.
 * - touches on the map view go to OnMapTouchListener; a drag pans the camera (when scroll gestures
 *   are on); a tap on a marker goes to OnMarkerClickListener, a tap elsewhere to OnMapClickListener.
 * Screen positions use a Web Mercator projection of the camera over the map view's size.
 */
public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float TILE = 256f;
    /** Tap radius around a marker's anchor point, in dp. */
    private static final float MARKER_HIT_DP = 24f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    private CameraPosition camera;
    private float minZoom = 3f;
    private float maxZoom = 20f;
    private int centerX = -1;
    private int centerY = -1;
    private boolean trafficEnabled;
    private boolean destroyed;

    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (destroyed || location == null) {
                        return;
                    }
                    myLocation = location;
                    if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                        moveCamera(CameraUpdateFactory.newLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    }
                }
            };

    AMap(View view) {
        this.view = view;
        double lat = property("amap.location.lat", 29.653482);
        double lng = property("amap.location.lng", 91.171961);
        this.camera = new CameraPosition(new LatLng(lat, lng), 10f, 0f, 0f);
    }

    private static double property(String name, double fallback) {
        try {
            String v = System.getProperty(name);
            return v == null || v.trim().isEmpty() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        camera = clamp(update.change.apply(camera));
        notifyCameraChanged(null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(final CameraUpdate update, final CancelableCallback callback) {
        if (update == null || destroyed) {
            return;
        }
        // The update lands in one step with a single onCameraChange, whereas the SDK animates it
        // over a duration. onCancel is never called here: nothing interrupts the posted change
        // except destroy, which drops it with no callback at all.
        handler.post(new Runnable() {
            @Override
            public void run() {
                camera = clamp(update.change.apply(camera));
                fireCameraChanged(callback);
            }
        });
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
        camera = clamp(camera);
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
        camera = clamp(camera);
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    // ---- markers ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** The markers whose position lies inside the map view (all markers while the view has no size). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<>();
        int w = view == null ? 0 : view.getWidth();
        int h = view == null ? 0 : view.getHeight();
        for (Marker m : new ArrayList<>(markers)) {
            if (m.getPosition() == null) {
                continue;
            }
            if (w <= 0 || h <= 0) {
                onScreen.add(m);
                continue;
            }
            double[] p = latLngToScreen(m.getPosition());
            if (p[0] >= 0 && p[0] <= w && p[1] >= 0 && p[1] <= h) {
                onScreen.add(m);
            }
        }
        return onScreen;
    }

    // ---- lines ----

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
        polylines.clear();
        if (!keepMyLocationOverlay) {
            myLocation = null;
        }
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (sourceActive && locationSource != null && locationSource != source) {
            sourceActive = false;
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activateSourceLater();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateSourceLater();
        } else if (sourceActive) {
            sourceActive = false;
            myLocation = null;
            if (locationSource != null) {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            myLocationStyle = style;
        }
    }

    private void activateSourceLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && myLocationEnabled && !sourceActive && locationSource != null) {
                    sourceActive = true;
                    locationSource.activate(myLocationListener);
                }
            }
        });
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    // ---- internals used by the map views ----

    /** Called by MapView.onDestroy: stops pending deliveries and the location source. */
    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        markers.clear();
        polylines.clear();
    }

    /** Touch handling for the map view: see the class comment. */
    boolean onTouch(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        float slop = view == null ? 8f : ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // Only single-pointer down, move, up and cancel are read, so a drag pans and a still touch
        // taps. Pinch and double-tap zoom, rotation and tilt never happen here, unlike the SDK,
        // which performs them when the matching UiSettings gesture flags are on. A second finger's
        // pointer-down falls to default, and moves keep panning by the first pointer's
        // coordinates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = uiSettings.scrollGesturesEnabled;
                }
                if (dragging) {
                    pan(event.getX() - lastX, event.getY() - lastY);
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(event.getX() - lastX, event.getY() - lastY);
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A tap hits the marker whose position point lies nearest within a fixed 24 dp circle,
     * searching from the last added. The icon and anchor play no part, whereas the SDK hits the
     * drawn icon.
     */
    private void tap(float x, float y) {
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        float radius = MARKER_HIT_DP * density;
        Marker hit = null;
        double best = Double.MAX_VALUE;
        List<Marker> all = new ArrayList<>(markers);
        for (int i = all.size() - 1; i >= 0; i--) {
            Marker m = all.get(i);
            if (m.getPosition() == null) {
                continue;
            }
            double[] p = latLngToScreen(m.getPosition());
            double d = Math.hypot(p[0] - x, p[1] - y);
            if (d <= radius && d < best) {
                best = d;
                hit = m;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(screenToLatLng(x, y));
        }
    }

    private void pan(float dx, float dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        double ws = worldSize(camera.zoom);
        double[] t = toWorld(camera.target, ws);
        LatLng target = fromWorld(t[0] - dx, t[1] - dy, ws);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
    }

    private CameraPosition clamp(CameraPosition p) {
        if (p == null) {
            return camera;
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, p.zoom));
        LatLng target = p.target == null ? camera.target : p.target;
        if (zoom == p.zoom && target == p.target) {
            return p;
        }
        return new CameraPosition(target, zoom, p.tilt, p.bearing);
    }

    private void notifyCameraChanged(final CancelableCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fireCameraChanged(callback);
            }
        });
    }

    private void fireCameraChanged(CancelableCallback callback) {
        if (destroyed) {
            return;
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    // ---- projection (Web Mercator) ----

    private double centerScreenX() {
        if (centerX >= 0) return centerX;
        return view == null ? 0 : view.getWidth() / 2.0;
    }

    private double centerScreenY() {
        if (centerY >= 0) return centerY;
        return view == null ? 0 : view.getHeight() / 2.0;
    }

    private static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    private static double[] toWorld(LatLng p, double ws) {
        double x = (p.longitude + 180.0) / 360.0 * ws;
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * ws;
        return new double[]{x, y};
    }

    private static LatLng fromWorld(double x, double y, double ws) {
        double lng = x / ws * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / ws;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /**
     * The camera's bearing and tilt are carried in CameraPosition but not used here, in
     * screenToLatLng or in pan. Screen points and drags therefore act as if the map were never
     * rotated or tilted, unlike the SDK's projection.
     */
    double[] latLngToScreen(LatLng p) {
        double ws = worldSize(camera.zoom);
        double[] c = toWorld(camera.target, ws);
        double[] w = toWorld(p, ws);
        return new double[]{w[0] - c[0] + centerScreenX(), w[1] - c[1] + centerScreenY()};
    }

    LatLng screenToLatLng(double x, double y) {
        double ws = worldSize(camera.zoom);
        double[] c = toWorld(camera.target, ws);
        return fromWorld(c[0] + (x - centerScreenX()), c[1] + (y - centerScreenY()), ws);
    }
}
