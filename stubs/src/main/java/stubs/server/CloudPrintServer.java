/*
 * Stand-in for the print server the app's requests talk to, which can't be had here: a small HTTP
 * server on this machine (the JDK's com.sun.net.httpserver), in memory. It does the work behind
 * each call the requests make (printers, jobs, sharing, invitations, registration, on-the-go
 * devices) for the user whose token the "Authorization: OAuth" header carries (the GoogleAuthUtil
 * stand-in makes tokens "<account name>/<serial>"), and answers the JSON each request reads.
 * The app is pointed at it by the system property cloudprint.server (see base/Constants).
 */
package stubs.server;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Each request is worked out while holding the server's lock, and only the JSON reply is written
 * after the lock is released. A request is refused with 410 while the server is disabled, or with
 * 403 when its token has no '/' after the first character or has been revoked. Otherwise the last
 * path segment names the call, the token up to its last '/' names the user, and a call with no
 * case gets 404. A printer can be used by its owner or by anyone whose share entry has been
 * accepted, and managing it needs the owner or an accepted MANAGER entry. Registration runs
 * createClaim, then the "confirm" call, then completeClaim, which makes a printer only for the
 * user who confirmed.
 */
public class CloudPrintServer {
    private static final JacksonFactory JSON = new JacksonFactory();

    /** A printer, with who may use it. */
    public static class Printer {
        public final String id;
        public String name;
        public String description = "";
        public final String owner;
        public String type = "GOOGLE";
        public String connectionStatus = "ONLINE";
        public final String capabilities;
        public long createTime = System.currentTimeMillis();
        public long updateTime = createTime;
        public boolean quotaEnabled;
        public int dailyQuota;
        public boolean isPublic;
        public long publicKey;
        public boolean tosAccepted = true;
        /** Scope (an e-mail) to its entry, in the order they were shared with. */
        public final Map<String, Acl> acl = new LinkedHashMap<String, Acl>();

        Printer(String id, String owner, String name, String capabilities) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.capabilities = capabilities;
        }
    }

    /** One person a printer is shared with; pending until that person accepts. */
    public static class Acl {
        public String role;
        public boolean pending = true;

        Acl(String role) {
            this.role = role;
        }
    }

    /** A print job with what it was sent. */
    public static class Job {
        public final String id;
        public final String owner;
        public String printerId;
        public String title;
        public String contentType;
        public String ticket;
        public byte[] content;
        /** Pages the job counts against a quota: a PDF's pages, else one. */
        public int pages = 1;
        public String status = "QUEUED";
        public final long createTime = System.currentTimeMillis();

        Job(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private final Map<String, Printer> printers = new LinkedHashMap<String, Printer>();
    private final List<Job> jobs = new ArrayList<Job>();
    private final Map<String, Set<String>> recent = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> onTheGoDevices = new HashMap<String, Set<String>>();
    /** Registration claim token to the printer claimed and the user who confirmed it. */
    private final Map<String, String[]> claims = new HashMap<String, String[]>();
    private final Set<String> revokedTokens = new HashSet<String>();
    private boolean disabled;
    private int nextId = 1;
    private HttpServer server;

    public synchronized CloudPrintServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/cloudprint/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** The base address the app's requests are to use. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cloudprint";
    }

    /** Adds a printer; one added without capabilities gets the stand-in printer's. */
    public synchronized Printer addPrinter(String owner, String name, String capabilities) {
        Printer printer = new Printer("printer-" + nextId++, owner, name,
                capabilities != null ? capabilities : PrivetPrinter.CAPABILITIES);
        printers.put(printer.id, printer);
        return printer;
    }

    /** Deletes a printer, as its owner does from elsewhere. */
    public synchronized void deletePrinter(String id) {
        printers.remove(id);
    }

    public synchronized Printer getPrinter(String id) {
        return printers.get(id);
    }

    /** Shares a printer as its owner would, leaving an invitation for the person. */
    public synchronized void share(String printerId, String scope, String role) {
        printers.get(printerId).acl.put(scope, new Acl(role));
    }

    public synchronized Job addJob(String owner, String printerId, String title, String status) {
        Job job = new Job("job-" + nextId++, owner);
        job.printerId = printerId;
        job.title = title;
        job.contentType = "application/pdf";
        job.status = status;
        jobs.add(job);
        return job;
    }

    public synchronized List<Job> getJobs(String owner) {
        List<Job> result = new ArrayList<Job>();
        for (Job job : jobs) {
            if (job.owner.equals(owner)) {
                result.add(job);
            }
        }
        return result;
    }

    public synchronized Set<String> getOnTheGoDevices(String user) {
        return new HashSet<String>(values(onTheGoDevices, user));
    }

    /** Makes requests carrying this token be refused with 403. */
    public synchronized void revokeToken(String token) {
        revokedTokens.add(token);
    }

    /** Makes every request be answered with 410, as servers that are shut down. */
    public synchronized void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    // Called by a local printer being registered.

    synchronized String createClaim(String printerName, String capabilities) {
        String token = "claim-" + nextId++;
        claims.put(token, new String[] {printerName, capabilities, null});
        return token;
    }

    /** Returns the id of the printer made for the user who confirmed the claim, else null. */
    synchronized String completeClaim(String token, String user) {
        String[] claim = claims.get(token);
        if (claim == null || !user.equals(claim[2])) {
            return null;
        }
        claims.remove(token);
        return addPrinter(user, claim[0], claim[1]).id;
    }

    private static Set<String> values(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new HashSet<String>();
            map.put(key, set);
        }
        return set;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int status = 200;
            Object answer;
            synchronized (this) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? "" : auth.replaceFirst("^OAuth ", "");
                if (disabled) {
                    status = 410;
                    answer = failure("The print service is no longer available");
                } else if (token.indexOf('/') < 1 || revokedTokens.contains(token)) {
                    status = 403;
                    answer = failure("Invalid token");
                } else {
                    String path = exchange.getRequestURI().getPath();
                    answer = answer(path.substring(path.lastIndexOf('/') + 1),
                            token.substring(0, token.lastIndexOf('/')),
                            query(exchange.getRequestURI().getRawQuery()), exchange);
                    if (answer == null) {
                        status = 404;
                        answer = failure("No such call");
                    }
                }
            }
            byte[] body = JSON.toString(answer).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> parameters = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                parameters.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> object = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static Map<String, Object> success(Object... keysAndValues) {
        Map<String, Object> object = object(keysAndValues);
        object.put("success", true);
        return object;
    }

    private static Map<String, Object> failure(String message) {
        return object("success", false, "message", message);
    }

    private boolean canUse(Printer printer, String user) {
        Acl entry = printer == null ? null : printer.acl.get(user);
        return printer != null && (printer.owner.equals(user) || entry != null && !entry.pending);
    }

    private boolean canManage(Printer printer, String user) {
        Acl entry = printer.acl.get(user);
        return printer.owner.equals(user)
                || entry != null && !entry.pending && "MANAGER".equals(entry.role);
    }

    private Object answer(String call, String user, Map<String, String> p, HttpExchange exchange)
            throws IOException {
        Printer printer = printers.get(p.get("printerid"));
        if (Arrays.asList("printer", "update", "share", "unshare", "delete", "submit", "resubmit")
                .contains(call) && !canUse(printer, user)) {
            return failure("Printer not found");
        }
        switch (call) {
            case "search": {
                List<Object> found = new ArrayList<Object>();
                for (Printer each : printers.values()) {
                    if (canUse(each, user) && (!"tags=^recent".equals(p.get("q"))
                            || values(recent, user).contains(each.id))) {
                        found.add(printerJson(each, user));
                    }
                }
                return success("printers", found);
            }
            case "printer":
                return success("printers", Collections.singletonList(printerJson(printer, user)));
            case "update":
                if (p.containsKey("is_tos_accepted")) {
                    printer.tosAccepted = Boolean.parseBoolean(p.get("is_tos_accepted"));
                }
                if (p.containsKey("display_name") || p.containsKey("quota_enabled")
                        || p.containsKey("daily_quota")) {
                    if (!canManage(printer, user)) {
                        return failure("Not allowed to change this printer");
                    }
                    if (p.containsKey("display_name")) {
                        printer.name = p.get("display_name");
                    }
                    if (p.containsKey("quota_enabled")) {
                        printer.quotaEnabled = Boolean.parseBoolean(p.get("quota_enabled"));
                    }
                    if (p.containsKey("daily_quota")) {
                        printer.dailyQuota = Integer.parseInt(p.get("daily_quota"));
                    }
                }
                printer.updateTime = System.currentTimeMillis();
                return success();
            case "share":
            case "unshare":
                // Anyone may take themselves off a printer; the rest needs a manager.
                if (!canManage(printer, user)
                        && !(call.equals("unshare") && user.equals(p.get("scope")))) {
                    return failure("Not allowed to share this printer");
                }
                if ("true".equals(p.get("public"))) {
                    printer.isPublic = call.equals("share");
                    printer.publicKey = printer.isPublic ? nextId++ : 0;
                } else if (call.equals("unshare")) {
                    printer.acl.remove(p.get("scope"));
                } else if (printer.acl.containsKey(p.get("scope"))) {
                    printer.acl.get(p.get("scope")).role = p.get("role");
                } else {
                    printer.acl.put(p.get("scope"), new Acl(p.get("role")));
                }
                return success();
            case "delete":
                if (!printer.owner.equals(user)) {
                    return failure("Only the owner can delete a printer");
                }
                printers.remove(printer.id);
                return success();
            case "invites": {
                List<Object> invites = new ArrayList<Object>();
                for (Printer each : printers.values()) {
                    Acl entry = each.acl.get(user);
                    if (entry != null && entry.pending) {
                        invites.add(object("sender", object("name", each.owner, "email", each.owner),
                                "printer", printerJson(each, user),
                                "receiver", aclJson(user, entry)));
                    }
                }
                return success("invites", invites);
            }
            case "processinvite": {
                Acl entry = printer == null ? null : printer.acl.get(user);
                if (entry == null || !entry.pending) {
                    return failure("No invitation for this printer");
                }
                if (Boolean.parseBoolean(p.get("accept"))) {
                    entry.pending = false;
                } else {
                    printer.acl.remove(user);
                }
                return success("printer", printerJson(printer, user));
            }
            case "submit": {
                Job job = addJob(user, printer.id, p.get("title"), "QUEUED");
                job.contentType = p.get("contentType");
                job.ticket = p.get("ticket");
                job.content = multipartContent(exchange);
                if ("application/pdf".equals(job.contentType)) {
                    try (PDDocument document = Loader.loadPDF(job.content)) {
                        job.pages = document.getNumberOfPages();
                    } catch (IOException e) {
                        // Not a readable PDF: it counts as one page.
                    }
                }
                values(recent, user).add(printer.id);
                return success("job", jobJson(job));
            }
            case "resubmit":
                for (Job job : getJobs(user)) {
                    if (job.id.equals(p.get("jobid"))) {
                        job.printerId = printer.id;
                        job.ticket = p.get("ticket");
                        job.status = "QUEUED";
                        values(recent, user).add(printer.id);
                        return success("job", jobJson(job));
                    }
                }
                return failure("Job not found");
            case "jobs": {
                List<Object> found = new ArrayList<Object>();
                List<Job> owned = getJobs(user);
                Collections.reverse(owned);
                for (Job job : owned.subList(0, Math.min(owned.size(),
                        Integer.parseInt(p.containsKey("limit") ? p.get("limit") : "100")))) {
                    found.add(jobJson(job));
                }
                return success("jobs", found);
            }
            case "deletejob":
                for (Job job : getJobs(user)) {
                    if (job.id.equals(p.get("jobid"))) {
                        jobs.remove(job);
                        return success();
                    }
                }
                return failure("Job not found");
            case "confirm": {
                String[] claim = claims.get(p.get("token"));
                if (claim == null) {
                    return failure("Unknown registration token");
                }
                claim[2] = user;
                return success();
            }
            case "otgadd":
            case "otgremove":
                if (call.equals("otgadd")) {
                    values(onTheGoDevices, user).add(p.get("key"));
                } else {
                    values(onTheGoDevices, user).remove(p.get("key"));
                }
                return success();
            default:
                return null;
        }
    }

    private Map<String, Object> printerJson(Printer printer, String user) throws IOException {
        List<Object> tags = new ArrayList<Object>();
        boolean own = printer.owner.equals(user);
        if (own) {
            tags.addAll(Arrays.asList("^own", "^can_share", "^can_delete"));
        } else {
            tags.add("^shared_directly");
            if (canManage(printer, user)) {
                tags.add("^can_share");
            }
        }
        if (values(recent, user).contains(printer.id)) {
            tags.add("^recent");
        }
        List<Object> access = new ArrayList<Object>();
        access.add(object("scope", printer.owner, "name", printer.owner, "type", "USER",
                "role", "OWNER", "membership", "MANAGER", "is_pending", false));
        for (Map.Entry<String, Acl> entry : printer.acl.entrySet()) {
            access.add(aclJson(entry.getKey(), entry.getValue()));
        }
        if (printer.isPublic) {
            access.add(object("scope", "", "type", "PUBLIC", "role", "USER", "key",
                    printer.publicKey));
        }
        Map<String, Object> json = object("id", printer.id, "name", printer.name,
                "rawName", printer.name, "displayName", printer.name,
                "description", printer.description, "ownerId", printer.owner,
                "ownerName", printer.owner, "type", printer.type,
                "connectionStatus", printer.connectionStatus,
                "createTime", printer.createTime, "updateTime", printer.updateTime,
                "accessTime", printer.updateTime, "quotaEnabled", printer.quotaEnabled,
                "dailyQuota", printer.dailyQuota, "currentQuota", currentQuota(printer, user),
                "public", printer.isPublic, "isTosAccepted", printer.tosAccepted,
                "access", access, "tags", tags, "gcpVersion", "2.0",
                "supportedContentTypes", "application/pdf");
        json.put("capabilities", JSON.createJsonParser(printer.capabilities)
                .parse(LinkedHashMap.class));
        return json;
    }

    /** What is left today of the printer's daily quota for the user, from the pages sent. */
    private int currentQuota(Printer printer, String user) {
        int left = printer.dailyQuota;
        for (Job job : getJobs(user)) {
            if (job.printerId.equals(printer.id) && LocalDate.now().equals(Instant.ofEpochMilli(
                    job.createTime).atZone(ZoneId.systemDefault()).toLocalDate())) {
                left -= job.pages;
            }
        }
        return Math.max(0, left);
    }

    private static Map<String, Object> aclJson(String scope, Acl entry) {
        return object("scope", scope, "name", scope, "type", "USER", "role", entry.role,
                "membership", "NONE", "is_pending", entry.pending);
    }

    private Map<String, Object> jobJson(Job job) {
        Printer printer = printers.get(job.printerId);
        return object("id", job.id, "printerid", job.printerId,
                "printerName", printer == null ? "" : printer.name,
                "printerType", printer == null ? "UNKNOWN" : printer.type,
                "title", job.title, "status", job.status, "createTime", job.createTime,
                "contentType", job.contentType, "fileUrl", getUrl() + "/download?id=" + job.id);
    }

    /** The bytes of the multipart part named "content"; line breaks may be \n or \r\n. */
    private static byte[] multipartContent(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes();
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int end = indexOf(body, delimiter, start + delimiter.length);
            if (end < 0) {
                break;
            }
            String part = new String(body, start, end - start, "ISO-8859-1");
            int headersEnd = part.indexOf("\n\n") >= 0 ? part.indexOf("\n\n") + 2 : -1;
            int crlfEnd = part.indexOf("\r\n\r\n");
            if (crlfEnd >= 0 && (headersEnd < 0 || crlfEnd < headersEnd)) {
                headersEnd = crlfEnd + 4;
            }
            if (part.contains("name=\"content\"")) {
                int contentEnd = end - (body[end - 2] == '\r' ? 2 : 1);
                return Arrays.copyOfRange(body, start + headersEnd, contentEnd);
            }
            start = end;
        }
        return new byte[0];
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Print server at " + new CloudPrintServer().start().getUrl());
    }
}
