/*
 * Exposes SimpleCachedLDAPAuthorizationMap as a Spring bean whose init and shutdown hooks call the
 * superclass. It also supplies a JNDI listener that forwards LDAP naming events to the map's
 * handlers, tagged with the destination and permission type the listener was built for.
 */
package org.apache.activemq.security;

import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;
import javax.naming.event.ObjectChangeListener;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public class CachedLDAPAuthorizationMap extends SimpleCachedLDAPAuthorizationMap
        implements InitializingBean, DisposableBean
{

    /**
     * Spring calls this once the bean's properties are set, and the superclass does all setup.
     */
    public void afterPropertiesSet() throws Exception
    {
        super.afterPropertiesSet();
    }

    /**
     * Spring calls this on context shutdown, and teardown is left to the superclass.
     */
    public void destroy() throws Exception
    {
        super.destroy();
    }

    /**
     * Forwards LDAP change events to the enclosing map for one destination and permission type.
     */
    protected class CachedLDAPAuthorizationMapNamespaceChangeListener
            implements NamespaceChangeListener, ObjectChangeListener
    {
        /**
         * These are fixed per listener, so one instance serves a single pairing of destination
         * type and permission type.
         */
        private final DestinationType destinationType;
        private final PermissionType permissionType;

        public CachedLDAPAuthorizationMapNamespaceChangeListener(DestinationType destinationType, PermissionType permissionType)
        {
            this.destinationType = destinationType;
            this.permissionType = permissionType;
        }

        public void namingExceptionThrown(NamingExceptionEvent evt)
        {
            CachedLDAPAuthorizationMap.this.namingExceptionThrown(evt);
        }

        public void objectAdded(NamingEvent evt)
        {
            // Additions, removals and changes are dropped when permissionType is null. Renames and
            // naming exceptions are always forwarded.
            if(permissionType != null) CachedLDAPAuthorizationMap.this.objectAdded(evt, destinationType, permissionType);
        }

        public void objectRemoved(NamingEvent evt)
        {
            if(permissionType != null) CachedLDAPAuthorizationMap.this.objectRemoved(evt, destinationType, permissionType);
        }

        public void objectRenamed(NamingEvent evt)
        {
            CachedLDAPAuthorizationMap.this.objectRenamed(evt, destinationType, permissionType);
        }

        public void objectChanged(NamingEvent evt)
        {
            if(permissionType != null) CachedLDAPAuthorizationMap.this.objectChanged(evt, destinationType, permissionType);
        }
    }
}
