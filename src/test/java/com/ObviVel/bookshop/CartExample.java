/*
 * Runs the cart flow end to end against an in-memory H2 database. It seeds seminar S1, prices a
 * book line and a seminar line for an APT member, then validates and commits the seminar seats.
 * Finally it reads the stored registration count back through the DAO.
 */
package com.ObviVel.bookshop;

import com.ObviVel.bookshop.Action.SeminarAction;
import com.ObviVel.bookshop.ActionForms.ItemForm;
import com.ObviVel.bookshop.bo.BookshopBO;
import com.ObviVel.bookshop.framework.ShoppingCart;
import com.ObviVel.bookshop.framework.ShoppingCartItem;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Example: a book line and a seminar line priced for an APT member, then the seminar seats registered.
 */
public class CartExample {
    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this first connection closes,
        // so the seeded row is still there for the DAO's later connections.
        dataSource.setURL("jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("INSERT INTO seminar VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            // Values follow the table's column order: 20 seats with 18 registered leave room for
            // exactly the 2 seats asked for below.
            Object[] row = {"S1", 7, "Java basics", "APT", java.sql.Date.valueOf("2027-03-05"), true, 20, 18, 50.0, "A9"};
            for (int i = 0; i < row.length; i++)
                ps.setObject(i + 1, row[i]);
            ps.executeUpdate();
        }
        BookshopBO bo = new BookshopBO(dataSource);

        ItemForm book = new ItemForm();
        book.setId(5);
        book.setName("Java in Practice");
        book.setPrice(40.0);
        book.setDiscountPrice(32.0);
        // Two copies at 40.0, or at 32.0 when the cart marks the customer as a member, as the
        // tests' member pricing expects.
        ShoppingCartItem bookLine = new ShoppingCartItem(book, 2);
        // Loads S1 fresh from the database and passes no shipping message.
        ShoppingCartItem seminarLine = new ShoppingCartItem(SeminarAction.getSeminar("S1", bo), 2, null);

        ShoppingCart cart = new ShoppingCart();
        cart.setAPTMember(true);
        for (ShoppingCartItem line : new ShoppingCartItem[] {bookLine, seminarLine}) {
            // Must run after setAPTMember, because the line's price is recomputed only when this
            // is called.
            line.updatePrice(cart);
            System.out.println(line.getName() + ": " + line.getExtendedPrice());
        }

        System.out.println("valid: " + seminarLine.isValid(bo));
        System.out.println("committed: " + seminarLine.commit(bo));
        // Read afresh, so after a successful commit this shows 18 + 2 = 20.
        System.out.println("registrations: " + bo.getSeminarDao().getSeminar("S1").getRegistrationCount());
    }
}
