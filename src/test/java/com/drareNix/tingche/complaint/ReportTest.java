/*
 * Covers the logged-in demo user's illegal-parking reports. The list opened by route holds a
 * seeded report for berth LK012, and a new report appears in it. A second report for the same
 * plate and car park is refused as under review. An existing report opens read-only and can be
 * deleted. myReports opens the list and waits for the seeded row. report fills and submits the
 * form from the list's release button, then returns the form so the caller can wait for it to
 * finish or check that it stays open.
 */
package com.drareNix.tingche.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingReportActivity;
import com.drareNix.tingche.ui.ParkingReportDetailActivity;
import com.drareNix.tingche.ui.ParkingReportDetainActivity;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My illegal-parking reports; a new one, a second one under review, viewing and deleting. */
@RunWith(AppTestRunner.class)
public class ReportTest {

    @Rule
    public final Start start = Start.loggedIn();

    private static ParkingReportActivity myReports() {
        // Ui.route navigates by path and returns the started screen.
        ParkingReportActivity list = Ui.route("/app/ParkingReportActivity", ParkingReportActivity.class);
        Ui.until("the seeded report", () -> Ui.shows(list, "LK012"));
        return list;
    }

    /** Fills the report form: area, car park LS0001 (a roadside one, so with a berth), berth and plate. */
    private static ParkingReportDetainActivity report(ParkingReportActivity list, String berth, String plate) {
        Ui.click(list.findViewById(R.id.releasePark));
        ParkingReportDetainActivity form = Ui.next(ParkingReportDetainActivity.class);
        Ui.click(form.findViewById(R.id.parking_area));
        Ui.click(Ui.popup().findViewById(R.id.wheel_dialog_sure));
        Ui.click(form.findViewById(R.id.parking_name));
        // The car park picker appears only once its list is loaded, hence the wait.
        Ui.until("the car parks", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("江苏路路侧停车位");
        ((EditText) form.findViewById(R.id.parking_plate_number)).setText(berth);
        Ui.click(form.findViewById(R.id.parking_number));
        // The plate is typed on the app's own plate keyboard, and parking_number must then hold it
        // exactly.
        Ui.typePlate(form.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, ((TextView) form.findViewById(R.id.parking_number)).getText().toString());
        // The caller decides what to await, since a refused report keeps the form open.
        Ui.click(form.findViewById(R.id.submit));
        return form;
    }

    @Test
    public void newReportIsListedAndASecondForThePlateAndParkIsUnderReview() {
        ParkingReportActivity list = myReports();
        ParkingReportDetainActivity first = report(list, "LK088", "藏AQ1234");
        Ui.until("the report to be sent", first::isFinishing);
        Ui.until("the new report in the list", () -> Ui.shows(list, "LK088"));
        assertTrue(Ui.shows(list, "江苏路路侧停车位"));

        // The plate and car park match the first report, and only the berth differs.
        ParkingReportDetainActivity second = report(list, "LK089", "藏AQ1234");
        Ui.untilToast("该车位已提交审核");
        assertFalse(second.isFinishing());
    }

    @Test
    public void aReportOpensReadOnlyAndDeletingItRemovesIt() throws Exception {
        ParkingReportActivity list = myReports();
        Ui.click(list, "LK012");
        ParkingReportDetainActivity view = Ui.next(ParkingReportDetainActivity.class);
        Ui.until("the report", () -> Ui.shows(view, "藏AX3321"));
        assertTrue(Ui.shows(view, "占用路侧车位超过一天"));
        // Opened from a row, the form hides submit and is view-only.
        assertEquals(View.GONE, view.findViewById(R.id.submit).getVisibility());

        // The report's id is taken from the first entry of the server's list.
        String id = new JSONObject(Session.post("mobile/ratecod/queryIllegalListByCkid", "hyid=100001&pageNo=1&pageSize=10"))
                .getJSONArray("data").getJSONObject(0).getString("id");
        // model 1 and reportId are passed as extras on the route, and the detail must show the
        // report they name.
        ARouter.getInstance().build("/app/ParkingReportDetailActivity").withString("model", "1").withString("reportId", id).navigation();
        ParkingReportDetailActivity detail = Ui.next(ParkingReportDetailActivity.class);
        Ui.until("the report by its own route", () -> Ui.shows(detail, "藏AX3321"));

        // The row's delete button is three parents above the berth's text view.
        View row = (View) Ui.withText(list, "LK012").getParent().getParent().getParent();
        Ui.click(row.findViewById(R.id.delete));
        // Deleting needs the confirmation; the row then leaves the list asynchronously.
        Ui.clickInDialog("确定");
        Ui.until("the report to go", () -> !Ui.shows(list, "LK012"));
    }
}
