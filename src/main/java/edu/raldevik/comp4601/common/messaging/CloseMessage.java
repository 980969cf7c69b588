/*
 * Event of type "close" with no payload; the no-argument constructor supplies that type constant
 * to the type-taking constructor.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;

public class CloseMessage extends Event {
  private static final long serialVersionUID = -3195711407177784024L;
  public static final String type = "close";

  public CloseMessage() {
    this(type);
  }

  public CloseMessage(String type) {
    super(type);
  }

}
