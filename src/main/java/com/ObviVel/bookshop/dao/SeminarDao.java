/*
 * Maps seminar rows to SeminarVO objects and writes back a seminar's registration count with plain
 * JDBC. Each call opens its own connection from the DataSource and closes the connection,
 * statement and result set through try-with-resources. Both methods report an unknown id by
 * throwing SQLException rather than returning null or a flag.
 */
package com.ObviVel.bookshop.dao;

import com.ObviVel.bookshop.vo.SeminarVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Reads and updates rows of the seminar table with plain JDBC.
 */
public class SeminarDao {
    /**
     * Kept and asked for a connection only inside each call, so its URL may be set after this DAO
     * is built, as the tests do.
     */
    private DataSource dataSource;

    public SeminarDao(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Throws an SQLException when there is no seminar with this id, as a missing seminar cannot
     * be validated or registered.
     */
    public SeminarVO getSeminar(String id) throws SQLException {
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("SELECT * FROM seminar WHERE id = ?")) {
            ps.setString(1, id);
            try (ResultSet rs = ps.executeQuery()) {
                // An empty result means no such id; only the first row is read.
                if (!rs.next()) {
                    throw new SQLException("No seminar " + id);
                }
                SeminarVO seminar = new SeminarVO();
                seminar.setId(rs.getString("id"));
                // getInt, getBoolean and getDouble return 0 or false for an SQL NULL, so a null
                // column reads the same as zero.
                seminar.setCourseId(rs.getInt("course_id"));
                seminar.setDescription(rs.getString("description"));
                seminar.setSponsor(rs.getString("sponsor"));
                seminar.setSeminarDate(rs.getDate("seminar_date"));
                seminar.setOpen(rs.getBoolean("open"));
                seminar.setSeatCount(rs.getInt("seat_count"));
                seminar.setRegistrationCount(rs.getInt("registration_count"));
                seminar.setCost(rs.getDouble("cost"));
                seminar.setAccountId(rs.getString("account_id"));
                return seminar;
            }
        }
    }

    /**
     * Writes the absolute count, not an increment: the caller must pass the new total, for example
     * 18 + 2 = 20.
     */
    public void update(String id, int registrationCount) throws SQLException {
        try (Connection con = dataSource.getConnection();
                PreparedStatement ps = con.prepareStatement("UPDATE seminar SET registration_count = ? WHERE id = ?")) {
            ps.setInt(1, registrationCount);
            ps.setString(2, id);
            // Zero rows changed means the id does not exist.
            if (ps.executeUpdate() == 0) {
                throw new SQLException("No seminar " + id);
            }
        }
    }
}
