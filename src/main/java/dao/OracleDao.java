/*
 * Reads active users from KNTA_USERS and stages users into two interface tables, KNTA_USERS_INT
 * and KRSC_ORG_UNIT_MEMBERS_INT. setDataSource must run first, since each operation builds a fresh
 * JdbcTemplate on the stored data source. Queries self-join KNTA_USERS to attach each user's
 * manager username and turn rows into User objects through UserRowMapper. deleteAll empties both
 * staging tables, and insert writes one row to each per user.
 */
package dao;

import java.sql.Date;
import java.util.List;

import javax.sql.DataSource;

import mapper.UserRowMapper;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Implements Dao Operations on an Oracle back-end.
 *
 */
public class OracleDao implements IDao
{
    /**
     *  The Oracle Data Source.
     */
    private DataSource dataSource;

    /**
     * Set the data source
     *
     * @param
     *  ds data source
     */
    @Override
    public void setDataSource(DataSource ds)
    {
        // Kept for later calls, which each wrap it in a new JdbcTemplate, so nothing else works
        // until it is set.
        dataSource = ds;
    }
    
     /* (non-Javadoc)
     * @see dao.IDao#selectAll()
     */
    @Override
    public List<User> selectAll()
    {
        JdbcTemplate select = new JdbcTemplate(dataSource);
       
        // The left outer join keeps users with no manager, whose MANAGER_USERNAME comes back null.
        // Only ids above 100000 are read, and only users whose end_date is unset or still later
        // than the database's current time.
        return select.query("SELECT  ku1.USER_ID,  ku1.USERNAME,  ku1.LOGON_IDENTIFIER,  ku1.EMAIL_ADDRESS,  ku1.FIRST_NAME,  ku1.LAST_NAME,  ku1.DOMAIN,  ku1.PHONE_NUMBER,  ku1.MANAGER_USER_ID,  ku2.USERNAME MANAGER_USERNAME,  ku1.USER_DATA1,  ku1.USER_DATA2,  ku1.COMPANY  FROM KNTA_USERS ku1  left outer join KNTA_USERS ku2 on ku1.MANAGER_USER_ID = ku2.USER_ID  where ku1.USER_ID>100000  and (ku1.end_date >sysdate  or ku1.end_date is NULL)",new UserRowMapper());
                           
    }
    
 
    @Override
    public void deleteAll()
    {
        // Clears every row of both staging tables that insert fills, with no filter.
        JdbcTemplate delete = new JdbcTemplate(dataSource);
        delete.update("DELETE from knta_users_int");
        delete.update("DELETE from KRSC_ORG_UNIT_MEMBERS_INT");
    }

	@Override
	public void updateAll() {
	}
	
	@Override
	public void insert(User user)
    {

        JdbcTemplate insert = new JdbcTemplate(dataSource);
        
        // The 17 columns and 17 placeholders pair up by position. CREATION_DATE takes the JVM's
        // current time as a java.sql.Date.
        insert.update("INSERT INTO KNTA_USERS_INT  ("
        		+ "  USER_ID,"
        		+"  LOGON_IDENTIFIER,"
        		+"  EMAIL_ADDRESS,"
        		+"  FIRST_NAME,"
        		+"  LAST_NAME,"
        		+"  PHONE_NUMBER,"
        		+"  USER_DATA1, "
        		+"  VISIBLE_USER_DATA1,"
        		+"  CREATION_DATE,"
        		+"  CREATED_BY_USERNAME, "
        		+"  MANAGER_USERNAME, "
        		+"  GROUP_ID, "
        		+"  USER_DATA2, "
        		+"  VISIBLE_USER_DATA2, "
        		+"  USER_DATA3, "
        		+"  VISIBLE_USER_DATA3, "
                +"  COMPANY  "
        		+" ) " +
                "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
               user.getUSER_ID(),
               user.getLOGON_IDENTIFIER(),
               user.getEMAIL_ADDRESS(),
               user.getFIRST_NAME(), 
               user.getLAST_NAME(),
               user.getPHONE_NUMBER(),
               user.getUSER_DATA1(),
               user.getVISIBLE_USER_DATA1(),
               new java.sql.Date((new java.util.Date()).getTime()),
               "ppmadm",
               user.getMANAGER_USERNAME(),
               user.getGROUP_ID(),
               user.getUSER_DATA2(),
               user.getVISIBLE_USER_DATA2(),
               user.getUSER_DATA3(),
               user.getUSER_DATA3(),
               user.getUSER_DATA3());
        
  
        // Runs after the users row, so if building the org unit name throws, the users row has
        // already been written. For example, department meaning "Sales" with USER_DATA2 7 stores
        // "Sales (7)".
        insert.update("INSERT INTO KRSC_ORG_UNIT_MEMBERS_INT  ("
        		+ "  USER_ID,"
        		 +"  USERNAME,"
        		+"  ORG_UNIT_ID,"
        		+"  ORG_UNIT_NAME,"
        		+"  CREATION_DATE,"
        		+"  CREATED_BY_USERNAME, "
        		+"  GROUP_ID "
        		+" ) " +
                "VALUES(?,?,?,?,?,?,?)",
               user.getUSER_ID(),
               user.getUSERNAME(),
               user.getDEPARTMENT_ID(),
               getORG_UNIT_NAME(user.getDEPARTMENT_MEANING(),user.getUSER_DATA2()),
               new java.sql.Date((new java.util.Date()).getTime()),
               "ppmadm",
               user.getGROUP_ID());
        
        
    }

	/**
	 * Builds the org unit name as "name (id)" with single quotes removed;
	 * returns null when the name is null or the id is negative.
	 */
	protected String getORG_UNIT_NAME(String name, Integer id) {
		String r=null;
		if (name != null) {
			// The quote is a plain regex character here, so every single quote is removed.
			String newname = name.replaceAll("'", "");
			// id is unboxed here, so a null id throws NullPointerException. Any negative
			// id, not only -1, leaves the result null. For example, "O'Brien Sales" with 3
			// gives "OBrien Sales (3)".
			if (id >= 0) {
				r = newname + " (" + id + ")";
			} else if (id == -1) {
				r = null;
			}
		}

		return (r);
	}

	@Override
	public List<User> select(String eMail) {
		JdbcTemplate select = new JdbcTemplate(dataSource);
		// Matches the address exactly through a bind parameter. Unlike selectAll, it reads
		// USER_DATA3 instead of COMPANY and has no end_date filter, so end-dated users are
		// returned too.
		return select.query("SELECT  ku1.USER_ID,  ku1.USERNAME,  ku1.LOGON_IDENTIFIER,  ku1.EMAIL_ADDRESS,  ku1.FIRST_NAME,  ku1.LAST_NAME,  ku1.DOMAIN,  ku1.PHONE_NUMBER,  ku1.MANAGER_USER_ID,  ku2.USERNAME MANAGER_USERNAME,  ku1.USER_DATA1,  ku1.USER_DATA2,  ku1.USER_DATA3  FROM KNTA_USERS ku1  left outer join KNTA_USERS ku2 on ku1.MANAGER_USER_ID = ku2.USER_ID  where ku1.USER_ID>100000  and  ku1.EMAIL_ADDRESS=?",
				new UserRowMapper(), eMail);
	}

	@Override
	public List<User> select(String firstname, String lastname) {
		return null;
	}

	@Override
	public void insertAll() {
	}
   
}
