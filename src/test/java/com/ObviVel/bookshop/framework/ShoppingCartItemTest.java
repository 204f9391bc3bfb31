/*
 * JUnit tests for cart-line pricing, quantity limits, seat validation and seminar registration.
 * Each test runs against its own in-memory H2 database, loaded from schema.sql and seeded with
 * seminar S1: 20 seats, 18 registered and a cost of 50.0, so a seminar line fits at most 2 seats.
 * A second business object points at a database with no tables, which lets the tests reach the
 * failure paths of isValid and commit.
 */
package com.ObviVel.bookshop.framework;

import static org.junit.Assert.*;

import com.ObviVel.bookshop.Action.SeminarAction;
import com.ObviVel.bookshop.ActionForms.ItemForm;
import com.ObviVel.bookshop.bo.BookshopBO;
import com.ObviVel.bookshop.vo.ItemVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Locale;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;

public class ShoppingCartItemTest {
    /**
     * Pre-incremented in setUp, so each test gets a new database name, cart1, cart2 and so on;
     * DB_CLOSE_DELAY=-1 keeps earlier databases alive, and a reused name would still hold their
     * rows.
     */
    private static int databases = 0;
    private JdbcDataSource dataSource = new JdbcDataSource();
    /**
     * Built before setUp gives the data source its URL, which works because the DAO asks for a
     * connection only when queried.
     */
    private BookshopBO bo = new BookshopBO(dataSource);
    // A database without the schema, so every query fails.
    private BookshopBO brokenBo;

    @Before
    public void setUp() throws Exception {
        // Fixes month-name formatting so the seminar line's name reads "Mar 05, 2026".
        Locale.setDefault(Locale.US);
        dataSource.setURL("jdbc:h2:mem:cart" + ++databases + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        JdbcDataSource empty = new JdbcDataSource();
        // Has no DB_CLOSE_DELAY, so the database disappears whenever its connection closes, and
        // each query meets an empty database.
        empty.setURL("jdbc:h2:mem:empty");
        brokenBo = new BookshopBO(empty);
        sql("INSERT INTO seminar VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "S1", 7, "Java", "APT", java.sql.Date.valueOf("2026-03-05"), true, 20, 18, 50.0, "A9");
    }

    /**
     * Binds values to the placeholders from index 1 in order; it only suits statements run with
     * executeUpdate.
     */
    private void sql(String sql, Object... values) throws Exception {
        try (Connection con = dataSource.getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    /**
     * List price 10.0 and member price 8.0 drive the expected totals below.
     */
    private ItemForm book() {
        ItemForm item = new ItemForm();
        item.setId(5);
        item.setName("Book");
        item.setShortDescription("Short");
        item.setFullDescription("Full");
        item.setPrice(10.0);
        item.setDiscountPrice(8.0);
        item.setAcctId("B1");
        return item;
    }

    private ShoppingCartItem seminarLine(int qty) throws Exception {
        return new ShoppingCartItem(SeminarAction.getSeminar("S1", bo), qty, null);
    }

    @Test
    public void bookLine() {
        ShoppingCartItem line = new ShoppingCartItem(book(), 3);
        // 3 × 10.0.
        assertEquals(30.0, line.getExtendedPrice(), 0);
        assertEquals("5", line.getId());
        assertEquals("Book", line.getName());
        assertEquals("Short", line.getShortDescription());
        assertEquals("Full", line.getFullDescription());
        assertEquals("B1", line.getAcctId());
        // A book line reports course id "-1".
        assertEquals("-1", line.getCourseId());
        assertTrue(line.isBook());
        assertFalse(line.isSeminar());
        line = new ShoppingCartItem(book(), 2, "gift wrap");
        assertEquals(20.0, line.getExtendedPrice(), 0);
        assertEquals("gift wrap", line.getShippingMessage());
    }

    @Test
    public void memberPricing() {
        ShoppingCartItem line = new ShoppingCartItem(book(), 2);
        ShoppingCart cart = new ShoppingCart();
        cart.setAPTMember(true);
        line.updatePrice(cart);
        assertEquals(16.0, line.getExtendedPrice(), 0);
        cart.setAPTMember(false);
        line.updatePrice(cart);
        // Clearing membership and repricing restores the list price, 2 × 10.0.
        assertEquals(20.0, line.getExtendedPrice(), 0);
    }

    @Test
    public void couponLine() throws Exception {
        ShoppingCartItem source = new ShoppingCartItem(book(), 2);
        ItemVO coupon = new ItemVO();
        coupon.setPrice(6.0);
        // The coupon price replaces the item price: 2 × 6.0 = 12.0.
        assertEquals(12.0, new ShoppingCartItem(source, coupon).getExtendedPrice(), 0);
        // The source line and its item keep their own prices.
        assertEquals(10.0, source.getItem().getPrice(), 0);
        assertEquals(20.0, source.getExtendedPrice(), 0);
        assertEquals(20.0, new ShoppingCartItem(source, null).getExtendedPrice(), 0);
        ShoppingCartItem copy = new ShoppingCartItem(seminarLine(2), coupon);
        assertTrue(copy.isSeminar());
        // A seminar copy ignores the coupon and stays at 2 × 50.0.
        assertEquals(100.0, copy.getExtendedPrice(), 0);
    }

    @Test
    public void changingQuantity() throws Exception {
        ShoppingCartItem line = new ShoppingCartItem(book(), 1);
        line.setQuantity(4);
        assertEquals(40.0, line.getExtendedPrice(), 0);
        // A negative quantity is ignored, leaving the previous 4.
        line.setQuantity(-1);
        assertEquals(4, line.getQuantity());
        // Setting the quantity recomputes the total, so this manual value is replaced by 2 × 10.0.
        line.setExtendedPrice(1);
        line.setQuantity(2);
        assertEquals(20.0, line.getExtendedPrice(), 0);
        // 20 seats, 18 registered
        line = seminarLine(1);
        // Only 2 seats remain, so 3 is rejected and the quantity stays 1.
        line.setQuantity(3);
        assertEquals(1, line.getQuantity());
        line.setQuantity(2);
        assertEquals(100.0, line.getExtendedPrice(), 0);
    }

    @Test
    public void seminarLine() throws Exception {
        ShoppingCartItem line = seminarLine(2);
        assertEquals(100.0, line.getExtendedPrice(), 0);
        // Description, sponsor and formatted date are joined with "<br>".
        assertEquals("Java<br>APT<br>Mar 05, 2026", line.getName());
        assertEquals("7", line.getCourseId());
        assertEquals("A9", line.getAcctId());
        // 20 seats − 18 registered.
        assertEquals(2, line.maxQuantity());
        line.getSeminar().setRegistrationCount(32);
        // With more registrations than seats the maximum stays at 0 rather than going negative.
        assertEquals(0, line.maxQuantity());
    }

    @Test
    public void seatCheck() throws Exception {
        ShoppingCartItem line = seminarLine(2);
        // Validation re-reads the seminar from the database, so the updates below change its
        // result.
        assertTrue(line.isValid(bo));
        // One seat left, fewer than the 2 requested.
        sql("UPDATE seminar SET registration_count = ?", 19);
        assertFalse(line.isValid(bo));
        line.setQuantity(1);
        sql("UPDATE seminar SET open = ?", false);
        // One seat fits the quantity of 1, but a closed seminar is still invalid.
        assertFalse(line.isValid(bo));
        // A failing query yields false rather than an exception.
        assertFalse(line.isValid(brokenBo));
        sql("DELETE FROM seminar");
        assertFalse(line.isValid(bo));
        assertFalse(line.commit(bo));
        assertFalse(new ShoppingCartItem().isValid(bo));
    }

    @Test
    public void registering() throws Exception {
        ShoppingCartItem line = seminarLine(2);
        // 18 + 2 = 20 registrations are written.
        assertTrue(line.commit(bo));
        assertEquals(20, bo.getSeminarDao().getSeminar("S1").getRegistrationCount());
        assertFalse(line.commit(brokenBo));
        // A book line commits without touching the database, so even the broken one succeeds.
        assertTrue(new ShoppingCartItem(book(), 1).commit(brokenBo));
        assertFalse(new ShoppingCartItem().commit(bo));
    }

    @Test
    public void nullShippingMessageIsKeptEmpty() throws Exception {
        // A null shipping message reads back as an empty string.
        assertEquals("", seminarLine(1).getShippingMessage());
    }
}
