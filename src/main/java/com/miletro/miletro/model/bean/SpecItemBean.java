/*
 * Holds the name of a single specification value and is read-only once built.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 一个规格值.
 */
public class SpecItemBean implements Serializable {
    private String vname;

    public String getVname() {
        return vname;
    }
}
