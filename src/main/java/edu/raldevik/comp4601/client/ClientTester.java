/*
 * Connects one client to the server at the host held in SearchServiceManager, then sends a search
 * for "apple" over and over until a send fails, pausing between sends.
 */
package edu.raldevik.comp4601.client;

import edu.raldevik.comp4601.common.messaging.SearchMessage;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.server.Server;
import edu.raldevik.comp4601.utility.SearchServiceManager;
import edu.raldevik.comp4601.utility.UniqueDigits;

import java.util.Random;

/**
 * Client tester to make  search queries repeatedly for a large number of clients.
 *
 */
public class ClientTester implements Runnable
{
	@Override
	public void run()
	{
		Random r = new Random();

		Client c = new Client(SearchServiceManager.host,Server.PORT,new UniqueDigits().unique());
		// If the socket cannot be opened, the client's event processor stays null, so the first
		// send throws and ends the loop.
		try
		{
			c.connect();
		}
		catch (Exception e)
		{
			System.err.println("Client: " + e.getMessage());
		}

		boolean working = true;

		while(working)
		{

			Event e = new SearchMessage("apple");

			try
			{
				c.send(e);
			}
			catch (Exception e1)
			{
				working = false;

				System.err.println("Client: " + e1.getMessage());
			}
			finally
			{
				try
				{
					// nextInt(4500) gives 0 to 4499, so each pause lasts 500 to 4999 ms; it sits
					// in finally, so it also runs after the failing send.
					Thread.sleep(r.nextInt(4500) + 500);
				}
				catch (InterruptedException e1)
				{
				}
			}

		}
	}
}
