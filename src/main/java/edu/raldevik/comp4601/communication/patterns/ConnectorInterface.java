package edu.raldevik.comp4601.communication.patterns;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * ConnectorInterface is a general connector pattern declared as a Java
 * interface. A connector is Observer. A Connecter can be registered as an
 * Observer to an EventProcessor.
 * 
 */
public abstract interface ConnectorInterface extends Observer {

	/**
	 * Connect with an acceptor
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public abstract void connect() throws UnknownHostException, IOException, ClassNotFoundException;

	/**
	 * Disconnect from an acceptor.
	 */
	public abstract void disconnect() throws IOException, ClassNotFoundException;
}
