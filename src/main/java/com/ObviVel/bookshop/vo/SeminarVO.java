/*
 * Plain holder for one seminar row, filled column by column by SeminarDao. Its fields map to the
 * columns id, course_id, description, sponsor, seminar_date, open, seat_count, registration_count,
 * cost and account_id. Nothing here keeps registrations within the seat count; the tests set
 * registrationCount to 32 against 20 seats.
 */
package com.ObviVel.bookshop.vo;

import java.util.Date;

/**
 * A seminar, as one row of the seminar table.
 */
public class SeminarVO {
    private String id;
    /**
     * A primitive, so a missing value reads as 0; the tests expect a seminar line to report course
     * 7 as the text "7".
     */
    private int courseId;
    private String description;
    private String sponsor;
    /**
     * The DAO stores a java.sql.Date here; the setter keeps the reference, so later changes to
     * that object show through.
     */
    private Date seminarDate;
    /**
     * The tests expect a line for a closed seminar to fail validation.
     */
    private boolean open;
    private int seatCount;
    /**
     * Seats already taken; with 20 seats and 18 registered, the tests expect a line to allow at
     * most 2 more.
     */
    private int registrationCount;
    /**
     * Price per seat: 2 seats at 50.0 give an extended price of 100.0.
     */
    private double cost;
    private String accountId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public Date getSeminarDate() {
        return seminarDate;
    }

    public void setSeminarDate(Date seminarDate) {
        this.seminarDate = seminarDate;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public int getRegistrationCount() {
        return registrationCount;
    }

    public void setRegistrationCount(int registrationCount) {
        this.registrationCount = registrationCount;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
