/*
 * Event of type "clients" that carries an ArrayList of strings under the "clients" key.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;

import java.util.ArrayList;

public class ClientsMessage extends Event {
  private static final long serialVersionUID = 7486830751839669749L;
  public static final String type = "clients";

  @SuppressWarnings("unchecked")
  public ClientsMessage(ArrayList<String> collection) {
    this(type, collection);
  }

  @SuppressWarnings("unchecked")
  public ClientsMessage(String type, ArrayList<String> collection) {
    super(type);
    // A null list is swapped for an empty one, so after construction the "clients" key holds a
    // list rather than null.
    if (collection != null)
      put("clients", collection);
    else
      put("clients", new ArrayList<String>());
  }

}
