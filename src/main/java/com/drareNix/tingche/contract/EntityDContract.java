package com.drareNix.tingche.contract;

/** Another name of DetailContract; EntityDContract.View2 and .Model are DetailContract's. */
public interface EntityDContract extends DetailContract {
}
