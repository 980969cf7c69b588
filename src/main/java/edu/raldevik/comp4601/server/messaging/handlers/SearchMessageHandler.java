package edu.raldevik.comp4601.server.messaging.handlers;

import edu.raldevik.comp4601.common.messaging.SearchResultMessage;
import edu.raldevik.comp4601.common.messaging.handlers.MessageHandler;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.dao.Document;
import edu.raldevik.comp4601.logging.Logger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Forwards a search to connected clients and answers the sender itself when nobody received it.
 */
public class SearchMessageHandler extends MessageHandler implements EventHandler {

	/**
	 * Constructor to pass clients to super class
	 * 
	 * @param clients
	 */
	public SearchMessageHandler(CopyOnWriteArrayList<EventProcessor> clients) {
		super(clients);
	}

	/**
	 * Process a search message.
	 * <p>
	 * Broadcast the search message to all clients; if it reached none,
	 * reply with an empty search result.
	 * @throws EventException 
	 */
	@Override
	public void handleEvent(Event event) throws EventException  {
		Logger.log(Level.INFO, "Server processing: " + event + " "
				+ event.get("ID"));
		
		int sent = broadcast(event);
		
		// broadcast returns how many clients got the event; with zero, an empty result carrying
		// the same ID is returned to the searcher instead.
		if(sent == 0){
			Event e = new SearchResultMessage(new ArrayList<Document>());
			e.put("ID", event.get("ID"));
			try{
				event.putEvent(e);
			}catch(Exception e1){
				throw new EventException(e1.getMessage());
			}
		}else{
			Logger.log(Level.INFO, "Broadcast search to " + sent + " engines");
		}
	}

}
