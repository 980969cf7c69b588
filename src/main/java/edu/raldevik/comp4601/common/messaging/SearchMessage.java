/*
 * Event that carries a query string under the "search" key, typed "search" unless the caller
 * passes another type.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;

public class SearchMessage extends Event {
  private static final long serialVersionUID = 5204602871768615638L;
  public static final String type = "search";

  public SearchMessage(String search) {
    this(type, search);
  }

  public SearchMessage(String type, String search) {
    super(type);
    put("search", search);
  }

}
