package edu.raldevik.comp4601.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import edu.raldevik.comp4601.client.Client;
import edu.raldevik.comp4601.client.messaging.handlers.SearchMessageHandler;
import edu.raldevik.comp4601.common.messaging.SearchMessage;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.server.Server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/**
 * A search answered through the Server by a client whose archive is the stand-in in stubs/.
 */
public class SearchServiceManagerTest {

	private static void await(SearchServiceManager ssm, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			synchronized (ssm) {
				if (condition.getAsBoolean())
					return;
			}
			Thread.sleep(100);
		}
		assertTrue("timed out", false);
	}

	@Test
	public void searchIsAnsweredFromAnotherClientsArchive() throws Exception {
		Thread server = new Thread(() -> {
			try {
				new Server().accept();
			} catch (Exception e) {
			}
		});
		server.setDaemon(true);
		server.start();

		int archivePort;
		try (ServerSocket s = new ServerSocket(0)) {
			archivePort = s.getLocalPort();
		}
		Process archive = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SdaArchive.java",
				String.valueOf(archivePort), "stubs/documents.txt").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			new BufferedReader(new InputStreamReader(archive.getInputStream())).readLine();
			SDAConstants.properties.setProperty("sda.url", "http://localhost:" + archivePort + "/COMP4601-SDA/rest/sda/");
			SearchServiceManager ssm = SearchServiceManager.getInstance("archive");
			ssm.start();

			Client asker = new Client("localhost", Server.PORT, "asker");
			asker.connect();
			await(ssm, () -> ssm.ids.equals(Arrays.asList("archive", "asker")));

			asker.send(new SearchMessage("zebra"));
			asker.send(new SearchMessage("apple"));
			await(ssm, () -> ssm.results.size() >= 2);
			assertEquals(2, ssm.results.size());

			asker.disconnect();
			await(ssm, () -> ssm.ids.equals(Arrays.asList("archive")));
		} finally {
			archive.destroy();
			archive.waitFor();
		}
		assertThrows(EventException.class, () -> new SearchMessageHandler().handleEvent(new SearchMessage("apple")));
	}
}
