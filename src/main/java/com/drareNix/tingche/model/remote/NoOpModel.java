/*
 * Declares an empty model class with no fields or methods.
 */
package com.drareNix.tingche.model.remote;

public class NoOpModel {
}
