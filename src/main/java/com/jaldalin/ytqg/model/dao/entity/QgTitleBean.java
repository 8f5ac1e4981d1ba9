/*
 * Id and name of one column title; Serializable lets it travel as an Intent extra, and an unset id
 * reads 0.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.io.Serializable;

/**
 * 栏目标题（题材/明星），可放入 Intent 传递
 */
public class QgTitleBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
