/*
 * Acts as a broker interceptor: when a client connection is removed, it tells an HTTP endpoint
 * which teacher or student left, then lets the next broker handle the removal. Connection and
 * session additions and session removals pass straight through. Each notice is built from the
 * client id and posted on a shared thread pool, so the broker thread does not wait on the HTTP
 * call. stop shuts that pool down before stopping the wrapped broker.
 */
package org.apache.activemq;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerFilter;
import org.apache.activemq.broker.ConnectionContext;
import org.apache.activemq.command.ConnectionInfo;
import org.apache.activemq.command.SessionInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionListenerFilter extends BrokerFilter {

	private static final Logger LOG = LoggerFactory.getLogger(BrokerFilter.class);

    /**
     * Shared by all removal notices; a fixed pool of 200 threads queues further tasks until a
     * thread frees up.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(200);

    public ConnectionListenerFilter(Broker next) {
        super(next);
    }

    @Override
    public void addConnection(ConnectionContext context, ConnectionInfo info) throws Exception {
        super.addConnection(context, info);
    }

    @Override
    public void addSession(ConnectionContext context, SessionInfo info) throws Exception {
        super.addSession(context, info);
    }
    
    @Override
    public void removeConnection(ConnectionContext context, ConnectionInfo info, Throwable error) throws Exception {
        LOG.info("removeConnection:"+info.getClientId());
        final String clientId =info.getClientId();
        // client ids are "teacher:<uid>" or "<uid>:<classId>"
        if(clientId.contains(":")) {
            if(clientId.contains("teacher:")) {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // For "teacher:42" the split gives ["teacher", "42"], so the posted uid is
                        // "42".
                        String uid =clientId.split(":")[1];
                        HashMap<String,String> params =new HashMap<String,String>();
                        params.put("role", "teacher");
                        params.put("uid", uid);
                        // The returned body, or null, is not used; a failed post shows only as a
                        // printed stack trace inside post.
                        FleafWsHttpUtils.post("http://localhost:8262/server/services/apps/mq/removeConnection", params);                        
                    }
                });
             
            }else {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // For "7:3A" the uid is "7" and classId is "3A"; ids with no colon send no
                        // notice at all.
                        String uid =clientId.split(":")[0];
                        String classId =clientId.split(":")[1];
                        HashMap<String,String> params =new HashMap<String,String>();
                        params.put("classId", classId);
                        params.put("role", "student");
                        params.put("uid", uid);
                        FleafWsHttpUtils.post("http://localhost:8262/server/services/apps/mq/removeConnection", params);                        
                    }
                });
                
                
            }
        }
        // The notice is only queued at this point, so the removal goes on without waiting for the
        // HTTP reply.
        super.removeConnection(context, info, error);
    }

    @Override
    public void removeSession(ConnectionContext context, SessionInfo info) throws Exception {
        super.removeSession(context, info);
    }

    @Override
    public void stop() throws Exception {
        // Notices already queued are still sent; the pool's threads end after them.
        executorService.shutdown();
        // shutdown does not wait, so the wrapped broker may stop while notices are still being
        // posted.
        super.stop();
    }

}
