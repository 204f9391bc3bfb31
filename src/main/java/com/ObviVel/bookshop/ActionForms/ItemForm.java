/*
 * Mutable bean holding a shop item's id, name, descriptions, list price, discount price and
 * account id, which the cart code reads when it builds a line. Every field is a boxed or reference
 * type, so any field may be null, and nothing here validates values.
 */
package com.ObviVel.bookshop.ActionForms;

/**
 * Form bean of a shop item.
 */
public class ItemForm {
    private Integer id;
    private String name;
    private String shortDescription;
    private String fullDescription;
    private Double price;
    /**
     * The tests price an APT member's line with this value: 2 copies at 8.0 give 16.0, against
     * 20.0 at the list price.
     */
    private Double discountPrice;
    private String acctId;

    public ItemForm() {
    }

    /**
     * Copies field by field, so the copy shares only immutable Integer, String and Double values
     * with the source; a null argument throws NullPointerException.
     */
    public ItemForm(ItemForm item) {
        this.id = item.id;
        this.name = item.name;
        this.shortDescription = item.shortDescription;
        this.fullDescription = item.fullDescription;
        this.price = item.price;
        this.discountPrice = item.discountPrice;
        this.acctId = item.acctId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }
}
