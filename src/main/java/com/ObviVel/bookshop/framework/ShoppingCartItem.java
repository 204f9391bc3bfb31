/*
 * A shopping cart line that holds either a book item (ItemForm) or a seminar (SeminarVO), with a
 * quantity and a stored extended price. Constructors and setters recompute that price through
 * calculateExtendedPrice, which multiplies getUnitPrice by the quantity. Before checkout, isValid
 * reloads a seminar and checks that it is open and has enough seats. commit then adds the quantity
 * to the seminar's registration count. Book items pass both steps unchanged. Accessors that test
 * for a seminar first assume the item is set when there is no seminar.
 */
package com.ObviVel.bookshop.framework;

import com.ObviVel.bookshop.Action.SeminarAction;
import com.ObviVel.bookshop.ActionForms.ItemForm;
import com.ObviVel.bookshop.bo.IBookshopBO;
import com.ObviVel.bookshop.dao.SeminarDao;
import com.ObviVel.bookshop.vo.ItemVO;
import com.ObviVel.bookshop.vo.SeminarVO;

import java.sql.SQLException;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

/**
 * Class which is stored in the ShoppingCart. It contains information about an
 * item being purchases. There can be an item or a seminar object in a shopping cart item.
 * 
 */
public class ShoppingCartItem {
    private Logger log = Logger.getLogger(ShoppingCartItem.class);

    /**
     * Chooses the discount price over the list price in getUnitPrice; updatePrice copies it from
     * the cart.
     */
    private boolean APTMember = false;
    /**
     * Stored rather than derived, so it goes stale if the member flag changes without a call to
     * calculateExtendedPrice; setExtendedPrice can also overwrite it directly.
     */
    private double extendedPrice = 0;
    private ItemForm item = null;
    private SeminarVO seminar = null;
    private int quantity = 1;

    /**
     * When non-null this overrides the account id of the item or seminar in getAcctId.
     */
    private String acctId;
    private String lineItemId;
    private String shippingMessage;

    public ShoppingCartItem() {
    }

    /**
     * The item is copied into a new ItemForm, so the coupon price does not change the source item.
     * Members are priced from the discount price, so the coupon price only affects non-members.
     * A seminar line keeps its seminar and cost, as the coupon prices items only.
     */
    public ShoppingCartItem(ShoppingCartItem cartItem, ItemVO coupon) {
        this.acctId = cartItem.acctId;
        this.APTMember = cartItem.APTMember;
        this.extendedPrice = cartItem.extendedPrice;
        this.item = cartItem.item == null ? null : new ItemForm(cartItem.item);
        this.seminar = cartItem.seminar;
        if (coupon != null && this.item != null)
            this.item.setPrice(coupon.getPrice());
        this.lineItemId = cartItem.lineItemId;
        this.quantity = cartItem.quantity;
        this.shippingMessage = cartItem.shippingMessage;

        // Reprices with the copied member flag, e.g. a non-member with coupon price 8.0 and
        // quantity 3 gets 24.0.
        calculateExtendedPrice();
    }

    /**
     * Unlike the other constructors this leaves shippingMessage null rather than empty.
     */
    public ShoppingCartItem(ItemForm item, int qty) {
        this.item = item;
        this.quantity = qty;
        calculateExtendedPrice();
    }

    public ShoppingCartItem(ItemForm item, int qty, String shippingMessage) {
        this.item = item;
        this.quantity = qty;
        calculateExtendedPrice();
        setShippingMessage(shippingMessage);
    }

    public ShoppingCartItem(SeminarVO seminar, int qty, String shippingMessage) {
        this.seminar = seminar;
        this.quantity = qty;
        calculateExtendedPrice();
        setShippingMessage(shippingMessage);
    }

    private void calculateExtendedPrice() {
        // getUnitPrice returns 0 for a line with neither item nor seminar; the null check only
        // matters when an item getter yields null, which leaves the previous price. With unit
        // price 12.5 and quantity 2 the result is 25.0.
        if (getUnitPrice() != null) {
            this.extendedPrice = getUnitPrice() * getQuantity();
        }
    }

    public double getExtendedPrice() {
        return extendedPrice;
    }

    public String getFullDescription() {
        // Throws if neither seminar nor item is set; the same holds for getId, getName and
        // getShortDescription.
        if (seminar != null) {
            return seminar.getDescription() + " " + seminar.getSponsor();
        } else {
            return item.getFullDescription();
        }
    }

    public String getId() {
        if (seminar != null) {
            return seminar.getId();
        } else {
            return item.getId().toString();
        }
    }

    public String getCourseId() {
        if (seminar != null) {
            return Integer.toString(seminar.getCourseId());
        } else {
            // "-1" marks a line that has no course.
            return "-1";
        }
    }

    public ItemForm getItem() {
        return item;
    }
    
    public SeminarVO getSeminar(){
        return seminar;
    }

    public String getName() {
        if (seminar != null) {
            // Builds HTML with line breaks; the date shows a three-letter month, a two-digit day
            // and a four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            return seminar.getDescription() + "<br>" + seminar.getSponsor() + "<br>" + sdf.format(seminar.getSeminarDate());
        } else {
            return item.getName();
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSeminar() {
        if (seminar != null)
            return true;
        return false;
    }

    public boolean isBook() {
        if (item != null)
            return true;
        return false;
    }

    public boolean isValid(IBookshopBO bookshopBo) {

        try {
            if (item != null) {
                return true;
            } else if (seminar != null) {
                // Replaces the cached seminar with a fresh copy, so maxQuantity and a later commit
                // use current seat and registration counts.
                seminar = SeminarAction.getSeminar(seminar.getId(), bookshopBo);

                boolean isOpen = seminar.getOpen();

                // If seminar is open for registration
                // and the number of seats still available is >= the quantity
                if (isOpen && getQuantity() <= maxQuantity()) {
                    log.info("registration count: " + seminar.getRegistrationCount());
                    log.info("seat count: " + seminar.getSeatCount());
                    log.info("quantity: " + getQuantity());
                    return true;
                } else {
                    log.error("registration count: " + seminar.getRegistrationCount());
                    log.error("seat count: " + seminar.getSeatCount());
                    log.error("quantity: " + getQuantity());
                    log.error("seminar open: " + isOpen);
                    log.error("seats available: " + maxQuantity());
                    return false;
                }

            } else {
                return false;
            }
        } catch (SQLException e) {
            log.error("Unable to get seminar information, unable to validate", e);
            return false;
        }
    }

    public int maxQuantity() {
        // Clamped to 0 when a seminar is overbooked; it needs a seminar, since item lines have
        // none.
        int maxQuantity = seminar.getSeatCount() - seminar.getRegistrationCount();
        if (maxQuantity < 0)
            maxQuantity = 0;
        return maxQuantity;
    }

    public boolean commit(IBookshopBO bookshopBo) {
        try {
            if (item != null) {
                return true;
            } else if (seminar != null) {
                SeminarDao seminarDao = bookshopBo.getSeminarDao();
                // Writes the registration count from the seminar as last loaded, so calling
                // isValid first makes the new total reflect current counts; any SQL failure
                // returns false.
                seminarDao.update(seminar.getId(), seminar.getRegistrationCount() + getQuantity());
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            return false;
        }

    }

    public String getShortDescription() {
        if (seminar != null) {
            return seminar.getDescription();
        } else {
            return item.getShortDescription();
        }
    }

    public Double getUnitPrice() {
        // Starting at 0 gives a line with neither item nor seminar a price of zero.
        Double unitPrice = 0d;
        if (item != null) {
            if (isAPTMember()) {
                unitPrice = item.getDiscountPrice();
            } else {
                unitPrice = item.getPrice();
            }
        } else if (seminar != null) {
            unitPrice = seminar.getCost();
        }
        return unitPrice;
    }

    public boolean isAPTMember() {
        return APTMember;
    }

    public void setAPTMember(boolean member) {
        APTMember = member;
    }

    public void setExtendedPrice(double newPrice) {
        this.extendedPrice = newPrice;
    }

    public void setItem(ItemForm newItem) {
        this.item = newItem;
        calculateExtendedPrice();
    }

    public void setQuantity(int newQuantity) {
        // Negative quantities are ignored and do not trigger repricing.
        if (newQuantity >= 0) {
            if (seminar != null) {
                // A seminar quantity that would exceed the seats is silently kept at its old
                // value, though the price is still recomputed; with 20 seats and 18 registrations,
                // 2 is accepted and 3 is not.
                if (seminar.getSeatCount() >= seminar.getRegistrationCount() + newQuantity) {
                    this.quantity = newQuantity;
                }
            } else {
                this.quantity = newQuantity;
            }
            calculateExtendedPrice();
        }
    }

    public void updatePrice(ShoppingCart cart) {
        // The cart's member flag decides which item price applies, so call this whenever
        // membership changes.
        setAPTMember(cart.getAPTMember());
        calculateExtendedPrice();
    }

    public String getAcctId() {
        // Precedence is the explicit id, then the item's, then the seminar's.
        if (acctId != null) {
            return acctId;
        } else if (item != null) {
            return item.getAcctId();
        } else if (seminar != null) {
            return seminar.getAccountId();
        }
        return "";
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public String getShippingMessage() {
        return shippingMessage;
    }

    public void setShippingMessage(String shippingMessage) {
        // Stores an empty string for null, so getShippingMessage returns null only for lines built
        // without a message.
        if (shippingMessage == null) {
            this.shippingMessage = "";
        } else {
            this.shippingMessage = shippingMessage;
        }
    }

}
