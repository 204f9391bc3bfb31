package com.ObviVel.bookshop.bo;

import com.ObviVel.bookshop.dao.SeminarDao;

import javax.sql.DataSource;

/**
 * The bookshop's business object: hands out the DAOs on its DataSource.
 */
public class BookshopBO implements IBookshopBO {
    private SeminarDao seminarDao;

    public BookshopBO(DataSource dataSource) {
        this.seminarDao = new SeminarDao(dataSource);
    }

    public SeminarDao getSeminarDao() {
        return seminarDao;
    }
}
