/*
 * Hands callers the seminar DAO without tying them to one business-object class.
 */
package com.ObviVel.bookshop.bo;

import com.ObviVel.bookshop.dao.SeminarDao;

public interface IBookshopBO {
    SeminarDao getSeminarDao();
}
