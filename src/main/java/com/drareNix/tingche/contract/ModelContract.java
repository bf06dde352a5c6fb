/*
 * A bare Presenter subtype that declares no methods of its own.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.presenter.Presenter;

public interface ModelContract  extends Presenter {
}
