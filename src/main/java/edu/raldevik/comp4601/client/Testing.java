/*
 * Starts a server loop on a background thread and points the search service manager at a REST
 * service on the chosen host. It then runs ten ClientTester threads for about a minute and exits
 * the whole JVM.
 */
package edu.raldevik.comp4601.client;

import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.server.Server;
import edu.raldevik.comp4601.utility.SDAConstants;
import edu.raldevik.comp4601.utility.SearchServiceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Application for testing the services with multiple clients.
 *
 */
public class Testing
{
	/**
	 * Utility for interfacing with the REST interface for search service provider.
	 */
	private static SearchServiceManager ssm;

	/**
	 * @param args ignored
	 */
	public static void main(String[] args)
	{
		// Each pass builds a new Server and calls accept; when accept returns or fails, the loop
		// makes another, so this thread never finishes by itself.
		Thread t = new Thread(new Runnable()
				{

					@Override
					public void run()
					{

						while(true)
						{

							Server s = new Server();
							try
							{
								s.accept();
							}
							catch (ClassNotFoundException | IOException | NoEventHandlerException e)
							{
								System.err.println("Server: " + e.getMessage());
							}

						}
					}

				});

		t.start();

		// The host comes from the system property sda.host, defaulting to localhost; ClientTester
		// reads this same static field, so it must be set before the testers start.
		SearchServiceManager.host = System.getProperty("sda.host", "localhost");
		try
		{
			SDAConstants.properties.setProperty("sda.name", "COMP4601 Searchable Document Archive: Prof.Doe");
			SDAConstants.properties.setProperty("sda.url", "http://" + SearchServiceManager.host + ":8080/COMP4601-SDA/rest/sda/");
			ssm = SearchServiceManager.getInstance("Prof.Doe");
			ssm.start();
			// service is set after start to the same URL given as sda.url.
			ssm.service = "http://" + SearchServiceManager.host + ":8080/COMP4601-SDA/rest/sda/";
		}
		catch (ClassNotFoundException | IOException e)
		{
			Logger.log(Level.WARNING, "SSM failed to start: " + e.getMessage());
		}



		ArrayList<Thread> alt = new ArrayList<Thread>();

		for (int i = 0; i < 10; i++)
		{
			Thread ct = new Thread(new ClientTester());

			ct.start();

			alt.add(ct);
		}

		try
		{
			// After 60 seconds System.exit stops the server thread and every tester, none of which
			// end on their own; an interrupt also falls through to the exit.
			Thread.sleep(60000);
		}
		catch (InterruptedException e)
		{
			System.err.println("Done");

		}

		// the server and the testers run until the program ends
		System.exit(0);



	}

}
