/*
 * Declares data-source injection and the select, insert, update and delete operations over User
 * records.
 */
package dao;

import java.util.List;

import javax.sql.DataSource;

public interface IDao {

	void setDataSource(DataSource ds);

		List<User> select(String firstname, String lastname);
		List<User> selectAll();
		
		void insertAll();

		void deleteAll();

		void updateAll();

		void insert(User user);

		List<User> select(String eMail);

}
