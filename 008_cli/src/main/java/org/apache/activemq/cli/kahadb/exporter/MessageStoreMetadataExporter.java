/*
 * A single export step that takes no arguments and may throw IOException.
 */
package org.apache.activemq.cli.kahadb.exporter;

import java.io.IOException;

public interface MessageStoreMetadataExporter {

  void export() throws IOException;

}
