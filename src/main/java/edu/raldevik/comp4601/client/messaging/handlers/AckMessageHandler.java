/*
 * Logs each acknowledgement event with its TYPE value at INFO level and does nothing more; Client
 * registers it under "ack".
 */
package edu.raldevik.comp4601.client.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.logging.Logger;

import java.util.logging.Level;

/**
 * Dummy handler to accept server acknowledgments.
 *
 */
public class AckMessageHandler implements EventHandler
{
	@Override
	public void handleEvent(Event event) throws EventException
	{
			Logger.log(Level.INFO, "Client processing: " + event + " " + event.get("TYPE"));
	}

}
