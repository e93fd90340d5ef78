/*
 * Base class for iBATIS DAOs that turns a short statement id into a fully qualified mapped
 * statement by putting a namespace in front of it, then hands insert, update, delete, query and
 * batch calls to one SqlMapClient. Spring calls initDao after the properties are set. It fills in
 * a default namespace, caches the client and creates the logger, so the data methods depend on it
 * having run. Every data method first goes through logMapId, which logs the qualified id. When
 * oracleInfo is on, it also runs an extra statement that records the namespace and id before the
 * real statement executes.
 */
package solvevel.service.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.event.RowHandler;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class AbstractApplicationDAO extends SqlMapClientDaoSupport {

	/**
	 * Stays null until initDao runs, and while it is null logMapId skips both the logging and the
	 * session-info statement.
	 */
	Logger log;
	
    /**
     * Always ends with a dot, whether it comes from setNamespace or is derived in initDao, so it
     * can be joined directly with a statement id.
     */
    protected String namespace;

	/**
	 * Cached by initDao. The data methods use this field directly, while startBatch and
	 * executeBatch fall back to getSqlMapClient when it is still null.
	 */
	private SqlMapClient sqlMapClient;
	
	private boolean oracleInfo;			// oracle session에 application 정보 남기기 여부
	
    public void setOracleInfo(boolean sessionInfo) {
    	this.oracleInfo = sessionInfo;
    }
    
    /**
     * Drops the last three characters of the runtime subclass's simple name, e.g. OrderDAO (8
     * chars) becomes Order; a name shorter than three characters throws
     * StringIndexOutOfBoundsException.
     */
    protected String getNamespace() {
    	Class<? extends AbstractApplicationDAO> cls = getClass();
    	String name = cls.getSimpleName();
        return name.substring(0, name.length() - 3);
    }

    public void setNamespace(String namespace) {
        // The separator is added here, so callers pass the bare name, e.g. Order gives Order., and
        // initDao then keeps this value instead of deriving one.
        this.namespace = namespace + '.';
    }

    public void startBatch() throws SQLException {
    	if (sqlMapClient != null) {
    		sqlMapClient.startBatch();
    	} else {
    		getSqlMapClient().startBatch();
    	}
    }

    public int executeBatch() throws SQLException {
    	if (sqlMapClient != null) {
    		return sqlMapClient.executeBatch();
    	} else {
    		return getSqlMapClient().executeBatch();
    	}
    }
    
    @Override
	protected void initDao() throws Exception {
    	if (namespace == null) {
    		namespace = getNamespace() + '.';
    	}
    	
    	sqlMapClient = getSqlMapClient();
    	
    	Class<? extends AbstractApplicationDAO> cls = getClass();
        log = Logger.getLogger(cls);
    }
	
	protected void logMapId(String id) {
		if(log != null) {
			log.debug("SQL ID : "+namespace+id);
			
			// Runs after the debug log and before the caller's statement, so each mapped call
			// makes one extra database call when oracleInfo is on.
			setOracleApplicationInfo(id);
		}
	}
	
	private void setOracleApplicationInfo(String id) {
		if(oracleInfo) {
			try {
				// The map carries NAMESPACE with its trailing dot and the bare ID, e.g. Order. and
				// insertItem, as the parameter for the fixed statement below.
				Map<String, String> infoMap = new HashMap<String, String>();
				infoMap.put("NAMESPACE", namespace);
				infoMap.put("ID", id);
				
				log.info("Application Info - " + infoMap);
				
				sqlMapClient.queryForObject("com.clt.process.dao.setDbsession", infoMap);
			} catch (SQLException e) {
				// The failure is only logged, so the caller's own statement still runs even when
				// recording the session info fails.
				log.error("Can't Log Application Info", e);
			}
		}
	}
	
    /**
     * Each wrapper below follows one pattern: log the id, then call the SqlMapClient method of the
     * same name with namespace + id and the other arguments unchanged, e.g. insertItem runs
     * Order.insertItem.
     */
    protected Object insert(String id, Object parameterObject) throws SQLException {
    	logMapId(id);
        return sqlMapClient.insert(namespace + id, parameterObject);
    }

    protected Object insert(String id) throws SQLException {
    	logMapId(id);
        return sqlMapClient.insert(namespace + id);
    }

    protected int update(String id, Object parameterObject) throws SQLException {
    	logMapId(id);
        return sqlMapClient.update(namespace + id, parameterObject);
    }

    protected int update(String id) throws SQLException {
    	logMapId(id);
        return sqlMapClient.update(namespace + id);
    }

    protected int delete(String id, Object parameterObject) throws SQLException {
    	logMapId(id);
        return sqlMapClient.delete(namespace + id, parameterObject);
    }

    protected int delete(String id) throws SQLException {
    	logMapId(id);
        return sqlMapClient.delete(namespace + id);
    }

    protected Object queryForObject(String id, Object parameterObject)
        throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForObject(namespace + id, parameterObject);
    }

    protected Object queryForObject(String id) throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForObject(namespace + id);
    }

    protected Object queryForObject(String id, Object parameterObject,
        Object resultObject) throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForObject(namespace + id, parameterObject,
            resultObject);
    }

    protected List queryForList(String id, Object parameterObject)
        throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForList(namespace + id, parameterObject);
    }

    protected List queryForList(String id) throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForList(namespace + id);
    }

    protected List queryForList(String id, Object parameterObject, int skip,
        int max) throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForList(namespace + id, parameterObject, skip,
            max);
    }

    protected List queryForList(String id, int skip, int max)
        throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForList(namespace + id, skip, max);
    }

    protected void queryWithRowHandler(String id, Object parameterObject,
        RowHandler rowHandler) throws SQLException {
    	logMapId(id);
        sqlMapClient.queryWithRowHandler(namespace + id, parameterObject,
            rowHandler);
    }

    protected void queryWithRowHandler(String id, RowHandler rowHandler)
        throws SQLException {
    	logMapId(id);
        sqlMapClient.queryWithRowHandler(namespace + id, rowHandler);
    }

    protected Map queryForMap(String id, Object parameterObject, String keyProp)
        throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForMap(namespace + id, parameterObject,
            keyProp);
    }

    protected Map queryForMap(String id, Object parameterObject,
        String keyProp, String valueProp) throws SQLException {
    	logMapId(id);
        return sqlMapClient.queryForMap(namespace + id, parameterObject,
            keyProp, valueProp);
    }
}
