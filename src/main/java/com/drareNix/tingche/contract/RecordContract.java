/*
 * Enterprise record contract: Model queries the record status, and the records between a start and
 * end time, for an enterprise id. The view gets a config message, the records and a refresh-done
 * signal.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface RecordContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onInvoiceConfigLoaded(String message);

        void showRecords(List<RecordBean> recordBeans);

        void onRefreshed();
    }

    interface Model extends Presenter {
        void queryRecordStatus(String enterpriseId);

        void queryRecords(String enterpriseId, String starttime, String endtime);
    }
}
