/*
 * On a "close" event, logs it and removes the event's ID from the shared SearchServiceManager, the
 * counterpart of the add done by OpenMessageHandler.
 */
package edu.raldevik.comp4601.client.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.utility.SearchServiceManager;

import java.util.logging.Level;

/**
 * Handler for close messages coming from the server.
 *
 */
public class CloseMessageHandler implements EventHandler
{
	@Override
	public void handleEvent(Event event) throws EventException
	{
		Logger.log(Level.INFO, "Client processing: " + event + " " + event.get("ID"));

		SearchServiceManager ssm = SearchServiceManager.getInstance();

		// The ID is cast to String, so a value of any other type throws ClassCastException.
		ssm.remove((String) event.get("ID"));
	}

}
