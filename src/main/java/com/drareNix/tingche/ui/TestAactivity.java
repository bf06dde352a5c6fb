/*
 * Sets the test layout and writes debug log lines under the "MainActivity" tag when its content is
 * built and each time it resumes.
 */
package com.drareNix.tingche.ui;

import android.util.Log;

import com.drareNix.tingche.ui.base.BaseActivity;
import com.qhzhtc.tingche.R;

public class TestAactivity extends BaseActivity {
    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_test);
        Log.d("MainActivity", "进入中。。。");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainActivity", "进入成功");

    }
}
