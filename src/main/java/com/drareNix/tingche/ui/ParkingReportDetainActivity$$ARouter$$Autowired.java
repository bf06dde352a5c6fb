/*
 * When inject is given a ParkingReportDetainActivity, it fills that activity's reportBean field
 * from the Parcelable intent extra named "reportBean". It first stores ARouter's
 * SerializationService in a field.
 */
package com.drareNix.tingche.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.mode.bean.ParkReportBean;

public class ParkingReportDetainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    ParkingReportDetainActivity substitute = (ParkingReportDetainActivity)target;
    substitute.reportBean = substitute.getIntent().getParcelableExtra("reportBean");
  }
}
