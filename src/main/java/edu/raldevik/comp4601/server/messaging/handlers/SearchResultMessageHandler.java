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
 * Routes a search result to the single client named in its "to" field.
 */
public class SearchResultMessageHandler extends MessageHandler implements EventHandler {

	/**
	 * Constructor to pass clients to super class
	 * 
	 * @param clients
	 */
	public SearchResultMessageHandler(CopyOnWriteArrayList<EventProcessor> clients) {
		super(clients);
	}

	/**
	 * Process a search result message.
	 * <p>
	 * Send search result to specified client
	 * @throws EventException 
	 */
	@Override
	public void handleEvent(Event event) throws EventException {
		Logger.log(Level.INFO, "Server processing: " + event + " "
				+ event.get("ID"));
		// A missing "to" is rejected with an EventException rather than sent anywhere.
		String id = (String) event.get("to");
		if(id == null){
			throw new EventException("TO cannot be null in a search result message");
		}
		
		sendTo(id, event);
		
	}

}
