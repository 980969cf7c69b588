package edu.raldevik.comp4601.utility;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

/**
 * Makes the REST clients for a search service.
 */
public class ClientHelper {

	/**
	 * @param service the base URL of the search service
	 * @return a client for the service
	 */
	public static Client createClient(String service) {
		return ClientBuilder.newBuilder().hostnameVerifier(new InsecureHostnameVerifier()).build();
	}
}
