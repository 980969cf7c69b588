/*
 * Payload-free event of type "ack"; the no-argument constructor hands the type constant to the
 * type-taking constructor.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;

public class AckMessage extends Event {
  private static final long serialVersionUID = -8154956312213857796L;
  public static final String type = "ack";

  public AckMessage() {
    this(type);
  }

  public AckMessage(String type) {
    super(type);
  }

}
