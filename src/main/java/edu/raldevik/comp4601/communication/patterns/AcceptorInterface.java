package edu.raldevik.comp4601.communication.patterns;

import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;

import java.io.IOException;

/**
 * An acceptor is also an Observer, so it can watch the event processors it starts and react when
 * they fail.
 */
public abstract interface AcceptorInterface extends Observer {

	/**
	 * Accept incoming connections.
	 * @throws IOException
	 * @throws ClassNotFoundException 
	 * @throws NoEventHandlerException 
	 */
	public void accept() throws IOException, ClassNotFoundException, NoEventHandlerException;
}
