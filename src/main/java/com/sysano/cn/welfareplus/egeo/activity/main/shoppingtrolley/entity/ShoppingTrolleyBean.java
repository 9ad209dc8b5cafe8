/*
 * Holds the fields of one shopping cart entry as a Serializable bean, so an entry can be passed
 * whole between components. Each getter returns its field unchanged and each setter overwrites it.
 * There are no checks, defaults or derived values, except that the selection flag starts as false.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity;

import java.io.Serializable;

public class ShoppingTrolleyBean implements Serializable {
	private int realStockNum;
	private String productUnitName;
	/**
	 * The price is kept as a double, so any sum built from it carries binary floating-point
	 * rounding; nothing in this bean rounds or formats it.
	 */
	private double salePrice;
	private int num;
	/**
	 * Stored as a plain int, like isVendible and status; this class gives no mapping from these
	 * numbers to any meaning.
	 */
	private int isUpdateSalePrice;
	private int commodityTemplateId;
	private String puPicUrl;
	private int isVendible;
	private int cartItemId;
	private int standardUnitId;
	private int productUnitId;
	private int status;
	/**
	 * Kept as the raw string received; this bean does not parse the rule.
	 */
	private String limitRule;
	/**
	 * Defaults to false on every new instance and changes only through setSelected; its accessor
	 * pair is isSelected and setSelected, not a get-style getter.
	 */
	private boolean isSelected = false;

	public int getRealStockNum() {
		return realStockNum;
	}

	public void setRealStockNum(int realStockNum) {
		this.realStockNum = realStockNum;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getIsUpdateSalePrice() {
		return isUpdateSalePrice;
	}

	public void setIsUpdateSalePrice(int isUpdateSalePrice) {
		this.isUpdateSalePrice = isUpdateSalePrice;
	}

	public int getCommodityTemplateId() {
		return commodityTemplateId;
	}

	public void setCommodityTemplateId(int commodityTemplateId) {
		this.commodityTemplateId = commodityTemplateId;
	}

	public String getPuPicUrl() {
		return puPicUrl;
	}

	public void setPuPicUrl(String puPicUrl) {
		this.puPicUrl = puPicUrl;
	}

	public int getIsVendible() {
		return isVendible;
	}

	public void setIsVendible(int isVendible) {
		this.isVendible = isVendible;
	}

	public int getCartItemId() {
		return cartItemId;
	}

	public void setCartItemId(int cartItemId) {
		this.cartItemId = cartItemId;
	}

	public int getStandardUnitId() {
		return standardUnitId;
	}

	public void setStandardUnitId(int standardUnitId) {
		this.standardUnitId = standardUnitId;
	}

	public int getProductUnitId() {
		return productUnitId;
	}

	public void setProductUnitId(int productUnitId) {
		this.productUnitId = productUnitId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLimitRule() {
		return limitRule;
	}

	public void setLimitRule(String limitRule) {
		this.limitRule = limitRule;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
