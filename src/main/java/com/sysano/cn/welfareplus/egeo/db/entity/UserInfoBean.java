/*
 * Holds the user profile as a Sugar ORM record. The same class is also the data type of the user
 * info response, so each field name serves as both a JSON key and a table column.
 * EshopFragment.getUserInfo copies a parsed instance into a fresh one, saves it as the only row
 * and keeps the returned id. isInfoPerfect later reads the row back using that id.
 */
package com.sysano.cn.welfareplus.egeo.db.entity;

import com.orm.SugarRecord;

/**
 * 当前用户的资料（Sugar 表，id 存在 MyApplication.getRec()），也是 104 接口 data 的类型
 */
public class UserInfoBean extends SugarRecord {
    /**
     * isInfoPerfect counts a null name, an empty name or the literal text null as missing.
     */
    private String name;
    private String mobile;
    /**
     * When the profile is saved, this value is also written to shared preferences under the key
     * Email.
     */
    private String mail;
    private String headPicUrl;
    private String departmentName;
    private String companyName;
    /**
     * isInfoPerfect counts 0 as a missing department.
     */
    private int departmentId;
    /**
     * isInfoPerfect counts -1 as missing. No other value is interpreted in this code.
     */
    private int sex;
    /**
     * A long value. isInfoPerfect counts 0 as missing, regardless of the isNullBirthday flag.
     */
    private long birthday;
    /**
     * On every successful profile load this is also pushed to MyApplication.setCompanyID.
     */
    private int companyId;
    private int userId;
    /**
     * This flag and isNotPerfect are stored unchanged; no code here reads their values.
     */
    private int isNullBirthday;
    private int isNotPerfect;
    private long entryTime;
    private int isPaymentCode;
    /**
     * On every successful profile load this is also passed to MyApplication.setPartnerLogo.
     */
    private String companyLogo;
    /**
     * This exact spelling is both the JSON key and the column name, so renaming the field changes
     * both mappings.
     */
    private String backgrondImg;
    /**
     * This flag and the two that follow are copied unchanged into the saved row.
     */
    private boolean showOrder;
    private boolean showInsurance;
    private boolean showPhysicalExam;
    /**
     * Passed to MyApplication.setIsAvailable when the profile loads.
     */
    private int isAvailable;
    private int userNum;

    /**
     * Sugar builds rows through this no-argument constructor, and JSON parsing can use it as well.
     */
    public UserInfoBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsNullBirthday() {
        return isNullBirthday;
    }

    public void setIsNullBirthday(int isNullBirthday) {
        this.isNullBirthday = isNullBirthday;
    }

    public int getIsNotPerfect() {
        return isNotPerfect;
    }

    public void setIsNotPerfect(int isNotPerfect) {
        this.isNotPerfect = isNotPerfect;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public int getIsPaymentCode() {
        return isPaymentCode;
    }

    public void setIsPaymentCode(int isPaymentCode) {
        this.isPaymentCode = isPaymentCode;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getBackgrondImg() {
        return backgrondImg;
    }

    public void setBackgrondImg(String backgrondImg) {
        this.backgrondImg = backgrondImg;
    }

    public boolean isShowOrder() {
        return showOrder;
    }

    public void setShowOrder(boolean showOrder) {
        this.showOrder = showOrder;
    }

    public boolean isShowInsurance() {
        return showInsurance;
    }

    public void setShowInsurance(boolean showInsurance) {
        this.showInsurance = showInsurance;
    }

    public boolean isShowPhysicalExam() {
        return showPhysicalExam;
    }

    public void setShowPhysicalExam(boolean showPhysicalExam) {
        this.showPhysicalExam = showPhysicalExam;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }
}
