/*
 * A bare View2 subtype that declares no callbacks of its own.
 */
package com.drareNix.tingche.contract;

public interface ViewContract  extends com.drareNix.tingche.presenter.View2 {
}
