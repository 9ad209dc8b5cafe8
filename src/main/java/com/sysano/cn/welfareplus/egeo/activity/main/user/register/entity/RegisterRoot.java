/*
 * Response wrapper that adds a RegisterBean payload, read and written through getData and setData,
 * to what JsonBaseBean holds.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class RegisterRoot extends JsonBaseBean
{
	private RegisterBean data;

	public RegisterBean getData()
	{
		return data;
	}

	public void setData(RegisterBean data)
	{
		this.data = data;
	}
}
