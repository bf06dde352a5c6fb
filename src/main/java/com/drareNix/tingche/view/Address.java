/*
 * Builds the three linked region wheels for an address dialog. The constructor parses the province
 * list from the asset with RegionXmlHandler, fills the province wheel and then cascades:
 * updateCities refills the city wheel from the current province and resets it to the first item,
 * then updateDistricts does the same for districts. onWheelChanged repeats that cascade when the
 * province or city wheel moves. The getters read the names at the current wheel positions and
 * return empty text when a level has no entries.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.drareNix.tingche.mode.bean.CityModel;
import com.drareNix.tingche.mode.bean.DistrictModel;
import com.drareNix.tingche.mode.bean.ProvinceModel;
import com.drareNix.tingche.utils.RegionXmlHandler;
import com.drareNix.tingche.view.wheel.ArrayWheelAdapter;
import com.drareNix.tingche.view.wheel.OnWheelChangedListener;
import com.qhzhtc.tingche.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Province / city / district wheels over the regions in the asset province_data.xml. getView()
 * is the content of the address dialog, with its cancel (wheel_dialog_cancle) and confirm
 * (wheel_dialog_sure) buttons.
 */
public class Address implements OnWheelChangedListener {
    private final Context context;
    private final View view;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    /**
     * Stays empty if the asset cannot be read or parsed; the wheels then have no items and the
     * getters return "".
     */
    private List<ProvinceModel> provinces = new ArrayList<>();

    public Address(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.widget_address, null);
        provinceWheel = (WheelView) view.findViewById(R.id.widget_address_province);
        cityWheel = (WheelView) view.findViewById(R.id.widget_address_city);
        districtWheel = (WheelView) view.findViewById(R.id.widget_address_district);
        try {
            // Any failure in reading or parsing is printed and swallowed, so construction still
            // finishes with whatever province list is set.
            InputStream stream = context.getAssets().open("province_data.xml");
            RegionXmlHandler handler = new RegionXmlHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(stream, handler);
            stream.close();
            provinces = handler.getProvinces();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, names));
        // Fills the city and district wheels for the first province so all three wheels have
        // content when first shown.
        updateCities();
        // Only province and city wheels are watched, since a district change affects no other
        // wheel.
        provinceWheel.addOnWheelChangedListener(this);
        cityWheel.addOnWheelChangedListener(this);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        }
    }

    private List<CityModel> cities() {
        // A null city list is treated like an empty one so callers can test isEmpty instead of
        // checking for null.
        if (provinces.isEmpty() || provinces.get(provinceWheel.getCurrentItem()).getCityList() == null) {
            return new ArrayList<>();
        }
        return provinces.get(provinceWheel.getCurrentItem()).getCityList();
    }

    private List<DistrictModel> districts() {
        List<CityModel> cities = cities();
        // Same null-as-empty rule for districts, based on the city list of the current province.
        if (cities.isEmpty() || cities.get(cityWheel.getCurrentItem()).getDistrictList() == null) {
            return new ArrayList<>();
        }
        return cities.get(cityWheel.getCurrentItem()).getDistrictList();
    }

    private void updateCities() {
        List<CityModel> cities = cities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, names));
        // Resetting to the first city keeps the index inside the new, possibly shorter, list
        // before districts are derived from it.
        cityWheel.setValue(0);
        updateDistricts();
    }

    private void updateDistricts() {
        List<DistrictModel> districts = districts();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, names));
        // Likewise resets the district index for the new list.
        districtWheel.setValue(0);
    }

    public String getProvince() {
        // Each getter guards with isEmpty so an empty level returns "" instead of indexing an
        // empty list.
        return provinces.isEmpty() ? "" : provinces.get(provinceWheel.getCurrentItem()).getName();
    }

    public String getCity() {
        List<CityModel> cities = cities();
        return cities.isEmpty() ? "" : cities.get(cityWheel.getCurrentItem()).getName();
    }

    public String getCounty() {
        List<DistrictModel> districts = districts();
        return districts.isEmpty() ? "" : districts.get(districtWheel.getCurrentItem()).getName();
    }

    public String getDistrict() {
        return getCounty();
    }
}
