package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data files in stubs/data/: CSV with a header line naming the columns,
 * which are the JSON names of the answers; no quoting, so no commas in values.
 */
final class Data {

    static List<Map<String, String>> csv(String name) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/data", name), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split(",", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split(",", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The given columns of the rows whose column where equals value (all rows when where is null).
     */
    static List<Map<String, Object>> select(List<Map<String, String>> rows, String where, String value,
                                            String... columns) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (where == null || row.get(where).equals(value)) {
                Map<String, Object> picked = new LinkedHashMap<>();
                for (String column : columns) {
                    picked.put(column, row.get(column));
                }
                found.add(picked);
            }
        }
        return found;
    }
}
