package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;
import java.util.List;

/**
 * 同手机号关联的账号
 */
public class AccountRoot extends JsonBaseBean {
    private List<AccountBean> data;

    public List<AccountBean> getData() {
        return data;
    }

    public void setData(List<AccountBean> data) {
        this.data = data;
    }
}
