/*
 * Serializable record for a special day: id, title, label, type, an age and two Julian day
 * numbers, one for the day itself and one for the current day. Every field is public and also has
 * a getter and setter, so both access paths read and change the same value.
 */
package com.meizu.wearable.calendar.special;

import java.io.Serializable;

public class SpecialDays implements Serializable {
    public int age;
    public long currentJulianDay;
    public long id;
    public long julianDay;
    public String label;
    public String title;
    public int type = 0;

    public int getAge() {
        return this.age;
    }

    public long getCurrentJulianDay() {
        return this.currentJulianDay;
    }

    public long getId() {
        return this.id;
    }

    public long getJulianDay() {
        return this.julianDay;
    }

    public String getLabel() {
        return this.label;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCurrentJulianDay(long currentJulianDay) {
        this.currentJulianDay = currentJulianDay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJulianDay(long julianDay) {
        this.julianDay = julianDay;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
