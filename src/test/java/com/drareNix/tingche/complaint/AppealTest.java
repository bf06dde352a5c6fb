package com.drareNix.tingche.complaint;

import android.content.Intent;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.ui.ComplaintDetailActivity;
import com.drareNix.tingche.ui.ComplaintRecordListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C3, C4: appeals are listed with their status; a row opens its detail. */
@RunWith(AppTestRunner.class)
public class AppealTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    @Test
    public void appealIsListedWithItsStatusAndOpensItsDetail() {
        ComplaintRecordListActivity list = Robolectric.buildActivity(ComplaintRecordListActivity.class).setup().get();
        Ui.waitFor("the appeal", () -> Ui.shows(list, "藏A12345"));
        assertEquals("已通过", Ui.texts(list).get(Ui.texts(list).indexOf("藏A12345") + 1));

        Ui.clickRow(list, "藏A12345");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class, next).setup().get();
        assertEquals(true, Ui.shows(detail, "经核实记录有误，已撤销该笔停车费"));
    }
}
