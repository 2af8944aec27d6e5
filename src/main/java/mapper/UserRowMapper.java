/*
 * Turns each row into a User by passing the whole result set to a new UserResultSetExtractor; the
 * row number is not used.
 */
package mapper;

import dao.User;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class UserRowMapper implements RowMapper<User> {
     @Override
    public User mapRow(ResultSet rs, int line) throws SQLException {
        UserResultSetExtractor extractor = new UserResultSetExtractor();  
        return extractor.extractData(rs);
     }
}
