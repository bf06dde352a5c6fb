/*
 * Lists the user's bank cards in a RecyclerView and lets them be unbound, or a new card be added.
 * BankCardPresenter loads the cards for the current user id, and showBankCards either fills the
 * adapter or reveals an empty-state layout. The navigation bar's right text toggles an unbind mode
 * that hides the add-card row and makes the adapter show unbind actions. Tapping unbind asks for
 * confirmation first, then calls the presenter. The list reloads on onBankChanged and on a
 * notification carrying the key this screen returns from getRequiredPermissions.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.contract.BankListContract;
import com.drareNix.tingche.depositlibrary.adapter.BankListAdapter;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.presenter.BankCardPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.decoration.SpacingDecoration;
import com.qhzhtc.tingche.R;

import java.util.List;

@Route(path = "/depositlibrary/BankListActivity")
public class BankListActivity extends BaseMvpActivity<BankCardPresenter> implements BankListContract.BankListView, BankListAdapter.OnUnbindListener {
    @BindView(R.color.foreground_material_light)
    LinearLayout mainLayout;
    @BindView(R.color.forestgreen)
    ViewStub viewStub;
    @BindView(R.color.foreground_material_dark)
    RelativeLayout relativeAddCard;

    private BankListAdapter adapter;
    @BindView(R.color.font_setting)
    RecyclerView recyclerView;
    private TextView emptyText;

    private void showEmptyView() {
        // A ViewStub can be inflated only once; showBankCards guards this by calling here only
        // while emptyText is still null.
        viewStub.inflate();
        emptyText = (TextView) findViewById(R.id.defaultText);
        emptyText.setText(getString(R.string.bank_list_no_data));
        Drawable myIcon = getResources().getDrawable(R.drawable.nodata_parkingrecord);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null,myIcon, null ,null);
        // The unbind toggle is hidden because there are no cards to unbind.
        navigationBar.getRightLinearLayout().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_bank_list);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.drareNix.tingche.depositlibrary.R.color.app_themeColor));
        // The adapter and recycler are set up before initViews, because initViews starts
        // the load whose result goes into the adapter.
        presenter = new BankCardPresenter();
        presenter.attachView(this);
        initRecyclerView();
        initViews();
    }

    @Override
    public void onBankChanged(String message) {
        // Any change triggers a full reload for the current user; the message text is not read.
        presenter.loadBankCards(AppInfo.getInstance().getUserId());
    }

    @Override
    protected void onNotificationReceived(String key, Object msg) {
        super.onNotificationReceived(key, msg);
        if ("/depositlibrary/notification/BankListActivity".equals(key)) {
            presenter.loadBankCards(AppInfo.getInstance().getUserId());
        }
    }

    @Override
    public void showBankCards(List<BankCard> data) {
        dismissProgressDialog();
        // A null list and an empty list are both treated as no cards.
        if (data != null && data.size() > 0) {
            navigationBar.getRightLinearLayout().setVisibility(View.VISIBLE);
            adapter.setCards(data);
            adapter.notifyDataSetChanged();
            // mainLayout is hidden when cards exist and shown when there are none.
            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            // On a later empty result the empty view inflated earlier is reused by just showing
            // mainLayout again.
            if(emptyText == null){
                showEmptyView();
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void onUnbind(final String cardId) {
        // The first listener only closes the dialog; the second closes it and then passes the
        // tapped card id to presenter.bindCard.
        showTitledDialog(getResources().getString(R.string.bank_choise_card_unbind), getResources().getString(R.string.no), getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                presenter.bindCard(AppInfo.getInstance().getUserId(), cardId);
            }
        });
    }

    public void initRecyclerView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.bank_list_title));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 10 dp is converted to pixels for the screen density before it becomes the gap between
        // rows.
        recyclerView.addItemDecoration(new SpacingDecoration(DeviceUtils.dpToPx(this, 10.0F)));
        adapter = new BankListAdapter();
        recyclerView.setAdapter(adapter);
        // With this listener set, each card's unbind action in the adapter routes to
        // onUnbind.
        adapter.setListener(this);
    }

    public void initViews() {
        navigationBar.setRightText(getResources().getString(R.string.bank_choise_card_unbind), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-card row's visibility tracks the mode. Visible means normal mode, so a
                // tap relabels the button, hides the row and turns on unbind actions; the other
                // branch undoes each step.
                if (relativeAddCard.getVisibility() == View.VISIBLE) {
                    ((TextView) view).setText(getResources().getString(R.string.right));
                    relativeAddCard.setVisibility(View.GONE);
                    adapter.setShowUnbind(true);
                } else {
                    ((TextView) view).setText(getResources().getString(R.string.bank_choise_card_unbind));
                    relativeAddCard.setVisibility(View.VISIBLE);
                    adapter.setShowUnbind(false);
                }
                // A full rebind lets every visible row pick up the new unbind flag.
                adapter.notifyDataSetChanged();
            }
        });
        // Results come back in showBankCards, which dismisses the progress dialog that showLoading
        // opens.
        presenter.loadBankCards(AppInfo.getInstance().getUserId());
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.commit) {//添加银行卡
            RouteNavigator.getInstance().navigate("/depositlibrary/AddBankCardActivity");
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        // The one entry is the key that onNotificationReceived matches and that
        // AddBankCardActivity passes on a successful add.
        return new String[]{"/depositlibrary/notification/BankListActivity"};
    }
}
