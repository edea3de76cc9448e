/*
 * Stand-in for the app's servers (user, data, video, social and pay APIs, and the hosts written into
 * the code), which can't be had. Not part of the app: a plain HTTP server (JDK ServerSocket) on
 * 127.0.0.1 at an ephemeral port, answering each request from a data folder given to it.
 *
 * Point the app at it with  ApiClient.hostOverride = server.url();  (e.g. "http://127.0.0.1:40123").
 * ApiClient keeps each request's path and query and replaces only scheme, host and port.
 *
 * Path rule: the request's path (query left out, empty segments skipped) is looked up under the data
 * folder, segment by segment. For each segment a file or folder of the same name is taken first; when
 * there is none, one named "_" stands for any single segment. The last segment is tried as "<name>",
 * then "<name>.json", then "_", then "_.json". The file's bytes are the answer (200, UTF-8 JSON).
 * No file found: 404. Example: GET https://app.example/api/data/v2/match/list/0/0/7 is answered by
 *   <data>/api/data/v2/match/list/0/0/7.json  or, failing that, e.g.  <data>/api/data/v2/match/list/0/_/_.json
 *
 * Every request is kept, in order, as a Request (method, path, query, form fields, raw body); read them
 * back with requests() or find(pathPart); clearRequests() empties the list.
 */
package com.tallario.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {

    /** One request as it reached the stand-in. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        /** Form fields of an application/x-www-form-urlencoded body (decoded); empty otherwise. */
        public final Map<String, String> fields;
        public final String body;

        Request(String method, String path, String query, Map<String, String> fields, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.fields = fields;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + fields + " " + body;
        }
    }

    private final File dataDir;
    private final ServerSocket socket;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            public void run() {
                acceptLoop();
            }
        }, "backend-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** "http://127.0.0.1:PORT", the value for ApiClient.hostOverride. */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public File dataDir() {
        return dataDir;
    }

    /** A copy of the requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The requests whose path contains the given part, oldest first. */
    public List<Request> find(String pathPart) {
        List<Request> out = new ArrayList<Request>();
        for (Request r : requests()) {
            if (r.path.contains(pathPart)) out.add(r);
        }
        return out;
    }

    public void clearRequests() {
        requests.clear();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        handle(s);
                    }
                }, "backend-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                s.close();
                return;
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int length = 0;
            String contentType = "";
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String name = line.substring(0, c).trim().toLowerCase();
                String value = line.substring(c + 1).trim();
                if (name.equals("content-length")) length = Integer.parseInt(value);
                if (name.equals("content-type")) contentType = value;
            }
            byte[] raw = new byte[length];
            int read = 0;
            while (read < length) {
                int n = in.read(raw, read, length - read);
                if (n < 0) break;
                read += n;
            }
            String body = new String(raw, 0, read, "UTF-8");
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String query = q < 0 ? null : target.substring(q + 1);
            Map<String, String> fields = new LinkedHashMap<String, String>();
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) continue;
                    int e = pair.indexOf('=');
                    String k = e < 0 ? pair : pair.substring(0, e);
                    String v = e < 0 ? "" : pair.substring(e + 1);
                    fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            requests.add(new Request(method, path, query, fields, body));

            File file = resolve(path);
            byte[] answer;
            String status;
            if (file != null) {
                answer = Files.readAllBytes(file.toPath());
                status = "200 OK";
            } else {
                answer = ("not found: " + path).getBytes("UTF-8");
                status = "404 Not Found";
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + answer.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            out.write(answer);
            out.flush();
            s.close();
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException e2) {
            }
        }
    }

    /** The data file for a request path by the rule at the top of this file, or null. */
    File resolve(String path) {
        List<String> segs = new ArrayList<String>();
        for (String seg : path.split("/")) {
            if (!seg.isEmpty()) segs.add(seg);
        }
        if (segs.isEmpty()) return null;
        return resolve(dataDir, segs, 0);
    }

    private File resolve(File dir, List<String> segs, int i) {
        String seg = segs.get(i);
        if (i == segs.size() - 1) {
            for (String name : new String[] {seg, seg + ".json", "_", "_.json"}) {
                File f = new File(dir, name);
                if (f.isFile()) return f;
            }
            return null;
        }
        for (String name : new String[] {seg, "_"}) {
            File d = new File(dir, name);
            if (d.isDirectory()) {
                File f = resolve(d, segs, i + 1);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c < 0 && b.size() == 0) return null;
        return b.toString("UTF-8");
    }
}
