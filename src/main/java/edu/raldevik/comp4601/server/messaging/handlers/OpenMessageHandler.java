package edu.raldevik.comp4601.server.messaging.handlers;

import edu.raldevik.comp4601.common.messaging.AckMessage;
import edu.raldevik.comp4601.common.messaging.ClientsMessage;
import edu.raldevik.comp4601.common.messaging.handlers.MessageHandler;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.logging.Logger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * A OpenMessageHandler handles a newly joined client.
 * 
 */
public class OpenMessageHandler extends MessageHandler implements EventHandler {


	/**
	 * Constructor to pass clients to super class
	 * 
	 * @param clients
	 */
	public OpenMessageHandler(CopyOnWriteArrayList<EventProcessor> clients) {
		super(clients);
	}

	/**
	 * Process an open message.
	 * <p>
	 * Reply with an AckMessage.
	 * Set the ID of the client.
	 * Broadcast a ClientsMessage to all clients to update client lists.
	 * @throws EventException 
	 */
	@Override
	public void handleEvent(Event event)  throws EventException {
		Logger.log(Level.INFO, "Server processing: " + event + " "
				+ event.get("ID"));
		// The ack echoes the request's type and ID so the client can match it to what it sent.
		Event e = new AckMessage();
		e.put("TYPE", event.type);
		e.put("ID", event.get("ID"));
		try{
			event.putEvent(e);
		}catch(Exception e1){
			// Only the message of the original exception is kept.
			throw new EventException(e1.getMessage());
		}
		Logger.log(Level.INFO, "Server: There are " + clients.size()
				+ " clients");
		// setID runs before the IDs are gathered, so the ClientsMessage reflects the ID just set.
		setID(event);
		ArrayList<String> ids = new ArrayList<String>();
		for (EventProcessor ep : clients) {
			ids.add(ep.getID());
		}
		e = new ClientsMessage(ids);
		e.put("ID", event.get("ID"));
		broadcast(e);
	}

}
