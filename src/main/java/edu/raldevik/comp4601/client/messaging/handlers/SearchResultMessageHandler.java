/*
 * For a "searchResult" event, checks that the payload is an ArrayList, logs how many documents it
 * holds, and adds them to the shared SearchServiceManager through addResults; any other payload is
 * logged and rejected.
 */
package edu.raldevik.comp4601.client.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.dao.Document;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.utility.SearchServiceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Handler for search result messages carrying a list of documents.
 *
 */
public class SearchResultMessageHandler implements EventHandler
{
	@Override
	public void handleEvent(Event event) throws EventException
	{
		Logger.log(Level.INFO, "Client processing: " + event + " " + event.get("ID"));

		Serializable s = event.get("searchResult");

		// Only the list type is checked, not its elements, so a list holding other objects still
		// passes here.
		if (s instanceof ArrayList<?>)
		{
			@SuppressWarnings("unchecked")
			ArrayList<Document> docs = (ArrayList<Document>) s;

			Logger.log(Level.INFO, "Client processing: " + event + " " + event.get("ID") + " returned " + docs.size() + " docs");

			SearchServiceManager ssm = SearchServiceManager.getInstance();

			ssm.addResults(docs);
		}
		else
		{
			Logger.log(Level.INFO, "Client processing: " + event + " " + event.get("ID") + ": no list of documents");

			// If get returns null for a missing searchResult, s.getClass() throws
			// NullPointerException instead of this EventException.
			throw new EventException("Search result was not a list of documents: " + s.getClass());
		}

	}

}
