/*
 * Fetches one seminar by id through the business object's seminar DAO, so a missing id surfaces as
 * an SQLException rather than as null.
 */
package com.ObviVel.bookshop.Action;

import com.ObviVel.bookshop.bo.IBookshopBO;
import com.ObviVel.bookshop.vo.SeminarVO;

import java.sql.SQLException;

public class SeminarAction {

    /**
     * Loads the seminar afresh from the database.
     */
    public static SeminarVO getSeminar(String id, IBookshopBO bookshopBo) throws SQLException {
        return bookshopBo.getSeminarDao().getSeminar(id);
    }
}
