package edu.raldevik.comp4601.utility;

import edu.raldevik.comp4601.client.Client;
import edu.raldevik.comp4601.common.messaging.SearchResultMessage;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.dao.Document;
import edu.raldevik.comp4601.dao.DocumentCollection;
import edu.raldevik.comp4601.server.Server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The one link of a program to its archive's search service and to the search
 * server: it keeps the ids of the connected clients and the documents that
 * come back for its searches.
 */
public class SearchServiceManager {

	/**
	 * The search server to connect to.
	 */
	public static String host = "localhost";

	private static SearchServiceManager instance;

	/**
	 * The base URL of the archive's REST service.
	 */
	public String service;

	/**
	 * The path of searches under the service.
	 */
	public String path = "search";

	private final String name;

	private Client client;

	// the ids of the clients connected to the search server
	final ArrayList<String> ids = new ArrayList<String>();

	// the documents returned for searches
	final ArrayList<Document> results = new ArrayList<Document>();

	private SearchServiceManager(String name) {
		this.name = name;
		this.service = SDAConstants.properties.getProperty("sda.url");
	}

	/**
	 * @param name the id this program connects to the search server with
	 * @return a new search service manager of that name
	 */
	public static synchronized SearchServiceManager getInstance(String name) {
		instance = new SearchServiceManager(name);
		return instance;
	}

	public static synchronized SearchServiceManager getInstance() {
		if (instance == null)
			instance = new SearchServiceManager(new UniqueDigits().unique());
		return instance;
	}

	/**
	 * Connect to the search server.
	 * 
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void start() throws IOException, ClassNotFoundException {
		client = new Client(host, Server.PORT, name);
		client.connect();
	}

	public synchronized void add(String id) {
		if (!ids.contains(id))
			ids.add(id);
	}

	public synchronized void remove(String id) {
		ids.remove(id);
	}

	public synchronized void update(List<String> clientIDs) {
		ids.clear();
		ids.addAll(clientIDs);
	}

	/**
	 * Send the documents found for a search to the client that asked.
	 * 
	 * @param id of the client that searched
	 * @param d the documents found
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void sendResults(String id, DocumentCollection d) throws IOException, ClassNotFoundException {
		Event e = new SearchResultMessage(d.getDocuments());
		e.put("to", id);
		client.send(e);
	}

	public synchronized void addResults(List<Document> docs) {
		results.addAll(docs);
	}
}
