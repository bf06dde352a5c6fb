package com.drareNix.tingche.mode.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of the ORMLite tables: a generated id and the phone number of the user who saved the row
 * (column currentUser, which BaseDao filters on).
 */
public class BaseModel {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String currentUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }
}
