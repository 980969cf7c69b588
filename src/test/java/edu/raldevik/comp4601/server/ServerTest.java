package edu.raldevik.comp4601.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import edu.raldevik.comp4601.client.Client;
import edu.raldevik.comp4601.common.messaging.SearchMessage;
import edu.raldevik.comp4601.common.messaging.SearchResultMessage;
import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.dao.Document;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * A Server on a loopback port with Clients whose reactors record what they receive.
 */
public class ServerTest {

	private int port;

	private Thread server;

	@Before
	public void startServer() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		serve();
	}

	private void serve() {
		Thread t = server = new Thread(() -> {
			try {
				new Server(port).accept();
			} catch (Exception e) {
			}
		});
		t.setDaemon(true);
		t.start();
	}

	private Client connect(String id, BlockingQueue<Event> received) throws Exception {
		Client c = new Client("localhost", port, id);
		for (String type : new String[] { "ack", "close", "search", "clients", "searchResult" })
			c.myReactor.register(type, received::add);
		for (int tries = 0;; tries++) {
			try {
				c.connect();
				return c;
			} catch (ConnectException e) {
				if (tries == 50)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	private static Event next(BlockingQueue<Event> received, String type) throws InterruptedException {
		while (true) {
			Event e = received.poll(10, TimeUnit.SECONDS);
			assertNotNull("no " + type + " event", e);
			if (e.type.equals(type))
				return e;
		}
	}

	@Test
	public void routesOpenSearchResultsAndClose() throws Exception {
		BlockingQueue<Event> a = new LinkedBlockingQueue<Event>();
		BlockingQueue<Event> b = new LinkedBlockingQueue<Event>();
		Client clientA = connect("A", a);
		assertEquals("open", next(a, "ack").get("TYPE"));
		assertEquals(Arrays.asList("A"), next(a, "clients").get("clients"));

		clientA.send(new SearchMessage("apple"));
		assertEquals(new ArrayList<Document>(), next(a, "searchResult").get("searchResult"));

		// a client that has not sent its ID yet is listed as null
		Socket silent = new Socket("localhost", port);
		new ObjectOutputStream(silent.getOutputStream()).flush();
		Client clientB = connect("B", b);
		assertEquals(Arrays.asList("A", null, "B"), next(a, "clients").get("clients"));
		clientB.send(new SearchMessage("apple"));
		Event search = next(a, "search");
		assertEquals("B", search.get("ID"));
		assertEquals("apple", search.get("search"));

		Event result = new SearchResultMessage(new ArrayList<Document>());
		result.put("to", "B");
		clientA.send(result);
		assertEquals("A", next(b, "searchResult").get("ID"));

		clientB.disconnect();
		assertEquals("B", next(a, "close").get("ID"));
		assertEquals(Arrays.asList("A", null), next(a, "clients").get("clients"));
		clientA.disconnect();
		silent.close();
	}

	@Test
	public void searchResultWithoutToDropsItsSender() throws Exception {
		BlockingQueue<Event> a = new LinkedBlockingQueue<Event>();
		Client clientA = connect("A", a);
		next(a, "clients");
		Client clientB = connect("B", new LinkedBlockingQueue<Event>());
		assertEquals(Arrays.asList("A", "B"), next(a, "clients").get("clients"));

		clientB.send(new SearchResultMessage(new ArrayList<Document>()));
		assertEquals(Arrays.asList("A"), next(a, "clients").get("clients"));
		clientA.disconnect();
	}

	@Test(timeout = 30000)
	public void serverStartsAgainAfterAConnectionDropsDuringSetup() throws Exception {
		BlockingQueue<Event> a = new LinkedBlockingQueue<Event>();
		connect("A", a);
		next(a, "ack");
		new Socket("localhost", port).close();
		server.join();
		serve();
		connect("B", a);
		assertEquals("open", next(a, "ack").get("TYPE"));
	}

	@Test
	public void sendBeforeConnectFails() {
		IOException e = assertThrows(IOException.class,
				() -> new Client("localhost", port, "A").send(new SearchMessage("apple")));
		assertEquals("Not currently connected", e.getMessage());
	}
}
