/*
 * On a "search" event, queries the REST service named by SearchServiceManager with the event's
 * search term and reads the reply as a DocumentCollection. It hands the result to the manager's
 * sendResults with the requesting ID, and every failure is rethrown as an EventException.
 */
package edu.raldevik.comp4601.client.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.dao.DocumentCollection;
import edu.raldevik.comp4601.logging.Logger;
import edu.raldevik.comp4601.utility.ClientHelper;
import edu.raldevik.comp4601.utility.SearchServiceManager;

import java.util.logging.Level;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Search a local REST interface (embedded in the server) to get search results.
 *
 */
public class SearchMessageHandler implements EventHandler
{
	@Override
	public void handleEvent(Event event) throws EventException
	{
		String id = (String) event.get("ID");

		Logger.log(Level.INFO, "Client processing: " + event + " " + id);

		SearchServiceManager ssm = SearchServiceManager.getInstance();

		Client client = ClientHelper.createClient(ssm.service);

		// The term becomes a path segment under ssm.path; for example, a path of search and a term
		// of apple give search/apple.
		String path = ssm.path + "/" + event.get("search");

		WebTarget webTarget = client.target(ssm.service).path(path);

		Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_XML);

		invocationBuilder.accept(MediaType.APPLICATION_XML);
		try
		{
			Response response = invocationBuilder.get();

			// Only status 200 counts as success; any other status, including other 2xx codes,
			// becomes an EventException carrying that status.
			if (response.getStatus() != 200)
			{
				throw new EventException("Local search returned: " + response.getStatus());
			}
			else
			{
				DocumentCollection d = response.readEntity(DocumentCollection.class);

				try
				{
					ssm.sendResults(id,d);
				}
				catch(Exception e)
				{
					throw new EventException("Could not send results to a search query: " + path);
				}

			}
		}
		catch(Exception e)
		{
			// This catch also takes the EventExceptions thrown above and rewraps them with just
			// their message, so the caller always gets an EventException with the original text.
			throw new EventException(e.getMessage());
		}

	}

}
