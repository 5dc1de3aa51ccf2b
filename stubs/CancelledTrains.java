// Stand-in for the cancelled-trains service that TrainCancelledActivity asks; not the real service.
// Start: java stubs/CancelledTrains.java <port> <data file>. Each line of the data file is
// dd-MM-yyyy,number,name. A GET whose path ends in a day answers with that day's trains as
// {"trains":[{"number":"...","name":"..."}, ...]}, an empty array for a day with none.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

public class CancelledTrains {

    public static void main(String[] args) throws Exception {
        List<String> lines = Files.readAllLines(Path.of(args[1]), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String day = path.substring(path.lastIndexOf('/') + 1);
            StringJoiner trains = new StringJoiner(",", "{\"trains\":[", "]}");
            for (String line : lines) {
                String[] fields = line.split(",", 3);
                if (fields.length == 3 && fields[0].trim().equals(day)) {
                    trains.add("{\"number\":" + quote(fields[1].trim()) + ",\"name\":" + quote(fields[2].trim()) + "}");
                }
            }
            byte[] body = trains.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving cancelled trains on port " + args[0]);
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
