/*
 * Starts the application through its main method on a random port and checks that GET /info
 * answers in plain text, with each environment variable of the test process on its own KEY=value
 * line.
 */
package sample.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.UseMainMethod;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, useMainMethod = UseMainMethod.ALWAYS)
class AppApplicationTests {

	@Autowired
	private TestRestTemplate rest;

	@Test
	void infoListsEnvironment() {
		ResponseEntity<String> response = rest.getForEntity("/info", String.class);
		assertEquals(200, response.getStatusCode().value());
		assertTrue(MediaType.TEXT_PLAIN.isCompatibleWith(response.getHeaders().getContentType()));
		// Prepending a newline lets the first line match the same newline-bounded pattern as the
		// later ones.
		String body = "\n" + response.getBody();
		for (Map.Entry<String, String> env : System.getenv().entrySet()) {
			// The trailing newline is required, so the body's last entry must also end with one;
			// the key names the failing variable.
			assertTrue(body.contains("\n" + env.getKey() + "=" + env.getValue() + "\n"), env.getKey());
		}
	}
}
