/*
 * Carries an insertion-ordered map through a Serializable Intent extra so the receiver reads
 * entries in the order they were put.
 */
package com.miletro.miletro.component;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 把有序的 Map 包起来放进 Intent（Serializable extra），接收方按原顺序取出
 */
public class MapWrapper<K, V> implements Serializable {

    /**
     * A LinkedHashMap keeps insertion order; keys and values must themselves be serializable for
     * the wrapper to serialize.
     */
    private LinkedHashMap<K, V> map;

    public LinkedHashMap<K, V> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<K, V> map) {
        this.map = map;
    }
}
