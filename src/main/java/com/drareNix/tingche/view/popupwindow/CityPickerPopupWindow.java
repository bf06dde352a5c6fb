/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from a
 * region XML asset when the popup is constructed. The constructor inflates the layout, wires the
 * listeners and then loads one fixed province and city into provinces, cityMap, areaMap and
 * nameMap. Turning the province wheel rebuilds the city wheel, which in turn rebuilds the district
 * wheel. currentProvince, currentCity and currentArea follow the wheels so that callers can read
 * the selection through the getters. show dims the host activity window to 0.3 alpha, and the
 * dismiss listener puts it back to 1.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.CityModel;
import com.drareNix.tingche.mode.bean.DistrictModel;
import com.drareNix.tingche.mode.bean.ProvinceModel;
import com.drareNix.tingche.utils.RegionXmlHandler;
import com.drareNix.tingche.view.WheelView;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.wheel.ArrayWheelAdapter;
import com.drareNix.tingche.view.wheel.OnWheelChangedListener;
import com.qhzhtc.tingche.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CityPickerPopupWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Names shown on the province wheel; loadCityData replaces this with a one-element array.
     */
    protected String[] provinces;
    /**
     * Province name to its city names; areaMap maps a city name to its district names, and nameMap
     * maps a district name to its zipcode from the XML.
     */
    protected Map<String, String[]> cityMap = new HashMap<>();
    protected Map<String, String[]> areaMap = new HashMap<>();
    protected Map<String, String> nameMap = new HashMap<>();
    protected String currentProvince;
    protected String currentCity;
    /**
     * Starts empty; updateAreaWheel overwrites it during construction and on every city change.
     */
    protected String currentArea = "";
    private WheelView capitalWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private View rootView;
    Context context;
    /**
     * The same object as context, cast once; it is used for window alpha and for finding the
     * anchor view.
     */
    private final Activity activity;
    private AddressSelectCallback listener;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * First child of the activity's content view, used only as the parent for showAtLocation.
     */
    private View anchorView;


    /**
     * The context must be an Activity, or the cast throws ClassCastException; initViews builds and
     * fills the wheels at once, so the popup is ready before show is called.
     */
    public CityPickerPopupWindow(Context context, AddressSelectCallback callback) {
        this.context = context;
        this.listener = callback;
        activity = (Activity) context;
        initViews();
    }

    /**
     * 根据字符串中包含的数据返回数据所在的索引
     */
    private int indexOf(String[] source, String name) {
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < source.length; i++) {
                if (source[i].contains(name)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Parses the whole asset with RegionXmlHandler but keeps only the province whose name equals
     * province exactly, and within it only the city equal to cityName. Parser and IO errors are
     * printed and swallowed, leaving the maps as far as they were filled.
     */
    private void loadCityData(String province, String cityName) {
        AssetManager manager = context.getAssets();
        try {
            InputStream stream = manager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            RegionXmlHandler handler = new RegionXmlHandler();
            parser.parse(stream, handler);
            stream.close();
            List<ProvinceModel> provinceList = handler.getProvinces();
            // Always one slot whatever the XML holds; if no province name matches, the slot stays
            // null.
            provinces = new String[1];
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).getName().equals(province)) {
                    provinces[0] = provinceList.get(i).getName();
                    List<CityModel> cityList = provinceList.get(i).getCityList();
                    // Only the matching city is kept; if none matches, cityMap still gets a
                    // one-element array whose entry is null.
                    String[] cities = new String[1];
                    for (int j = 0; j < cityList.size(); j++) {
                        if (cityList.get(j).getName().equals(cityName)) {
                            cities[0] = cityList.get(j).getName();
                            List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                            String[] areas = new String[districtList.size()];
                            DistrictModel[] districts = new DistrictModel[districtList.size()];
                            //区
                            for (int k = 0; k < districtList.size(); k++) {
                                DistrictModel model = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode(), districtList.get(k).getLongitude(), districtList.get(k).getLatitude());
                                // A district name that appears twice overwrites the earlier
                                // zipcode in nameMap.
                                nameMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                                districts[k] = model;
                                areas[k] = model.getName();
                            }
                            areaMap.put(cities[0], areas);
                        }
                    }
                    // Runs for the matched province even when no city matched.
                    cityMap.put(provinceList.get(i).getName(), cities);
                }
            }
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Inflated with no parent, so the root's layout params are ignored; the popup size is set
        // below instead.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_selector_city_layout, null);
        capitalWheel = (WheelView) rootView.findViewById(R.id.wheel_capital);
        cityWheel = (WheelView) rootView.findViewById(R.id.wheel_city);
        areaWheel = (WheelView) rootView.findViewById(R.id.wheel_area);
        confirmButton = (TextView) rootView.findViewById(R.id.wheel_dialog_sure);
        cancelButton = (TextView) rootView.findViewById(R.id.wheel_dialog_cancle);
        LinearLayout popLayout = (LinearLayout) rootView.findViewById(R.id.pop_layout);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Gives the popup a translucent black backdrop with 0xb0 alpha.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOnDismissListener(new DismissResetListener());
        anchorView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // On finger lift, a point above the top edge of pop_layout dismisses the popup; e.g. with
        // the panel top at 900 px, a lift at y=400 dismisses and one at y=1000 does not. Returning
        // true consumes every touch on the root view.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //设置监听
        bindWheelListeners();
        initData();
    }

    private void bindWheelListeners() {
        capitalWheel.addOnWheelChangedListener(this);
        cityWheel.addOnWheelChangedListener(this);
        areaWheel.addOnWheelChangedListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initData() {
        // Loads one fixed province and city, so the province and city wheels each hold only that
        // entry.
        loadCityData("\u897f\u85cf\u81ea\u6cbb\u533a", "\u62c9\u8428\u5e02");
        // Must follow loadCityData, because the adapter wraps the provinces array that call
        // creates.
        capitalWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
        capitalWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        areaWheel.setVisibleItems(7);
        // updateCityWheel takes currentProvince from the province wheel position and already
        // cascades into updateAreaWheel.
        updateCityWheel();
        updateAreaWheel();
        capitalWheel.setCurrentItem(8);
        cityWheel.setCurrentItem(2);
    }

    /**
     * Looks up the city at the city wheel's position in currentProvince's list, so currentProvince
     * must be set first, as updateCityWheel does. A city with no district list gets a single empty
     * entry, so the wheel is never empty and currentArea becomes "". The district wheel is reset
     * to its first item.
     */
    private void updateAreaWheel() {
        int position = cityWheel.getCurrentItem();
        currentCity = cityMap.get(currentProvince)[position];
        String[] areas = areaMap.get(currentCity);
        if (areas == null) {
            areas = new String[]{""};
        }
        areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        areaWheel.setCurrentItem(0);
        currentArea = areas[0];
    }

    //设置城市滚轮
    private void updateCityWheel() {
        // Takes the province at the wheel's position; a missing city list becomes {""}. The city
        // wheel is reset to index 0 before the district wheel is rebuilt from it.
        int position = capitalWheel.getCurrentItem();
        currentProvince = provinces[position];
        String[] cities = cityMap.get(currentProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        cityWheel.setCurrentItem(0);
        updateAreaWheel();
    }

    /**
     * Shows the popup at the bottom of the anchor, applies the immersive flags to the popup
     * content and then dims the activity behind it.
     */
    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
        setBackgroundAlpha(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window through its layout params: 0.3 while the
     * popup is shown, and 1 restores it.
     */
    public void setBackgroundAlpha(float value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = value;
        window.setAttributes(params);
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == capitalWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateAreaWheel();
        } else if (wheel == areaWheel) {
            currentArea = areaMap.get(currentCity)[newValue];
        }
    }

    /**
     * Restores full window alpha on every way of closing: cancel, a tap above the panel, or back.
     */
    class DismissResetListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }

    /**
     * Positions the three wheels by substring match through indexOf. A null or empty province
     * leaves the wheels untouched. A city or area with no match falls back to index 0.
     */
    public void setSelectedRegion(String province, String city, String area) {
        if (!TextUtils.isEmpty(province)) {
            int proIndex = indexOf(provinces, province);
            capitalWheel.setCurrentItem(proIndex);
            String[] cities = cityMap.get(provinces[proIndex]);
            int cIndex = indexOf(cities, city);
            cityWheel.setCurrentItem(cIndex);
            String[] districts = areaMap.get(cities[cIndex]);
            int districtIndex = indexOf(districts, area);
            areaWheel.setCurrentItem(districtIndex);
        }
    }

    public String getCurrentProvince() {
        return currentProvince;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentArea() {
        return currentArea;
    }

    /**
     * On API 19 and above, lays the content out behind the status and navigation bars with sticky
     * immersive mode; below 19 it does nothing.
     */
    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_dialog_sure:
                listener.onAddressSelected(null);
                break;
            case R.id.wheel_dialog_cancle:
                dismiss();
                break;
        }
    }
}
