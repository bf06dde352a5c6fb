/*
 * Checks that opening the detail page for a park known only by its id and coordinates fills in the
 * name and price fields from the test server's reply. The detail activity is started through its
 * own launch helper, so the test picks it up as the next started activity instead of building it.
 */
package com.drareNix.tingche.parks;

import android.app.Activity;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingContentActivity;
import com.drareNix.tingche.ui.ParkingListActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The car-park detail page loads the park's details and shows its prices. */
@RunWith(AppTestRunner.class)
public class ParkDetailTest {

    @Rule
    public final Start start = Start.app();

    @Test
    public void detailPageShowsTheParksPrices() {
        Activity caller = Robolectric.buildActivity(ParkingListActivity.class).setup().get();
        // Only ckid, lat and lng are set here, so every value the assertions check has to come
        // from the server's detail reply, not from this object.
        MapPark park = JsonParser.getInstance().parseObject(
                "{\"ckid\":\"LS0002\",\"lat\":\"29.647482\",\"lng\":\"91.179961\"}", MapPark.class);
        ParkingContentActivity.launch(caller, park);
        Activity detail = Ui.next(ParkingContentActivity.class);
        // The name is waited on first because the fields fill after the reply arrives; reading the
        // prices before that would see empty text.
        Ui.until("the details", () -> Ui.text(detail, R.id.parkingName).length() > 0);
        assertEquals("城关区政务中心停车场", Ui.text(detail, R.id.parkingName));
        assertEquals("5元", Ui.text(detail, R.id.startPrice));
        assertEquals("30元", Ui.text(detail, R.id.highestPrice));
        assertEquals("15分钟", Ui.text(detail, R.id.freeCharge));
        assertEquals("15分钟内免费，首小时5元，之后每小时3元，每日最高30元", Ui.text(detail, R.id.parking_price_rule));
    }
}
