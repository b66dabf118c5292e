/*
 * Plain holder for one tenant's details on a renting report, with every field read and written
 * through its own getter and setter.
 */
package com.cloud.mediation.bean.model;

/**
 * A tenant entered on a renting report. sex is 1 for 男, 2 for 女.
 */
public class RentingPerson {
    private String name;
    /**
     * An int, so it reads 0 when never set, which matches neither 1 nor 2.
     */
    private int sex;
    private String idCard;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
