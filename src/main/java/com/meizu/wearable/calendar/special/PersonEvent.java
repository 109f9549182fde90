/*
 * Serializable record of one person event: title, comment, a date string, lunar and leap-month
 * flags, a type, a day number and an optional reminder list. Fields are filled one at a time
 * through setters. clear() resets most of them so an instance can be reused. getDateType()
 * combines the two calendar flags into a single code.
 */
package com.meizu.wearable.calendar.special;

import java.io.Serializable;

public class PersonEvent implements Serializable {
    private String comment;
    private String date;
    private int day;
    private long id;
    private boolean isLeapMonth;
    private boolean isLunar;
    private PersonalizationContract.Reminders.ReminderList reminderList;
    private String title;
    private int type;

    /**
     * Resets to a blank state using id -1 rather than 0. The day field is not touched, so it keeps
     * its old value after a clear.
     */
    public void clear() {
        this.id = -1;
        this.title = null;
        this.comment = null;
        this.date = null;
        this.isLunar = false;
        this.isLeapMonth = false;
        this.type = 0;
        this.reminderList = null;
    }

    public String getComment() {
        return this.comment;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Returns 0 for solar, 1 for lunar and 2 for a lunar leap month. A leap flag without the lunar
     * flag still yields 0; for example, isLunar=false with isLeapMonth=true returns 0.
     */
    public int getDateType() {
        boolean lunar = this.isLunar;
        if (lunar && this.isLeapMonth) {
            return 2;
        }

        return lunar ? 1 : 0;
    }

    public int getDay() {
        return this.day;
    }

    public long getId() {
        return this.id;
    }

    public PersonalizationContract.Reminders.ReminderList getReminderList() {
        return this.reminderList;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLeapMonth() {
        return this.isLeapMonth;
    }

    public boolean isLunar() {
        return this.isLunar;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeapMonth(boolean leapMonth) {
        this.isLeapMonth = leapMonth;
    }

    public void setLunar(boolean lunar) {
        this.isLunar = lunar;
    }

    public void setReminderList(PersonalizationContract.Reminders.ReminderList reminderList) {
        this.reminderList = reminderList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        return "PersonEvent{id=" + this.id + ", title='" + this.title + "', comment='" + this.comment + "', date='" + this.date + "', isLunar=" + this.isLunar + ", isLeapMonth=" + this.isLeapMonth + ", type=" + this.type + ", day=" + this.day + ", reminderList=" + this.reminderList + '}';
    }

}
