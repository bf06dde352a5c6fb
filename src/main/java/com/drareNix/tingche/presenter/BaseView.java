package com.drareNix.tingche.presenter;

/**
 * The view of the MVP base screens: the same contract as View2.
 */
public interface BaseView extends View2 {
}
