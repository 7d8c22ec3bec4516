/*
 * Starts a Spring Boot application with one web endpoint that returns the process environment as
 * plain text, one variable per line, and logs each request's start and end.
 */
package sample.app;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Configuration
@SpringBootApplication
@RestController
@EnableAutoConfiguration
public class AppApplication {

	private final Logger logger = Logger.getLogger(AppApplication.class.getName());

	/**
	 * The reply is rebuilt from System.getenv() on every request, so an empty environment gives an
	 * empty body.
	 */
	@RequestMapping(value = "/info", produces = "text/plain")
	String info() {
		logger.info("Executing GET /info...");
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> env : System.getenv().entrySet()) {
			// Only the variable name is logged; values may hold credentials
			logger.log(Level.FINE, String.format(" - %s", env.getKey()));
			// A variable X with value 1 becomes "X=1" plus a newline; lines follow the map's
			// unsorted iteration order.
			sb.append(String.format("%s=%s\n", env.getKey(), env.getValue()));
		}
		logger.info("GET /info done.");
		return sb.toString();
	}

	public static void main(String[] args) {
		// Uses this class as the configuration source, which also registers it as the controller.
		SpringApplication.run(AppApplication.class, args);
	}
}
