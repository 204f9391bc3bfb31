package com.ObviVel.bookshop.framework;

/**
 * The customer's cart; whether the customer is an APT member decides the prices of its items.
 */
public class ShoppingCart {
    private boolean APTMember = false;

    public boolean getAPTMember() {
        return APTMember;
    }

    public void setAPTMember(boolean member) {
        APTMember = member;
    }
}
