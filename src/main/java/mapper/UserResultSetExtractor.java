/*
 * Builds one User from the row the cursor is on, reading columns by position without moving the
 * cursor: columns 1 to 8 fill identity and contact fields, columns 9 and 10 are skipped, and each
 * of columns 11 to 13 fills a USER_DATA field and its VISIBLE_ twin.
 */
package mapper;

import dao.User;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;

public class UserResultSetExtractor implements ResultSetExtractor<User> {

	@Override
	public User extractData(ResultSet rs) throws SQLException {
		User user = new User(34488);
		user.setUSER_ID(rs.getInt(1));
		user.setUSERNAME(rs.getString(2));
		user.setLOGON_IDENTIFIER(rs.getString(3));
		user.setEMAIL_ADDRESS(rs.getString(4));
		user.setFIRST_NAME(rs.getString(5));
		user.setLAST_NAME(rs.getString(6));
		user.setDOMAIN(rs.getString(7));
		user.setPHONE_NUMBER(rs.getString(8));
        user.setUSER_DATA1(rs.getInt(11));
        user.setVISIBLE_USER_DATA1(rs.getInt(11));
        user.setUSER_DATA2(rs.getInt(12));
        user.setVISIBLE_USER_DATA2(rs.getInt(12));
        user.setUSER_DATA3(rs.getInt(13));
        user.setVISIBLE_USER_DATA3(rs.getInt(13));
	    return user;
	}

}
