// Stand-in for the app's own server (not to be had here): a small HTTP server on 127.0.0.1 that
// answers the POSTs of AppConfig (index.php?c=api&m=NAME) from the data files in stubdata/
// (stubs/data): stations with their exits and first/last trains (departures every "headway" minutes
// of the day code between them), the about and safety pages, the start ad image and an update file.
// It offers version appVersion to any app whose version is lower, and keeps the feedback it is sent.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

	/** the app version this server offers as an update */
	public static volatile String appVersion = "2";
	/** every feedback text received */
	public static final List<String> feedback = new CopyOnWriteArrayList<String>();
	private static StubServer running;

	private final HttpServer server;
	public final String host;

	private StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts one server on a free port and points the app's host setting at it. */
	public static synchronized StubServer ensureStarted() throws IOException {
		if (running == null) {
			running = new StubServer(0);
			System.setProperty("subway.host", running.host);
		}
		return running;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (path.endsWith("/index.php")) {
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			body = answer(params.get("m"), params).getBytes(StandardCharsets.UTF_8);
		} else {
			body = read(path.substring(1));
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			type = path.endsWith(".html") ? "text/html; charset=utf-8"
					: path.endsWith(".png") ? "image/png" : "application/octet-stream";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(String method, Map<String, String> params) {
		JSONObject reply = new JSONObject();
		reply.put("code", "0");
		switch (method == null ? "" : method) {
		case "station":
			reply.put("data", stations());
			break;
		case "ad":
			reply.put("data", JSON.parseObject("{\"id\":\"1\"}").fluentPut("ad_img", host + "start.png"));
			break;
		case "version":
			int sent = Integer.parseInt(params.getOrDefault("version", "0"));
			if (Integer.parseInt(appVersion) > sent) {
				reply.put("data", new JSONObject().fluentPut("version", appVersion).fluentPut("url", host + "subway.apk"));
			} else {
				reply.put("code", "-1");
			}
			break;
		case "indexMap":
			reply.put("data", new JSONObject());
			break;
		case "feedBack":
			String content = params.get("content");
			if (content == null || content.isEmpty()) {
				reply.put("code", "-1");
			} else {
				feedback.add(content);
			}
			break;
		case "aboutUs":
			reply.put("data", new JSONObject().fluentPut("url", host + "about.html"));
			break;
		case "safety":
			reply.put("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("url", host + "safety.html")));
			break;
		default:
			reply.put("code", "-1");
		}
		return reply.toJSONString();
	}

	/** stations.json's stations, each with the data version and its departures */
	private static JSONArray stations() {
		JSONObject file = JSON.parseObject(new String(read("stations.json"), StandardCharsets.UTF_8));
		JSONObject headway = file.getJSONObject("headway");
		JSONArray stations = file.getJSONArray("stations");
		for (int i = 0; i < stations.size(); i++) {
			JSONObject station = stations.getJSONObject(i);
			station.put("version", file.getString("version"));
			JSONArray times = new JSONArray();
			for (Object o : station.getJSONArray("startend")) {
				JSONObject firstLast = (JSONObject) o;
				String day = firstLast.getString("is_weekday").equals("2") ? "3" : firstLast.getString("is_workday");
				int step = headway.getIntValue(day);
				for (int t = minutes(firstLast.getString("start_time")); t <= minutes(firstLast.getString("end_time")); t += step) {
					times.add(new JSONObject().fluentPut("times", String.format("%02d:%02d", t / 60, t % 60))
							.fluentPut("contact", firstLast.getString("contact"))
							.fluentPut("is_weekdays", firstLast.getString("is_weekday"))
							.fluentPut("is_workdays", firstLast.getString("is_workday")));
				}
			}
			station.put("times", times);
		}
		return stations;
	}

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static byte[] read(String name) {
		try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}
}
