package com.ObviVel.bookshop.vo;

/**
 * A coupon: the price it gives an item.
 */
public class ItemVO {
    private Double price;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
