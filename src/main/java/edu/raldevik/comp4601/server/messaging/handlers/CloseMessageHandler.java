package edu.raldevik.comp4601.server.messaging.handlers;

import edu.raldevik.comp4601.common.messaging.handlers.MessageHandler;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.logging.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Upon receiving a close message from a client, the close message needs to be
 * broadcast from the server to all of the clients that are currently connected
 * to the server.
 * <p>
 * A close message state is when a client is removed from the Server.
 * <p>
 * Once the Server removes the client, the message is then broadcast to all the
 * other clients.
 * 
 */
public class CloseMessageHandler extends MessageHandler implements EventHandler {

	/**
	 * Constructor to pass clients to super class
	 * 
	 * @param clients
	 */
	public CloseMessageHandler(CopyOnWriteArrayList<EventProcessor> clients) {
		super(clients);
	}

	/**
	 * Process a close message.
	 * <p>
	 * Remove the ID from the list of clients
	 * Broadcast the close message to all clients
	 * 
	 * @param event
	 */
	@Override
	public void handleEvent(Event event) throws EventException {
		Logger.log(Level.INFO, "Server processing: " + event + " "
				+ event.get("ID"));
		// removeID runs before broadcast, as the class comment says: the server drops the client
		// first, then tells the others.
		removeID(event);
		broadcast(event);
	}
}
