/*
 * Callback that receives the DateResult chosen in a date dialog.
 */
package com.drareNix.tingche.view.listener;

import com.drareNix.tingche.view.DateResult;

public interface DateDialogListener {
    void onDateSelected(DateResult result);
}
