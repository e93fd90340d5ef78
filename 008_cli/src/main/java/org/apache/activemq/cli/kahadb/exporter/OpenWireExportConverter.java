/*
 * Turns an OpenWire Message into a value of type T, possibly throwing.
 */
package org.apache.activemq.cli.kahadb.exporter;

import org.apache.activemq.command.Message;

public interface OpenWireExportConverter<T> {

  public T convert(Message message) throws Exception;
}
