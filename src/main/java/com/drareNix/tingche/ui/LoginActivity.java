/*
 * Logs a user in with phone and password through LoginPresenter and stores the returned user.
 * initContent binds the views, attaches the presenter and then styles the agreement text. A login
 * button click checks that both fields are filled before calling the presenter. The presenter
 * reports success through showUser, which saves the user, records its id in AppInfo and closes the
 * screen. A tap on the linked part of the agreement opens the privacy document in a web page.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.UserInfoContract;
import com.drareNix.tingche.presenter2.LoginPresenter;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.CustomTextUrlSpan;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.UserCache;
import com.qhzhtc.tingche.R;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements UserInfoContract.View2, CustomTextUrlSpan.OnUrlClickListener {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userPass)
    EditText userpwd;
    @BindView(R.id.loginBtn)
    TextView loginbtn;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.agreement)
    TextView agreement;

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.login));
        username.requestFocus();
        username.setSelection(0);
        userpwd.setSelection(0);

        SpannableStringBuilder builder = new SpannableStringBuilder(agreement.getText().toString());
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text_theme));
        CustomTextUrlSpan privacySpan = new CustomTextUrlSpan(AppConfig.privacyFileUrl, this);
        // The offsets depend on the agreement text from the layout. The link covers characters 38
        // to 43 and the color covers 37 to 44, one character wider on each side. A text shorter
        // than 45 characters makes setSpan throw.
        builder.setSpan(privacySpan, 38, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(greenSpan, 37, 45, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps never reach the URL span, so onUrlClick would not fire.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_login);
        // Views must be bound before initViews, which reads the bound fields.
        ButterKnife.bind(this);

        presenter = new LoginPresenter();
        // The presenter is attached before any click can happen, because the login button calls
        // presenter.login.
        presenter.attachView(this);
        initViews();
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
    }

    @Override
    public void showUser(User user) {
        UserCache userCache = new UserCache(this);
        userCache.saveUser(user);

        org.a.a.c.a.a_2.b().b("com.cb.notification.USER_LOGIN_SUCCESS");
        // The user id is taken from the user's hyid and set only after the user has been saved to
        // the cache.
        AppInfo.getInstance().setUserId(user.getHyid());

        finish();
    }

    @Override
    public void onUrlClick(String url) {
        Intent intent = new Intent(this, BusinessWebActivity.class);
        // The url argument is replaced, so any click on a span opens the privacy file URL under
        // the same title.
        url = AppConfig.privacyFileUrl;
        IntentUtils.putStringExtra(intent, "title", "用户服务协议");
        IntentUtils.putStringExtra(intent, "loadUrl", url);
        startActivity(intent);
    }

    @OnClick({R.id.back, R.id.loginBtn, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.loginBtn:
                // Both values are trimmed before being sent, but the emptiness checks are given
                // the EditText fields themselves.
                String phone = username.getText().toString().trim();
                String pwd = userpwd.getText().toString().trim();
                if (StringUtils.isEmpty(username)) {
                    showToast(getString(R.string.input_login_phone));
                }else if (StringUtils.isEmpty(userpwd)) {
                    showToast("请输入密码");
                }else {
                    presenter.login(phone, pwd, "1");
                }
                break;
            case R.id.forget:
                navigateTo(ForgetPswd2Activity.class);
                break;
            default:
                break;
        }
    }

}
