/*
 * Avatar contract: Model changes a user's avatar from an image source string. The view shows the
 * uploaded image or is told the image was cleared.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter.Presenter;

public interface ImageContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showImage(UploadImageBean uploadImageBean);
        void onImageCleared();
    }

    interface Model extends Presenter {
        void changeAvatar(String userId, String imageSrc);
    }
}
