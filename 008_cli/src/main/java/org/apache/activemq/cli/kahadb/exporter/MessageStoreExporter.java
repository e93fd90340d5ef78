/*
 * Declares exports of a message store: queues or topics, all or by name, plus metadata; each may
 * throw IOException.
 */
package org.apache.activemq.cli.kahadb.exporter;

import java.io.IOException;

public interface MessageStoreExporter {

  void exportQueues(String queueName) throws IOException;

  void exportQueues() throws IOException;

  void exportTopics(String topicName) throws IOException;

  void exportTopics() throws IOException;

  void exportMetadata() throws IOException;
}
