/*
 * Declares the Group operations that GroupDao implements once a data source has been set.
 */
package dao;

import java.util.List;

import javax.sql.DataSource;

public interface IGroupDao {

	void setDataSource(DataSource ds);

		List<Group> selectAll();
		void deleteAll();
		void updateAll();
		void insert(Group group);
		void insertAll(List<Group> list);
		Integer newGroupID();


}
