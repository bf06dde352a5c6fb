/*
 * Marks which of two slots a picked image fills.
 */
package com.drareNix.tingche.enums;

/**
 * 发布车位时选图的目标：车位照片或车位资料照片。
 */
public enum SelectPicType {
    SELECT_PARK_PIC,
    SELECT_PARK_DATA_PIC
}
