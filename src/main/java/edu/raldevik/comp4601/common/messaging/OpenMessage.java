/*
 * Event of type "open" with no payload; the second constructor lets a caller pick another type
 * string.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;

public class OpenMessage extends Event {
  private static final long serialVersionUID = -3636724334819964487L;
  public static final String type = "open";

  public OpenMessage() {
    this(type);
  }

  public OpenMessage(String type) {
    super(type);
  }

}
