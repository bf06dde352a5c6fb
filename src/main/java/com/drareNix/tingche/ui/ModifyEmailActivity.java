/*
 * Screen for changing the email address, reusing the name-editing layout. It attaches a
 * VerifyPresenter2 to itself and prefills the field from the "email" extra, with the cursor at the
 * end. On save it checks the input before passing it to the presenter. When setLoadingState gets
 * true, the screen shows a toast, calls a_2 with the MODIFY_EMAIL_SUCCESS action and the new
 * address, and finishes.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.contract.LoadingContract;
import com.drareNix.tingche.presenter2.VerifyPresenter2;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;

public class ModifyEmailActivity extends BaseMvpActivity<VerifyPresenter2> implements LoadingContract.View2{

    @BindView(R.id.name)
    EditText name;
    private String email;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_autograph);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        presenter =new VerifyPresenter2();
        // attachView hands the presenter this screen, which implements LoadingContract.View2.
        presenter.attachView(this);
        initViews();
    }

    private void initViews() {
        navigationBar.setTitle(getResources().getString(R.string.modify_email));
        showNavigationBar(false);
        email = getIntent().getStringExtra("email");

        name.setHint(getResources().getString(R.string.input_modify_email));
        name.setText(StringUtils.nullToEmpty(email));
        name.setSelection(email.length());
    }

    @OnClick({R.id.save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (StringUtils.isEmpty(name.getText().toString())) {
                    showToast(getResources().getString(R.string.input_modify_email));
                } else {
                    // Unchanged text sends nothing and shows nothing. The comparison uses the
                    // untrimmed text, so adding only a trailing space counts as a change and is
                    // then checked and sent trimmed.
                    if (!name.getText().toString().equals(email)) {
                    if (!DateCompareUtils.isEmail(name.getText().toString().trim())) {
                        showToast(getString(R.string.email_fail));
                    } else {
                        // updateEmail receives the trimmed text.
                        presenter.updateEmail(name.getText().toString().trim());
                    }
                    }
                }
                break;
        }
    }

    @Override
    public void setLoadingState(boolean status) {
        // A false status is ignored, and the screen stays open with the entered text.
        if (status){
            showToast(getResources().getString(R.string.modify_email_success));
            org.a.a.c.a.a_2.b().a("com.cb.notification.MODIFY_EMAIL_SUCCESS", name.getText().toString().trim());
            finish();
        }
    }
}
