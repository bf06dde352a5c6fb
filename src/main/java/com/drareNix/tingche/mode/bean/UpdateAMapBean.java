/*
 * Plain holder of three String values, _name, _location and _address, whose accessors keep the
 * leading underscore, as in get_name and set_location.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

/**
 * &#x5BFC;&#x822A;&#x7C7B;--&#x5730;&#x70B9;&#x66F4;&#x65B0;&#x5B9E;&#x4F53;
 */
@Keep
public class UpdateAMapBean {
	private String _name;
	/**
	 * _location is one string; nothing here splits it or checks its format.
	 */
	private String _location;
	private String _address;

	public String get_address() {
		return _address;
	}

	public void set_address(String _address) {
		this._address = _address;
	}

	public String get_location() {
		return _location;
	}

	public void set_location(String _location) {
		this._location = _location;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(String _name) {
		this._name = _name;
	}
}
