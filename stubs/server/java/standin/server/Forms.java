package standin.server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an application/x-www-form-urlencoded body or query into a map (later keys win), and the
 * parts of a multipart body (a file part is saved under target/stub-uploads/; its field then holds
 * the saved path).
 */
final class Forms {

    static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /**
     * One part of a multipart/form-data body; fileName is null for a text part.
     */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /**
     * The parts of a multipart/form-data body, in order; the body's first line is its boundary.
     */
    static List<Part> parts(byte[] body) {
        List<Part> parts = new ArrayList<>();
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (body.length < 2 || body[0] != '-' || body[1] != '-' || lineEnd < 0) {
            return parts;
        }
        byte[] boundary = Arrays.copyOfRange(body, 0, lineEnd);
        int start = 0;
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.add(new Part(name, attribute(headers, "filename"),
                        Arrays.copyOfRange(body, headersEnd + 4, next - 2)));
            }
            start = next;
        }
        return parts;
    }

    /**
     * The parts of a multipart/form-data body: text parts as text, file parts as the path where
     * their bytes were saved.
     */
    static Map<String, String> multipart(Request request) throws IOException {
        Map<String, String> parts = new LinkedHashMap<>();
        for (Part part : parts(request.bytes)) {
            parts.put(part.name, part.fileName == null ? part.text() : save(part.fileName, part.content));
        }
        return parts;
    }

    private static String save(String fileName, byte[] content) throws IOException {
        Path dir = Files.createDirectories(Paths.get("target/stub-uploads"));
        Path file = dir.resolve(System.nanoTime() + "-" + Paths.get(fileName).getFileName());
        Files.write(file, content);
        return file.toString();
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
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
}
