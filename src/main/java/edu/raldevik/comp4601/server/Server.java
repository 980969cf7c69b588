package edu.raldevik.comp4601.server;

import edu.raldevik.comp4601.common.messaging.ClientsMessage;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.EventStreamImpl;
import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;
import edu.raldevik.comp4601.communication.patterns.AcceptorInterface;
import edu.raldevik.comp4601.communication.patterns.Observable;
import edu.raldevik.comp4601.communication.patterns.Reactor;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.server.messaging.handlers.CloseMessageHandler;
import edu.raldevik.comp4601.server.messaging.handlers.OpenMessageHandler;
import edu.raldevik.comp4601.server.messaging.handlers.SearchMessageHandler;
import edu.raldevik.comp4601.server.messaging.handlers.SearchResultMessageHandler;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Server is a concurrent distributed object server utilizing the reactor
 * pattern. It uses an event driven distributed object model.
 * <p>
 * The Server accepts client connections on a specified port. Each connected
 * client is handled by an EventProcessor.
 * <p>
 * The Server is also an Observer of EventProcessors that are part of the
 * reactor pattern. The Server monitors EventProcessors receiving
 * communications from clients. When an EventProcessor reports an exception
 * in an update, the Server will then remove the EventProcessor.
 * <p>
 * In addition to maintaining an EventProcessor per unique client, the Server
 * uses a Reactor to process inbound messages and forward them on to client or
 * clients.
 * 
 */
public class Server implements AcceptorInterface {

	// The TCP port that this server will be listening to
	public static final int PORT = 2001;

	// the port the server will be listening to
	private final int port;

	// A thread-safe dispatcher for EventProcessors
	public final Reactor myReactor;

	// A thread safe list of EventProcessors to handle communications with
	// unique clients
	public final CopyOnWriteArrayList<EventProcessor> clients;

	// ServerSocket for the Server
	private ServerSocket myServerSocket;

	public Server() {
		this(PORT);
	}

	public Server(int port) {
		this.port = port;
		// Use a CopyOnWriteArrayList for synchronizing accesses
		clients = new CopyOnWriteArrayList<EventProcessor>();
		myReactor = new Reactor();
		// Keys must equal each Event's type exactly; any other type makes dispatch throw
		// NoEventHandlerException.
		myReactor.register("open", new OpenMessageHandler(clients));
		myReactor.register("close", new CloseMessageHandler(clients));
		myReactor.register("search", new SearchMessageHandler(clients));
		myReactor.register("searchResult", new SearchResultMessageHandler(clients));
	}

	/**
	 * Add an EventProcessor to the collection of EventProcessors.
	 * 
	 * @param ep
	 */
	protected EventProcessor add(EventProcessor ep) {
		clients.add(ep);
		return ep;
	}

	/**
	 * Remove an EventProcess from the collection of EventProcesses.
	 * 
	 * @param ep
	 */
	protected void remove(EventProcessor ep) {
		clients.remove(ep);
	}

	/**
	 * The server is accepting new clients.
	 */
	@Override
	public void accept() 
			throws IOException, ClassNotFoundException, NoEventHandlerException {

		// Binds on every accept call; if the port is still held this throws, and main retries
		// after a pause.
		myServerSocket = new ServerSocket(port);
		// server is now ready to accept connections

		if (myServerSocket != null)
			Logger.log(Level.INFO, "Server started on port " + port);

		try {
			// The loop ends only by an exception; each client's EventProcessor is added to clients
			// and observed before it starts, so handlers can already see it.
			while (true) {
				// Wait for a connection from a client
				Socket skt = myServerSocket.accept();
				// Construct a full duplex object stream to handle
				// communications between the server and this client
				EventStreamImpl serverImp = new EventStreamImpl(skt);
				// Create an EventProcessor to use the full duplex object stream
				// to communicate with a single client
				EventProcessor ep = add(new EventProcessor(serverImp, myReactor));
				// The Server needs to know if this EventProcessor terminates
				ep.addObserver(this);
				// Start the EventProcessor
				ep.start();
			}
		} finally {
			// a server that is restarted binds the port again
			myServerSocket.close();
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args)  {

		try {
			// Logging setup failure is not fatal; the server still runs.
			Logger.setup(Server.class, "sda-server", Level.ALL);
		} catch (IOException e) {
			System.err.println("Could not set up server logging");
		}

		// main never returns: any exception from construction or accept leads to a fresh Server
		// after 5 seconds.
		while (true) {
			try {
				Server newServer = new Server();
				newServer.accept();
			} catch (Exception e) {
				try {
					// Pause so a port that is not yet free does not cause a tight retry loop.
					Thread.sleep(5000);
				} catch (InterruptedException e1) {}
				
				Logger.log(Level.WARNING, "Restarted server: " + e.getMessage());
			}
		}
	}

	/**
	 * Send the message to all EventProcessors in the clients collection.
	 * <p>
	 * Send the message to all connected client EventProcessors. The message is
	 * put to the EventProcessor's EventSource where it is later consumed by the
	 * EventProcessor's serialization process and transmitted to the client.
	 * 
	 * @param e
	 */
	private synchronized void notifyClients(Event e) {
		// Iterates a snapshot of the CopyOnWriteArrayList, so removals during the loop cannot
		// break it; a failing client is logged and skipped.
		for (EventProcessor ep : clients) {
			try {
				ep.getEventSource().putEvent(e);
			} catch (Exception ex) {
				Logger.log(Level.WARNING, "Notification exception: " + ex.getMessage());
			}
		}
	}

	/**
	 * Synchronized so concurrent failure reports are handled one at a time.
	 */
	@Override
	public synchronized void update(Observable resource, Object arg) {

		Logger.log(Level.INFO, "Server: " + resource + " " + arg);

		// If one of our observables (the EventProcessors we're observing) has
		// any error condition, the EventProcessor is shutdown and dropped
		// from the collection of EventProcessors.
		if (resource instanceof EventProcessor) {
			EventProcessor ep = (EventProcessor) resource;
			// Only an Exception argument drops the processor; any other update is just logged.
			if (arg instanceof Exception) {
				// Stop observing before stopping, so this server gets no further updates from the
				// processor being dropped.
				ep.removeObserver(this);
				ep.stop();
				remove(ep);
				// Built after the removal, so the remaining clients receive an ID list without the
				// dropped client.
				ArrayList<String> ids = new ArrayList<String>();
				for (EventProcessor cep : clients) {
					ids.add(cep.getID());
				}
				notifyClients(new ClientsMessage(ids));
				Logger.log(Level.INFO, "Server: There are " + clients.size()
						+ " clients");
				return;
			}
		}
	}
}
