/*
 * Takes the list of client ids from a "clients" event, strips the null entries, and passes the
 * list to the shared SearchServiceManager's update.
 */
package edu.raldevik.comp4601.client.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.utility.SearchServiceManager;

import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Handler for the list of connected clients coming from the server.
 *
 */
public class ClientsMessageHandler implements EventHandler
{
	@Override
	public void handleEvent(Event event) throws EventException
	{
		String id = (String) event.get("ID");

		Logger.log(Level.INFO, "Client processing: " + event + " " + id );


		SearchServiceManager ssm = SearchServiceManager.getInstance();

		// The cast is unchecked. remove(null) drops one null per call, so the loop below repeats
		// until none are left; for example [a, null, b, null] becomes [a, b].
		@SuppressWarnings("unchecked")
		ArrayList<String> clientIDs = (ArrayList<String>) event.get("clients");

		while (clientIDs.contains(null)) clientIDs.remove(null);

		Logger.log(Level.INFO, "Client processing: " + event + " clients: " + clientIDs );

		ssm.update(clientIDs);


	}

}
