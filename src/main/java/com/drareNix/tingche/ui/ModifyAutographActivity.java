/*
 * Screen for changing the user's display name. initContent sets the layout and status bar colour,
 * then prefills the name field from the "nickname" intent extra. Tapping save rejects empty input
 * with a toast; otherwise it posts the stored user id and the trimmed name as JSON to
 * /mobile/user/updateUser. When the response succeeds and its data is the string "true", it stores
 * the name under "user_name", calls a_2 with the REFRESH_INFOR_PAGE action and the name, and
 * closes.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyAutographActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.save)
    TextView sava;

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.modity_name));
        // MyInfoActivity puts its currently shown nick text in this extra.
        String nickname = getIntent().getStringExtra("nickname");
        name.setText(nickname);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_autograph);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        initView();
    }

    @OnClick(R.id.save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // isInputEmpty is given the EditText itself. When it reports empty, only the
                // input_username toast is shown and no request is sent.
                if (StringUtils.isInputEmpty(name)) {
                    showToast(getString(R.string.input_username));
                } else {
                    try {
                        updateUsername();
                    } catch (JSONException e) {
                        CrashHelper.reportException(e);
                    }
                }
                break;
        }
    }

    public void updateUsername() throws JSONException {
        // Both callbacks below dismiss this dialog before doing anything else.
        showProgressDialog(getString(R.string.loading));
        JSONObject json = new JSONObject();
        // hyid is filled from the "user_id" value kept in SpUtils.
        json.put("hyid", SpUtils.getString(activityContext, "user_id"));
        json.put("username", name.getText().toString().trim());
        requestLogin("/mobile/user/updateUser", json.toString(), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception error) {
                dismissProgressDialog();
                AppLogger.getInstance().log(error);
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    // Success is checked at two levels. isResultSuccess checks the response as a
                    // whole, and then data must be exactly the string "true". For example, data
                    // "false" shows modity_fail, while a failed response shows the server's own
                    // message.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        JSONObject resultJson = new JSONObject(response);
                        // getString throws if data is missing. That lands in the catch below and
                        // is reported with no toast.
                        String date = resultJson.getString("data");
                        if ("true".equals(date)) {
                            showToast(getString(R.string.modity_success));
                            SpUtils.putString(activityContext, "user_name",name.getText().toString().trim());
                            // This is the same action string that
                            // MyInfoActivity.onNotificationReceived checks before setting its nick
                            // text from the data.
                            org.a.a.c.a.a_2.b().a("com.cb.notification.REFRESH_INFOR_PAGE", name.getText().toString().trim());
                            finish();
                        } else {
                            showToast(getString(R.string.modity_fail));
                        }
                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        });
    }
}
