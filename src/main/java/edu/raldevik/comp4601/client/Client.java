package edu.raldevik.comp4601.client;

import edu.raldevik.comp4601.client.messaging.handlers.AckMessageHandler;
import edu.raldevik.comp4601.client.messaging.handlers.ClientsMessageHandler;
import edu.raldevik.comp4601.client.messaging.handlers.CloseMessageHandler;
import edu.raldevik.comp4601.client.messaging.handlers.OpenMessageHandler;
import edu.raldevik.comp4601.client.messaging.handlers.SearchMessageHandler;
import edu.raldevik.comp4601.client.messaging.handlers.SearchResultMessageHandler;
import edu.raldevik.comp4601.common.messaging.CloseMessage;
import edu.raldevik.comp4601.common.messaging.OpenMessage;
import edu.raldevik.comp4601.common.messaging.SearchMessage;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.EventStream;
import edu.raldevik.comp4601.communication.EventStreamImpl;
import edu.raldevik.comp4601.communication.patterns.ConnectorInterface;
import edu.raldevik.comp4601.communication.patterns.Observable;
import edu.raldevik.comp4601.communication.patterns.Reactor;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.server.Server;
import edu.raldevik.comp4601.utility.UniqueDigits;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;

/**
 * Client to connect up to a server and listen for various notifications. This
 * client can send messages to the server and listen to replies. The client has
 * no capacity for doing any real work outside of communication with applicable
 * servers through their expected protocols.
 *
 */
public class Client implements ConnectorInterface
{
	/**
	 * Default host for a client to connect to.
	 */
	private static final String HOST = "sda-server.example";

	/**
	 * Default port for a client to connect to.
	 */
	private static final int PORT = 2001;

	/**
	 * How a client identifies itself to a server.
	 */
	private final String id;

	/**
	 * The host that a client can be directed to use.
	 */
	private final String host;

	/**
	 * The port that a client can be directed to use.
	 */
	private final int port;

	/**
	 * The underlying socket.
	 */
	private Socket skt;

	/**
	 * The event processor for the iO streams.
	 */
	private EventProcessor ep;

	/**
	 * Reactor for handling all the events the Client understands.
	 */
	public final Reactor myReactor;

	/**
	 * Create a client the defaults to using the defined HOST and PORT values.
	 * The client is assigned a unique id of 16 digits.
	 */
	public Client()
	{
		// The id is sixteen digits, made fresh for each Client built this way.
		this.id = new UniqueDigits(16).unique();
		this.host = HOST;
		this.port = PORT;

		this.myReactor = new Reactor();

		// Keys must match the message type names the server sends. Both constructors register the
		// same six handlers, so a new type has to be added to both.
		this.myReactor.register("ack", new AckMessageHandler());
		this.myReactor.register("open", new OpenMessageHandler());
		this.myReactor.register("close", new CloseMessageHandler());
		this.myReactor.register("search", new SearchMessageHandler());
		this.myReactor.register("clients", new ClientsMessageHandler());
		this.myReactor.register("searchResult", new SearchResultMessageHandler());

	}

	/**
	 * Create a client that will register with a server using the given host and port.
	 *
	 * @param host where to find the server
	 * @param port to use on the server
	 * @param id of this client
	 */
	public Client(String host, int port, String id)
	{
		this.id = id;
		this.host = host;
		this.port = port;

		this.myReactor = new Reactor();

		this.myReactor.register("ack", new AckMessageHandler());
		this.myReactor.register("open", new OpenMessageHandler());
		this.myReactor.register("close", new CloseMessageHandler());
		this.myReactor.register("search", new SearchMessageHandler());
		this.myReactor.register("clients", new ClientsMessageHandler());
		this.myReactor.register("searchResult", new SearchResultMessageHandler());

	}

	@Override
	public void connect() throws UnknownHostException, IOException, ClassNotFoundException
	{
		// The observer is added before the processor starts, so a failure on the first read still
		// reaches update.
		this.skt = new Socket(host,port);

		EventStream es = new EventStreamImpl(skt.getOutputStream(), skt.getInputStream());

		this.ep = new EventProcessor(es,this.myReactor);

		this.ep.addObserver(this);

		this.ep.start();

		// The open message goes out only after ep is set and started, because send refuses to run
		// while ep is null.
		Event e = new OpenMessage();

		e.put("ID", this.id);

		this.send(e);


	}

	@Override
	public void disconnect() throws IOException, ClassNotFoundException
	{
		// The socket is closed in the finally block even if the close message cannot be sent, for
		// example when update has already cleared ep.
		try
		{
			Event e = new CloseMessage();

			e.put("ID", this.id);

			this.send(e);

			this.ep.removeObserver(this);

			this.ep.stop();
		}
		finally
		{
			this.skt.close();

		}

	}

	/**
	 * Send an event to the server we are connected to.
	 * @param e to send to the server
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public void send(Event e) throws ClassNotFoundException, IOException
	{
		// Read the field once, so a concurrent update that sets ep to null cannot slip in between
		// the check and the use.
		EventProcessor ep = this.ep;

		if (ep == null) throw new IOException("Not currently connected");

		EventStream es = ep.getEventSource();

		if (es != null)
		{
			// Every outgoing event carries this client's id, replacing any ID already in it.
			e.put("ID", this.id);

			es.putEvent(e);
		}
		else
		{
			throw new IOException("No event stream");
		}

	}

	/**
	 * On an exception from the processor, the connection is dropped: detach, stop, then close the
	 * socket. Close errors are ignored because the socket is being abandoned anyway.
	 */
	@Override
	public void update(Observable resource, Object arg)
	{
		// Every notification is logged at WARNING, not just failures.
		Logger.log(Level.WARNING, "Client: " + resource + " " + arg);
		if (resource instanceof EventProcessor)
		{
			EventProcessor ep = (EventProcessor)resource;

			if (arg instanceof Exception)
			{
				ep.removeObserver(this);

				ep.stop();

				try
				{
					this.skt.close();
				}
				catch (IOException e)
				{
				}

				// don't clean up if another connection already exists
				if (this.ep == ep)
				{
					this.ep = null;
				}
			}



		}



	}

	/**
	 * Runs a series of test clients against a local server.
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{

		try
		{
			// If logging cannot be set up, the test run still goes ahead.
			Logger.setup(Server.class, "sda-client", Level.ALL);
		}
		catch (IOException e)
		{
			System.err.println("Could not set up client logging");
		}


		// Ten clients run one after another. Each one connects, waits 1 s, searches, waits 4 s and
		// disconnects, so about 5 s each. A failure is only printed and the next client starts.
		int number = 0;

		while (number < 10)
		{

			number++;

			try
			{
				Client newClient = new Client("localhost",PORT,new UniqueDigits(16).unique());

				newClient.connect();

				Thread.sleep(1000);

				Event e = new SearchMessage("apple");

				newClient.send(e);

				Thread.sleep(4000);

				newClient.disconnect();

			}
			catch (Exception e)
			{

				System.err.println(e);
			}

		}
	}

}
