/*
 * Lets Spring map each query row to a Group by handing it to a new GroupResultSetExtractor per
 * row; the row number is not used.
 */
package mapper;

import dao.Group;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class GroupRowMapper implements RowMapper<Group> {
     @Override
    public Group mapRow(ResultSet rs, int line) throws SQLException {
        GroupResultSetExtractor extractor = new GroupResultSetExtractor();  
        return extractor.extractData(rs);
     }
}
