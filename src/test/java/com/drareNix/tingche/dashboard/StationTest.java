/*
 * Tests the slow-traffic stations by driving HomeBottomPresenter directly, since no screen opens
 * it. The test attaches a stub View2, asks for the stations around a point and waits for
 * showHomeBottom. It then checks the station names and their order.
 */
package com.drareNix.tingche.dashboard;

import android.app.Application;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.HomeBottomContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.presenter2.HomeBottomPresenter;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Nothing opens the slow-traffic stations; their presenter asks the server (UrlConfig.host) for the stations in reach. */
@RunWith(AppTestRunner.class)
public class StationTest {

    @Test
    public void stationsWithinReachNearestFirst() {
        // The Application that Host.start returns is what the presenter is built with.
        Application app = Host.start();
        // One-element array so the anonymous view can hand the result back to the test.
        HomeBottom[] shown = new HomeBottom[1];
        HomeBottomPresenter presenter = new HomeBottomPresenter(app);
        presenter.attachView(new HomeBottomContract.View2() {
            @Override
            public void showHomeBottom(HomeBottom homeBottom) {
                shown[0] = homeBottom;
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void showMessage(String msg) {
                // Any message from the presenter fails the test at once instead of leaving the
                // wait to time out.
                throw new AssertionError(msg);
            }

            @Override
            public void hideLoading() {
            }
        });
        // Asks for the stations around this point with a reach of 500.
        presenter.loadHomeBottom(new LatLng(29.653482, 91.171961), 500);
        Ui.until("the stations", () -> shown[0] != null);
        List<String> names = new ArrayList<>();
        for (MapPark station : shown[0].getData()) {
            names.add(station.getCname());
        }
        // Only two stations are expected, in this order: nearest first.
        assertEquals(List.of("江苏路慢行站点", "北京中路慢行站点"), names);
    }
}
