/*
 * Inflates a panel that pairs a custom keyboard view with a grid of character cells, and copies
 * each key press into the grid. The grid reports cursor moves through onPositionChanged, which
 * picks the keyboard layout for each cell index and, once the cursor passes the last cell, hands
 * the typed text to the registered listener and clears the grid. keyboardMode and passwordLength
 * are shared state that switches between 7 and 8 cells, changed by the toggle click and by
 * setKeyState. registerClick lets any outside view open input through setInputKeyboard, which
 * restarts at cell 0.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.InterpolatorCache;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.password.GridPasswordView;

public class KeyboardInputView extends FrameLayout {
    /**
     * Kept for inflating the layout and for building a new Keyboard each time the layout is
     * swapped.
     */
    private Context context;

    public XKeyboardView keyboard;
    private LinearLayout keyboardLayout;
    private ImageView changeImage;
    private LinearLayout deleteLayout;

    private RelativeLayout cancelLayout;
    private LinearLayout keyboardContainer;
    private GridPasswordView passwordView;
    /**
     * Mode 1 goes with 7 grid cells and mode 2 with 8. Every switch writes the mode, the cell
     * count and the icon together so the three stay in step.
     */
    private int keyboardMode = 1;
    /**
     * Mirrors the grid's configured length. onPositionChanged reads it to find the last cell and
     * the point where input ends.
     */
    private int passwordLength = 7;
    private OnGetPlatNumberListener plateNumberListener;

    public KeyboardInputView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public KeyboardInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, ResourceIds.LayoutIds.keyboard_layout, this);
        keyboard = (XKeyboardView) view.findViewById(ResourceIds.ViewIds.view_keyboard);
        passwordView = (GridPasswordView) view.findViewById(ResourceIds.ViewIds.gpvPlateNumber);
        keyboardLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.keyLayout);
        changeImage = (ImageView) view.findViewById(ResourceIds.ViewIds.change);
        deleteLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.linear_delete);
        cancelLayout = (RelativeLayout) view.findViewById(ResourceIds.ViewIds.cancelKey);
        keyboardContainer = (LinearLayout) view.findViewById(ResourceIds.ViewIds.keyboards);

        initListeners();
    }

    private void initListeners() {
        // Each click flips to the other mode, for example from 7 cells and mode 1 to 8 cells and
        // mode 2, and back again on the next click.
        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardMode == 1) {
                    passwordView.setmPasswordLength(8);
                    passwordLength = 8;
                    changeImage.setImageResource(ResourceIds.Drawable2.unxinengyuan);
                    keyboardMode = 2;
                } else {
                    passwordView.setmPasswordLength(7);
                    passwordLength = 7;
                    changeImage.setImageResource(ResourceIds.Drawable2.xinengyuan);
                    keyboardMode = 1;
                }
            }
        });
        keyboard.setIOnKeyboardListener(new XKeyboardView.KeyboardListener() {

            @Override
            public void onDelete() {
                //点击删除的功能
                if (StringUtils.isEmpty(passwordView.getPassWord())) {
                    keyboardLayout.setVisibility(GONE);
                } else {
                    passwordView.deleteLastChar();
                }
            }

            @Override
            public void onKeyInput(String text) {
                AppLogger.getInstance().log("jdoe text = " + text);
                //点击非删除的普通按钮
                passwordView.appendText(text);
            }
        });
        passwordView.setupInput();
        passwordView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public boolean onPositionChanged(int position) {
                AppLogger.getInstance().log("jdoe position = " + position);
                // With 7 cells, position 0 loads provice and opens the panel, 1 loads english, 2
                // to 5 load qwerty_without_chinese, 6 loads qwerty and 7 or more ends input. With
                // 8 cells the middle range runs from 2 to 6, 7 loads qwerty and 8 ends input.
                if (position == 0) {
                    keyboard.setKeyboard(new Keyboard(context, ResourceIds.KeyboardLayouts.provice));
                    keyboardLayout.setVisibility(VISIBLE);
                    keyboard.setVisibility(VISIBLE);
                    passwordView.setVisibility(VISIBLE);
                    animateKeyboardIn();
                    return true;
                } else if (position >= 1 && position < 2) {
                    keyboard.setKeyboard(new Keyboard(context, ResourceIds.KeyboardLayouts.english));
                } else if (position >= 2 && position < passwordLength - 1) {
                    keyboard.setKeyboard(new Keyboard(context, ResourceIds.KeyboardLayouts.qwerty_without_chinese));
                } else if (position >= passwordLength - 1 && position < passwordLength) {
                    keyboard.setKeyboard(new Keyboard(context, ResourceIds.KeyboardLayouts.qwerty));
                } else {
                    // Past the last cell, the text goes to the listener, if one is set, before the
                    // grid is cleared. This is the only branch that returns false.
                    keyboardLayout.setVisibility(View.GONE);
                    if (plateNumberListener != null) {
                        plateNumberListener.onGetPlateNumber(passwordView.getPassWord());
                    }
                    passwordView.clearPassword();
                    return false;
                }
                return true;
            }

            @Override
            public void onInputFinished(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);
            }
        });
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.clearPassword();
                keyboardLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the same fields as the toggle click, but from the argument instead of the current mode.
     * State 1 gives 8 cells and mode 2; any other value gives 7 cells and mode 1.
     */
    private void setKeyState(int state) {

        if (state == 1) {
            passwordView.setmPasswordLength(8);
            passwordLength = 8;
            changeImage.setImageResource(ResourceIds.Drawable2.unxinengyuan);
            keyboardMode = 2;
        } else {
            passwordView.setmPasswordLength(7);
            passwordLength = 7;
            changeImage.setImageResource(ResourceIds.Drawable2.xinengyuan);
            keyboardMode = 1;
        }
    }

    /**
     * 使键盘显示动画
     */
    public void animateKeyboardIn() {
        // The container starts shifted down by its own height and slides up into place after a 200
        // ms delay over 200 ms. If it has not been laid out yet, its height is 0 and nothing
        // visibly moves.
        int translationY = keyboardContainer.getHeight();
        keyboardContainer.setTranslationY(translationY);
        keyboardContainer
                .animate()
                .translationY(0f)
                .setStartDelay(200L)
                .setDuration(200L)
                .setInterpolator(
                        InterpolatorCache.getFastOutSlowInInterpolator(context));
    }

    /**
     * 关闭键盘输入面板
     **/
    public void hideKeyboard() {
        // Does nothing when the panel is already hidden. Otherwise it hides the panel, the
        // keyboard and the grid, and empties any typed text.
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE);
            keyboard.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(passwordView.getPassWord()))
                passwordView.clearPassword();
        }
    }

    /**
     * 获取键盘(键盘影藏 true 显示false)
     */
    public boolean isKeyboardInvisible() {
        // Both View.INVISIBLE and the GONE state that this class sets elsewhere count as hidden.
        return keyboardLayout.getVisibility() != View.VISIBLE;
    }

    public void registerClick(View keyboardTriggerView) {
        keyboardTriggerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch. Every event of a gesture, whether down, move
                // or up, calls setInputKeyboard again.
                setInputKeyboard();
                return true;
            }
        });
    }

    /**
     * Restarts input at the first cell with the provice layout. Because setKeyState receives 2, it
     * always resets to 7 cells and mode 1.
     */
    public void setInputKeyboard() {
        keyboard.setKeyboard(new Keyboard(context, ResourceIds.KeyboardLayouts.provice));
        passwordView.setCurrentPosition(0);
        setKeyState(2);
    }

    public interface OnGetPlatNumberListener {
        void onGetPlateNumber(String plateNumber);
    }

    /**
     * The listener is optional; onPositionChanged checks it for null before calling it.
     */
    public void setOnGetPlatNumberListener(OnGetPlatNumberListener platNumberListener) {
        this.plateNumberListener = platNumberListener;
    }
}
