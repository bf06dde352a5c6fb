package com.drareNix.tingche.view.listener;

import com.drareNix.tingche.view.Address;

/**
 * Result of the address pickers. The city picker popup passes null: its callers read the choice
 * from the popup.
 */
public interface AddressSelectCallback {
    void onAddressSelected(Address address);

    default void onCancel() {
    }
}
