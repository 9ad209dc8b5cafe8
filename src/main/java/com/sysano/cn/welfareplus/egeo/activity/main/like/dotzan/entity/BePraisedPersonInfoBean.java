/*
 * A serializable data object for a person, with paired getters and setters and no checks on any
 * value. Text fields start null, the number fields start at zero, and BePraisedPersonInfoRoot
 * holds an instance as its data payload.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;

public class BePraisedPersonInfoBean implements Serializable {
	/**
	 * With a fixed serialVersionUID, serialized copies stay readable across builds as long as the
	 * fields do not change.
	 */
	private static final long serialVersionUID = 1L;
	private String face;
	private double balance;
	private int targetId;
	private String mail;
	private String name;
	private double praiseConsume;
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public int getTargetId() {
		return targetId;
	}
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getPraiseConsume() {
		return praiseConsume;
	}
	public void setPraiseConsume(double praiseConsume) {
		this.praiseConsume = praiseConsume;
	}
}
