/*
 * Shows a full-screen dimmed popup where the user picks a province, city and county through a
 * wheel dialog and enters bank text, then hands the combined string to a listener. The constructor
 * inflates the layout and takes the first child of the activity's content frame as the anchor
 * view. show() displays the popup centered over that anchor and then applies immersive flags.
 * onClick routes the three clickable views. setListener must be called before the confirm button
 * is pressed, because onClick calls the listener without a check.
 */
package com.drareNix.tingche.utils.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.view.Address;
import com.drareNix.tingche.view.listener.AddressSelectCallback;

public class AddressPickerPopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    private Activity activity;
    private TextView addressText;
    private TextView bankInput;
    private AddressConfirmListener listener;
    private View rootView;

    public AddressPickerPopup(Context context) {
        this.context = context;
        // The context must be an Activity or this cast throws; initView needs the activity to find
        // the anchor view.
        this.activity = (Activity) this.context;
        initView();
    }

    /**
     * The flags are set only on API 19 and above, where IMMERSIVE_STICKY exists; on older versions
     * the content view keeps its default system UI.
     */
    private void applyImmersive(View decorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.choise_band_address, null);
        addressText = (TextView) layout.findViewById(R.id.choiseAddress);
        bankInput = (TextView) layout.findViewById(R.id.inputBank);
        Button right = (Button) layout.findViewById(R.id.right);
        Button cancel = (Button) layout.findViewById(R.id.cancel);

        addressText.setOnClickListener(this);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes, together with the translucent background, makes the popup
        // cover the whole window as a dim overlay.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives touches and key events such as back.
        setFocusable(true);
        ColorDrawable popupWindowBg = new ColorDrawable(0xb0000000);  //PopupWindow弹出窗体的背景
        setBackgroundDrawable(popupWindowBg);

        // initView runs inside the constructor, so the activity's content must already be set when
        // this popup is built, or there is no child to anchor to.
        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
        rootView = vg.getChildAt(0);
    }


    public void show() {
        showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // The flags go on the popup's own content view and are applied after it is shown.
        applyImmersive(getContentView());
    }

    public void setListener(AddressConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right) {
            // Spaces added for display are stripped before the bank text is appended; for example
            // "A B C" and "D" give "ABCD".
            listener.onConfirm(addressText.getText().toString().replaceAll(" ", "") + bankInput.getText().toString());
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.choiseAddress) {
            DialogUtils.getInstance(context).showWheelDialog(new AddressSelectCallback() {
                @Override
                public void onAddressSelected(Address address) {
                    String addressText = address.getProvince() + address.getCity() + address.getCounty();
                    String province = address.getProvince();
                    String city = address.getCity();
                    String county = address.getCounty();

                    // The parts are joined with single spaces for display only; the confirm branch
                    // removes them again.
                    AddressPickerPopup.this.addressText.setText(province + " " + city + " " + county);
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    public interface AddressConfirmListener {
        void onConfirm(String address);
    }

}
