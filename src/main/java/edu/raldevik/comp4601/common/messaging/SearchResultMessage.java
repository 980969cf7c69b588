/*
 * Event of type "searchResult" that carries an ArrayList of Document objects under the
 * "searchResult" key.
 */
package edu.raldevik.comp4601.common.messaging;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.dao.Document;

import java.util.ArrayList;

public class SearchResultMessage extends Event {
  private static final long serialVersionUID = 7526388179741766259L;
  public static final String type = "searchResult";

  public SearchResultMessage(ArrayList<Document> collection) {
    this(type, collection);
  }

  public SearchResultMessage(String type, ArrayList<Document> collection) {
    super(type);
    // A null list becomes an empty one, so after construction the "searchResult" key holds a list
    // rather than null.
    if (collection != null)
      put("searchResult", collection);
    else
      put("searchResult", new ArrayList<Document>());
  }

}
