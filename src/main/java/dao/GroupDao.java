/*
 * Moves Group records between the database and the program through Spring's JdbcTemplate.
 * deleteAll clears KRSC_ORG_UNITS_INT and insert adds one row to it. selectAll reads
 * KRSC_ORG_UNITS joined to the parent unit and the manager's user. newGroupID draws the next value
 * from a sequence. setDataSource must be called first, since each method builds a fresh
 * JdbcTemplate on that field.
 */
package dao;

import java.util.List;

import javax.sql.DataSource;

import mapper.GroupRowMapper;

import org.springframework.jdbc.core.JdbcTemplate;

public class GroupDao implements IGroupDao {

	private DataSource dataSource;

	@Override
	public void deleteAll() {
		
		JdbcTemplate delete = new JdbcTemplate(dataSource);
		delete.update("DELETE from KRSC_ORG_UNITS_INT");
	}

	@Override
	public void insert(Group group) {
		
		JdbcTemplate insert = new JdbcTemplate(dataSource);
		// Thirteen placeholders, one per listed column. The USER_DATA and VISIBLE_USER_DATA values
		// up to USER_DATA2 go through toString, so any that is null throws here; USER_DATA3 and its
		// visible copy, which the Group constructors leave unset, are passed as they are.
		insert.update( "INSERT INTO KRSC_ORG_UNITS_INT  ( DATA_LANG, ORG_UNIT_NAME, PARENT_ORG_UNIT_NAME, MANAGER_USERNAME, CREATED_BY_USERNAME, CREATION_DATE,  GROUP_ID,  USER_DATA1,  VISIBLE_USER_DATA1,  USER_DATA2,  VISIBLE_USER_DATA2,  USER_DATA3,  VISIBLE_USER_DATA3  )  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", 
				new Object[]{group.getDEFINITION_LANGUAGE(), 
						getORG_UNIT_NAME (group.getORG_UNIT_NAME(), group.getUSER_DATA1()),
						getORG_UNIT_NAME(group.getPARENT_ORG_UNIT_NAME(), group.getUSER_DATA2()),
						group.getMANAGER_USERNAME(),
						group.getCREATED_BY_USERNAME(),
						group.getCREATION_DATE(),
						group.getGROUP_ID(),
						group.getUSER_DATA1().toString(),
						group.getVISIBLE_USER_DATA1().toString(),
						group.getUSER_DATA2().toString(),
						group.getVISIBLE_USER_DATA2().toString(),
						group.getUSER_DATA3(),
						group.getVISIBLE_USER_DATA3()}
				);
	}

	/**
	 * For example, "Sales'" with id 12 gives "Sales (12)", while id 0 or -1 gives null, and a null
	 * name gives null. id must not be null when name is not, because it is unboxed.
	 */
	protected String getORG_UNIT_NAME(String name, Integer id) {

		String r=null;
		if (name!=null){
			String newname = name.replaceAll("'", "");

			if (id>0) 
				r=newname+" ("+id+")";
			else if (id<=0)
				r=null;
		}
		return r;
	}
	
	@Override
	public void insertAll(List<Group> list) {

	}

	@Override
	public List<Group> selectAll() {
		JdbcTemplate select = new JdbcTemplate(dataSource);
		// Skips ORG_UNIT_ID 1. The left joins keep units with no parent or no manager, whose
		// joined columns come back null to GroupRowMapper.
		return select.query("SELECT\tkou1.DEFINITION_LANGUAGE,  kou1.ORG_UNIT_ID,  kou1.ORG_UNIT_NAME,  kou2.ORG_UNIT_NAME as PARENT_ORG_UNIT_NAME,  kou1.USER_DATA1,  kou1.USER_DATA2,  ku.USERNAME MANAGER_USERNAME,  kou1.ENABLED_FLAG,  kou1.source_type_code,  kou1.primary_flag, kou1.USER_DATA3  FROM  KRSC_ORG_UNITS kou1  left outer join KRSC_ORG_UNITS kou2 on kou1.PARENT_ORG_UNIT_ID = kou2.ORG_UNIT_ID  left outer join KNTA_USERS ku on kou1.MANAGER_ID = ku.USER_ID  where kou1.ORG_UNIT_ID!=1 ",
				new GroupRowMapper());
	}

	@Override
	public void setDataSource(DataSource ds) {
		this.dataSource = ds;
	}

	@Override
	public void updateAll() {

	}

	@Override
	public Integer newGroupID() {
		JdbcTemplate select = new JdbcTemplate(dataSource);
		// Each call takes a new sequence value, so two calls never return the same id.
		return select.queryForInt("SELECT  KRSC_ORG_UNITS_S.nextval FROM DUAL ");
	}

	
	
}
