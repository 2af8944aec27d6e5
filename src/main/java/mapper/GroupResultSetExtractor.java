/*
 * Turns the row under the cursor into one Group by reading columns 1 to 11 by position, and cleans
 * the two org unit name columns with a helper that cuts each name at its first "(". Columns 5, 6
 * and 11 each fill both a USER_DATA field and its VISIBLE_ twin.
 */
package mapper;

import dao.Group;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.ResultSetExtractor;

public class GroupResultSetExtractor implements ResultSetExtractor<Group> {

	/**
	 * Reads only the current row and never calls next(), so the caller must position rs first;
	 * getInt turns SQL NULL into 0.
	 */
	@Override
	public Group extractData(ResultSet rs) throws SQLException {
	    
		Group group = new Group(34488);
		    group.setDEFINITION_LANGUAGE(rs.getString(1));
		    group.setORG_UNIT_ID(rs.getInt(2));
		    group.setORG_UNIT_NAME(getORG_UNIT_NAME(rs.getString(3)));
	        group.setPARENT_ORG_UNIT_NAME(getORG_UNIT_NAME(rs.getString(4)));
	        group.setUSER_DATA1(rs.getInt(5));
	        group.setVISIBLE_USER_DATA1(rs.getInt(5));
	        group.setUSER_DATA2(rs.getInt(6));
	        group.setVISIBLE_USER_DATA2(rs.getInt(6));
	        group.setMANAGER_USERNAME(rs.getString(7));
	        group.setENABLED_FLAG(rs.getString(8));
	        group.setSOURCE_TYPE_CODE(rs.getString(9));
	        group.setPRIMARY_FLAG(rs.getString(10));
	        group.setUSER_DATA3(rs.getInt(11));
	        group.setVISIBLE_USER_DATA3(rs.getInt(11));
		    return group;
	}
	
    
	// Strips a trailing " (...)" suffix from the org unit name
	protected String getORG_UNIT_NAME(String name)
	{
		String org_unit_name = null;
	    // A null name gives null, and a name with no "(" is only trimmed.
	    if (name != null)
	    {
	    	int i = name.indexOf("(");
	    	if (i == -1)
	    	{
	    		org_unit_name = name.trim();	
	    	}
	    	else
	    	{
	    		// Cuts at "(" and trims the space before it, e.g. "Sales (North)" gives "Sales"; a
	    		// name starting with "(" gives "".
	    		org_unit_name = name.substring(0,i).trim();
	    	}	
	    }
	    return org_unit_name;
	}	
}
