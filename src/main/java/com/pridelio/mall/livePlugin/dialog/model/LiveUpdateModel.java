/*
 * Mutable holder for a first flag, month and year strings in selected and unselected forms, and
 * three prices, read and written through plain getters and setters that do no checks. Every field
 * starts at its Java default (false, null or 0) until set.
 */
package com.pridelio.mall.livePlugin.dialog.model;

public class LiveUpdateModel {
    private boolean isFirst;
    private String monthUnSeleted;
    private String monthSeleted;
    private String yearUnSeleted;
    private String yearSeleted;
    private double mothPrice;
    /**
     * Unlike mothPrice and firstPrice this is an int, so setYearPrice cannot store a fractional
     * amount; a caller holding a double must convert it first.
     */
    private int yearPrice;
    private double firstPrice;


    /**
     * The boolean getter and setter follow the is/set bean naming, so bean-style tools see this
     * property as "first".
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getMonthUnSeleted() {
        return monthUnSeleted;
    }

    public void setMonthUnSeleted(String monthUnSeleted) {
        this.monthUnSeleted = monthUnSeleted;
    }

    public String getMonthSeleted() {
        return monthSeleted;
    }

    public void setMonthSeleted(String monthSeleted) {
        this.monthSeleted = monthSeleted;
    }

    public String getYearUnSeleted() {
        return yearUnSeleted;
    }

    public void setYearUnSeleted(String yearUnSeleted) {
        this.yearUnSeleted = yearUnSeleted;
    }

    public String getYearSeleted() {
        return yearSeleted;
    }

    public void setYearSeleted(String yearSeleted) {
        this.yearSeleted = yearSeleted;
    }

    public double getMothPrice() {
        return mothPrice;
    }

    public void setMothPrice(double mothPrice) {
        this.mothPrice = mothPrice;
    }

    public int getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(int yearPrice) {
        this.yearPrice = yearPrice;
    }

    public double getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(double firstPrice) {
        this.firstPrice = firstPrice;
    }
}
