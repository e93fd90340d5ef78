/*
 * Checks that subclasses of AbstractApplicationDAO run the sqlmap statements of namespace Order on
 * an in-memory H2 database that is rebuilt before each test. Each test wires its DAO through init,
 * which builds an SqlMapClient over the shared data source. It then calls the DAO's insert,
 * update, query, delete and batch methods and reads the tables back with plain JDBC through query.
 * The first test never sets a namespace. The second sets one, turns oracleInfo on, and expects one
 * SESSION_LOG row per call and a logged error, not a failure, once that table is gone.
 */
package solvevel.service.dao;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.orm.ibatis.SqlMapClientFactoryBean;

import com.ibatis.sqlmap.client.SqlMapClient;

/** Statements of the test's sqlmaps (namespace Order) run on an in-memory H2 database. */
class AbstractApplicationDAOTest {

	/**
	 * Has no namespace set, so the first test depends on this class name alone to reach the Order
	 * statements.
	 */
	static class OrderDAO extends AbstractApplicationDAO {
	}

	/**
	 * Its name does not give the Order namespace, so the second test sets it with setNamespace;
	 * the logger the second test listens to is also keyed by this class.
	 */
	static class ItemStore extends AbstractApplicationDAO {
	}

	/**
	 * Shared by init and query, so DAO calls and the JDBC checks see the same database.
	 */
	JdbcDataSource dataSource = new JdbcDataSource();

	@BeforeEach
	void createTables() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open;
		// without it the tables made here would vanish when the try block closes its connection.
		dataSource.setURL("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1");
		try (Connection c = dataSource.getConnection(); Statement s = c.createStatement()) {
			// The database outlives each test in the same JVM, so it is emptied first; this also
			// recreates SESSION_LOG after the second test drops it.
			s.execute("DROP ALL OBJECTS");
			s.execute("CREATE TABLE ORDERS (ID INT PRIMARY KEY, ITEM VARCHAR(20), QTY INT)");
			s.execute("CREATE TABLE SESSION_LOG (NS VARCHAR(40), ID VARCHAR(40))");
		}
	}

	<T extends AbstractApplicationDAO> T init(T dao, boolean oracleInfo) throws Exception {
		// The factory bean builds its client in afterPropertiesSet, so that call must come before
		// getObject; setOracleInfo is likewise called before the DAO's own afterPropertiesSet.
		SqlMapClientFactoryBean factory = new SqlMapClientFactoryBean();
		factory.setConfigLocation(new ClassPathResource("solvevel/service/dao/sqlmap-config.xml"));
		factory.setDataSource(dataSource);
		factory.afterPropertiesSet();
		dao.setSqlMapClient((SqlMapClient) factory.getObject());
		dao.setOracleInfo(oracleInfo);
		dao.afterPropertiesSet();
		return dao;
	}

	/**
	 * Tests compare these maps with statement results by equals, so the keys must be the
	 * upper-case column names and ID and QTY must be Integer values.
	 */
	static Map<String, Object> row(int id, String item, int qty) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("ID", id);
		row.put("ITEM", item);
		row.put("QTY", qty);
		return row;
	}

	/**
	 * Joins the first two columns with no separator, e.g. ID 1 and ITEM "apple" give "1apple".
	 */
	List<String> query(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = dataSource.getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next())
				rows.add(rs.getString(1) + rs.getString(2));
		}
		return rows;
	}

	@Test
	void statementsRunUnderTheNamespaceTakenFromTheClassName() throws Exception {
		OrderDAO dao = init(new OrderDAO(), false);
		dao.insert("insertItem", row(1, "apple", 3));
		dao.insert("insertItem", row(2, "pear", 5));
		assertEquals(1, dao.update("updateQty", row(1, "apple", 4)));
		assertEquals(row(1, "apple", 4), dao.queryForObject("getItem", 1));
		assertEquals(List.of(row(1, "apple", 4), row(2, "pear", 5)), dao.queryForList("listItems"));
		// Keys the map by the ID column and uses ITEM as the value; the statement takes no
		// parameter here.
		assertEquals(Map.of(1, "apple", 2, "pear"), dao.queryForMap("listItems", null, "ID", "ITEM"));
		assertEquals(1, dao.delete("deleteItem", 2));

		// The batch is opened inside an explicit transaction on the same client, and executeBatch
		// is expected to report both inserts, i.e. 2.
		dao.getSqlMapClient().startTransaction();
		dao.startBatch();
		dao.insert("insertItem", row(3, "plum", 1));
		dao.insert("insertItem", row(4, "fig", 2));
		assertEquals(2, dao.executeBatch());
		dao.getSqlMapClient().commitTransaction();
		dao.getSqlMapClient().endTransaction();
		// Row 2 was deleted above, so only ids 1, 3 and 4 remain.
		assertEquals(List.of("1apple", "3plum", "4fig"), query("SELECT ID, ITEM FROM ORDERS ORDER BY ID"));
		// With oracleInfo off, no call may write to SESSION_LOG.
		assertEquals(List.of(), query("SELECT NS, ID FROM SESSION_LOG"));
	}

	@Test
	void oracleInfoRecordsEachCallFirstAndItsFailureIsOnlyLogged() throws Exception {
		ItemStore store = new ItemStore();
		store.setNamespace("Order");
		ItemStore dao = init(store, true);
		dao.insert("insertItem", row(1, "apple", 3));
		dao.queryForObject("getItem", 1);
		// One row per call, in the order the calls were made.
		assertEquals(List.of("Order.insertItem", "Order.getItem"), query("SELECT NS, ID FROM SESSION_LOG"));

		try (Connection c = dataSource.getConnection()) {
			// Without this table the next call's recording fails, and that failure is what the
			// rest of the test checks.
			c.createStatement().execute("DROP TABLE SESSION_LOG");
		}
		StringWriter log = new StringWriter();
		// SimpleLayout writes "LEVEL - message", which is why the check looks for "ERROR - ".
		Logger.getLogger(ItemStore.class).addAppender(new WriterAppender(new SimpleLayout(), log));
		// The statement must still run and report one updated row even though recording it failed.
		assertEquals(1, dao.update("updateQty", row(1, "apple", 4)));
		assertTrue(log.toString().contains("ERROR - Can't Log Application Info"), log.toString());
		assertEquals(List.of(row(1, "apple", 4)), dao.queryForList("listItems"));
	}
}
