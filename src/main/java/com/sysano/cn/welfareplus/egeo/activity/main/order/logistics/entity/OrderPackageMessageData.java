/*
 * Holds the list of package message beans carried in an order package message reply, read and set
 * through plain accessors.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPackageMessageData implements Serializable{

	private List<PackageMessageBean> packageList;

	public List<PackageMessageBean> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<PackageMessageBean> packageList) {
		this.packageList = packageList;
	}

}
