package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 用户提醒.
 */
public class UserRemind implements Serializable {
    /**
     * 1: remind the user to fill in the ID number.
     */
    private int id_remind;

    public int getId_remind() {
        return id_remind;
    }
}
