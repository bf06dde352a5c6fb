/*
 * A bottom-sheet dialog fragment that shows dialog_login_sheet and stretches the sheet so it opens
 * at its full content height.
 */
package com.drareNix.tingche.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qhzhtc.tingche.R;

public class LoginBottomFragment extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_login_sheet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and in that case the
        // resizing is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the container the design library places the sheet content in;
            // setting MATCH_PARENT lets the sheet take the full screen height.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View rootView = getView();
        if (rootView != null) {
            // Posted so it runs after layout, since measured height is 0 before then. Setting the
            // peek height to the whole measured content makes the collapsed state show the entire
            // sheet. The parent container's background is set to white.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) rootView.getParent();
                    BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (behavior != null) {
                        behavior.setPeekHeight(rootView.getMeasuredHeight());
                    }
                    parent.setBackgroundColor(Color.WHITE);
                }
            });
        }
    }
}
