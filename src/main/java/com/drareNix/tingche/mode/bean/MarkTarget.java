package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A table of the database, with only the columns of BaseModel.
 */
@DatabaseTable
@Keep
public class MarkTarget extends BaseModel {
}
