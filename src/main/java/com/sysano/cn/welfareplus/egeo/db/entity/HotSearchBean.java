/*
 * A Sugar ORM record that holds one search term in its name field.
 */
package com.sysano.cn.welfareplus.egeo.db.entity;

import com.orm.SugarRecord;

/**
 * 搜索历史（Sugar 表），也是热门搜索接口中的词
 */
public class HotSearchBean extends SugarRecord {
    private String name;

    /**
     * Sugar builds rows through this no-argument constructor.
     */
    public HotSearchBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
