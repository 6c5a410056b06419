/*
 * Stand-in for a local printer speaking the local-printing (Privet) protocol, which can't be had
 * here: a small HTTP server on this machine answering /privet/info, /privet/register,
 * /privet/capabilities, /privet/printer/createjob and /privet/printer/submitdoc. It keeps what it
 * is sent. Registration goes through the stand-in print server it is given: the claim token it
 * hands out is the one that server's "confirm" accepts (the printer's button counts as pressed
 * once it has been asked for the token a first time), and once complete it is a printer of that
 * user there.
 */
package stubs.server;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Each request is answered while holding the printer's lock, and every answer, errors included, is
 * sent with status 200. Every path but /privet/info needs the X-Privet-Token that /privet/info
 * hands out. createjob stores the request body as a ticket under a new job id, and submitdoc
 * removes that ticket when given the same job_id, so a ticket goes with one document only; without
 * a job_id, submitdoc makes a fresh id and the document has no ticket. After "start", every
 * registration step must name the same user. "complete" succeeds only once that user has confirmed
 * the claim on the server, and then sets the device id, which turns connection_state to online.
 */
public class PrivetPrinter {
    private static final JacksonFactory JSON = new JacksonFactory();

    /** What a submitdoc call brought, with the ticket of its createjob. */
    public static class Document {
        public String jobId;
        public String jobName;
        public String contentType;
        public String ticket;
        public byte[] content;
    }

    private final CloudPrintServer cloud;
    private final String name;
    private final String capabilities;
    private final String privetToken = "privet-token-" + System.nanoTime();
    private final Map<String, String> tickets = new java.util.HashMap<String, String>();
    private final List<Document> documents = new ArrayList<Document>();
    private String deviceId = "";
    private String registeringUser;
    private String claimToken;
    private boolean buttonPressed;
    private int nextJob = 1;
    private HttpServer server;

    public PrivetPrinter(CloudPrintServer cloud, String name, String capabilities) {
        this.cloud = cloud;
        this.name = name;
        this.capabilities = capabilities;
    }

    public synchronized PrivetPrinter start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/privet/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getName() {
        return name;
    }

    /** The id the print server gave it, empty while it isn't registered. */
    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized List<Document> getDocuments() {
        return new ArrayList<Document>(documents);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Object answer;
            synchronized (this) {
                String path = exchange.getRequestURI().getPath();
                String token = exchange.getRequestHeaders().getFirst("X-Privet-Token");
                Map<String, String> p =
                        CloudPrintServer.query(exchange.getRequestURI().getRawQuery());
                if (token == null
                        || !path.equals("/privet/info") && !privetToken.equals(token)) {
                    answer = error("invalid_x_privet_token");
                } else {
                    answer = answer(path, p, exchange);
                }
            }
            byte[] body = JSON.toString(answer).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> error(String error) {
        return CloudPrintServer.object("error", error, "description", error.replace('_', ' '));
    }

    private Object answer(String path, Map<String, String> p, HttpExchange exchange)
            throws IOException {
        switch (path) {
            case "/privet/info":
                return CloudPrintServer.object("version", "1.0", "name", name,
                        "description", "Printer on this machine", "url", cloud.getUrl(),
                        "type", Collections.singletonList("printer"), "id", deviceId,
                        "device_state", "idle",
                        "connection_state", deviceId.isEmpty() ? "offline" : "online",
                        "manufacturer", "Stand-in", "model", "Local printer",
                        "serial_number", "0001", "firmware", "1.0", "uptime", 1,
                        "x-privet-token", privetToken,
                        "api", Arrays.asList("/privet/register", "/privet/capabilities",
                                "/privet/printer/createjob", "/privet/printer/submitdoc"));
            case "/privet/register":
                return register(p.get("action"), p.get("user"));
            case "/privet/capabilities":
                return JSON.createJsonParser(capabilities).parse(java.util.LinkedHashMap.class);
            case "/privet/printer/createjob": {
                String jobId = "local-job-" + nextJob++;
                tickets.put(jobId, new String(
                        CloudPrintServer.readAll(exchange.getRequestBody()), "UTF-8"));
                return CloudPrintServer.object("job_id", jobId, "expires_in", 600);
            }
            case "/privet/printer/submitdoc": {
                Document document = new Document();
                document.jobId = p.containsKey("job_id") ? p.get("job_id") : "local-job-" + nextJob++;
                document.jobName = p.get("job_name");
                document.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                document.ticket = tickets.remove(document.jobId);
                document.content = CloudPrintServer.readAll(exchange.getRequestBody());
                documents.add(document);
                return CloudPrintServer.object("job_id", document.jobId, "expires_in", 600,
                        "job_type", document.contentType, "job_size", document.content.length);
            }
            default:
                return error("invalid_action");
        }
    }

    private Object register(String action, String user) {
        if (!"start".equals(action) && (user == null || !user.equals(registeringUser))) {
            return error("invalid_params");
        }
        switch (action) {
            case "start":
                registeringUser = user;
                claimToken = cloud.createClaim(name, capabilities);
                buttonPressed = false;
                break;
            case "getClaimToken":
                if (!buttonPressed) {
                    // The printer waits for its button the first time it is asked.
                    buttonPressed = true;
                    return error("pending_user_action");
                }
                return CloudPrintServer.object("action", action, "user", user,
                        "token", claimToken, "claim_url", cloud.getUrl() + "/confirm");
            case "complete": {
                String id = cloud.completeClaim(claimToken, user);
                if (id == null) {
                    return error("confirmation_timeout");
                }
                deviceId = id;
                registeringUser = null;
                return CloudPrintServer.object("action", action, "user", user,
                        "device_id", deviceId);
            }
            case "cancel":
                registeringUser = null;
                claimToken = null;
                break;
            default:
                return error("invalid_action");
        }
        return CloudPrintServer.object("action", action, "user", user);
    }

    /** A sample printer's capabilities: PDF, colour, two-sided, A4 and Letter. */
    public static final String CAPABILITIES = "{\"version\":\"1.0\",\"printer\":{"
            + "\"supported_content_type\":[{\"content_type\":\"application/pdf\"},"
            + "{\"content_type\":\"image/pwg-raster\"}],"
            + "\"copies\":{\"default\":1,\"max\":99},"
            + "\"color\":{\"option\":[{\"type\":\"STANDARD_COLOR\",\"is_default\":true},"
            + "{\"type\":\"STANDARD_MONOCHROME\"}]},"
            + "\"duplex\":{\"option\":[{\"type\":\"NO_DUPLEX\",\"is_default\":true},"
            + "{\"type\":\"LONG_EDGE\"},{\"type\":\"SHORT_EDGE\"}]},"
            + "\"dpi\":{\"option\":[{\"horizontal_dpi\":100,\"vertical_dpi\":100,"
            + "\"is_default\":true}]},"
            + "\"media_size\":{\"option\":[{\"name\":\"ISO_A4\",\"width_microns\":210000,"
            + "\"height_microns\":297000,\"is_default\":true},{\"name\":\"NA_LETTER\","
            + "\"width_microns\":215900,\"height_microns\":279400}]}}}";

    public static void main(String[] args) throws IOException {
        CloudPrintServer cloud = new CloudPrintServer().start();
        PrivetPrinter printer = new PrivetPrinter(cloud, "Stand-in printer", CAPABILITIES).start();
        System.out.println("Print server at " + cloud.getUrl());
        System.out.println("Local printer at http://127.0.0.1:" + printer.getPort() + "/privet/info");
    }
}
