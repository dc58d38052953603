// Local stand-in for the news web service (news.example, api.news.example, paper.example,
// push.example), which cannot be reached here. It serves the app's JSON API, pictures and
// simple HTML pages from an in-memory store seeded from a plain text file. JDK 17 only.
// Requests arrive through the JVM's HTTP proxy settings (absolute URIs); the host is ignored.
package newsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class NewsServer {
	static final String BASE = "http://news.example";
	static final String JSON = "application/json; charset=utf-8";
	static final String HTML = "text/html; charset=utf-8";
	static final String LIVE_LINK = "http://news.example/index.php?ac=reply&reply=7";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final int PAGE = 20;

	record Post(int id, String category, String cart, String hd, boolean smallPic, int pics,
			String tuji, String zhuti, String zhibo, String title, String content) {}
	record User(int id, String login, String pass, String nickname, String email) {}
	record Comment(int id, int postId, int userId, String date, String content) {}
	record Message(String aid, int postId, String title) {}
	record Sub(String id, String authorId, String contype, String title, String description) {}
	record Pic(String set, String url, String title) {}
	record Feedback(String content, String contact, String date) {}

	// ---- in-memory store (all access synchronized on this)
	private final Map<Integer, Post> posts = new LinkedHashMap<>();
	private final Map<Integer, User> users = new LinkedHashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final Map<Integer, List<Integer>> collected = new HashMap<>(); // user -> post ids, newest first
	private final List<Message> messages = new ArrayList<>();
	private final Map<String, String> authors = new LinkedHashMap<>(); // author id -> name
	private final List<Sub> subs = new ArrayList<>();
	private final List<Pic> pictures = new ArrayList<>();
	private final List<Feedback> feedback = new ArrayList<>();
	private Map<String, Object> weather = obj();

	private HttpServer server;
	private ExecutorService pool;
	private static byte[] png;

	public NewsServer(Path seedFile) throws IOException {
		int n = 0;
		for (String raw : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
			n++;
			String line = raw.strip();
			if (line.isEmpty() || line.startsWith("#")) continue;
			try {
				seed(line.split("\\|", -1));
			} catch (RuntimeException e) {
				throw new IOException(seedFile + ":" + n + ": bad line (" + e + "): " + line, e);
			}
		}
	}

	private void seed(String[] f) {
		switch (f[0]) {
			case "post" -> {
				need(f, 12);
				Post p = new Post(Integer.parseInt(f[1]), f[2], f[3], f[4], f[5].equals("1"),
						Integer.parseInt(f[6]), f[7], f[8], f[9], f[10], f[11]);
				posts.put(p.id(), p);
			}
			case "user" -> {
				need(f, 6);
				users.put(Integer.parseInt(f[1]), new User(Integer.parseInt(f[1]), f[2], f[3], f[4], f[5]));
			}
			case "comment" -> {
				need(f, 5);
				comments.add(new Comment(comments.size() + 1, Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4]));
			}
			case "msg" -> {
				need(f, 4);
				messages.add(new Message(f[1], Integer.parseInt(f[2]), f[3]));
			}
			case "author" -> {
				need(f, 3);
				authors.put(f[1], f[2]);
			}
			case "sub" -> {
				need(f, 6);
				subs.add(new Sub(f[1], f[2], f[3], f[4], f[5]));
			}
			case "tuji" -> {
				need(f, 3);
				long index = pictures.stream().filter(p -> p.set().equals(f[1])).count() + 1;
				pictures.add(new Pic(f[1], BASE + "/pic/" + f[1] + "-" + index + ".png", f[2]));
			}
			case "weather" -> {
				need(f, 6);
				weather = obj("pic", f[1], "climate", f[2], "background", f[3], "temperature", f[4], "pm2d5", f[5]);
			}
			default -> throw new IllegalArgumentException("unknown record " + f[0]);
		}
	}

	private static void need(String[] f, int count) {
		if (f.length != count) throw new IllegalArgumentException(count + " fields expected, got " + f.length);
	}

	/** Binds 127.0.0.1 on the given port (0 = any free port) and returns the bound port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "news-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) server.stop(0);
		if (pool != null) pool.shutdownNow();
		server = null;
		pool = null;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/news-seed.txt");
		NewsServer s = new NewsServer(seed);
		System.out.println("news stand-in on port " + s.start(port));
	}

	// ---- HTTP plumbing

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			try {
				URI uri = ex.getRequestURI();
				String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
				Map<String, String> p = params(ex, uri);
				String lower = path.toLowerCase();
				if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
					send(ex, 200, "image/png", png());
					return;
				}
				String json = switch (path) {
					case "/api/posts.ashx" -> postsApi(p);
					case "/api/comments.ashx" -> commentsApi(p);
					case "/api/user.ashx" -> userApi(p);
					case "/api/collect.ashx" -> collectApi(p);
					case "/api/message.ashx" -> messageApi(p);
					case "/api/subscribe.ashx" -> subscribeApi(p);
					case "/api/weather.ashx" -> weatherApi();
					case "/api/tuji.ashx" -> tujiApi(p);
					case "/api/feedback.ashx" -> feedbackApi(p);
					default -> null;
				};
				if (json != null) send(ex, 200, JSON, json.getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, HTML, page(path, p).getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				String msg = json(err("server error: " + e));
				send(ex, 500, JSON, msg.getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** Query parameters merged with a form body (body values win). */
	private static Map<String, String> params(HttpExchange ex, URI uri) throws IOException {
		Map<String, String> p = new HashMap<>();
		parseForm(uri.getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())
				&& (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A small 8x8 PNG, drawn once. */
	static synchronized byte[] png() throws IOException {
		if (png == null) {
			BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++)
				for (int y = 0; y < 8; y++)
					img.setRGB(x, y, (x + y) % 2 == 0 ? 0x3366cc : 0xdddddd);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
		}
		return png;
	}

	// ---- API endpoints

	private synchronized String postsApi(Map<String, String> p) {
		if (!action(p, "list").equals("list")) return json(err("unknown action"));
		String category = p.getOrDefault("category", "");
		List<Map<String, Object>> rows = new ArrayList<>();
		posts.values().stream().filter(x -> x.category().equals(category))
				// the rows read headlines (post_hd 1), then ads (post_cart 6), from the top; newest first within each
				.sorted(Comparator.comparingInt((Post x) -> x.hd().equals("1") ? 0 : x.cart().equals("6") ? 1 : 2)
						.thenComparing(Comparator.comparingInt(Post::id).reversed()))
				.forEach(x -> rows.add(render(x)));
		return json(obj("data", page(rows, num(p, "page", 1), num(p, "per", PAGE))));
	}

	private synchronized String commentsApi(Map<String, String> p) {
		int postId = num(p, "post_id", -1);
		switch (action(p, "list")) {
			case "list" -> {
				List<Map<String, Object>> rows = new ArrayList<>();
				for (int i = comments.size() - 1; i >= 0; i--) {
					Comment c = comments.get(i);
					if (c.postId() == postId) rows.add(obj("id", c.id(), "content", c.content(), "date", c.date()));
				}
				return json(obj("data", page(rows, num(p, "page", 1), PAGE)));
			}
			case "add" -> {
				String text = p.getOrDefault("content", "").strip();
				if (!users.containsKey(num(p, "user_id", -1))) return json(err("用户不存在"));
				if (!posts.containsKey(postId)) return json(err("文章不存在"));
				if (text.isEmpty()) return json(err("评论内容不能为空"));
				comments.add(new Comment(comments.size() + 1, postId, num(p, "user_id", -1),
						LocalDateTime.now().format(DATE), text));
				return json(ok());
			}
			case "count" -> {
				return json(obj("data", String.valueOf(commentCount(postId))));
			}
			default -> {
				return json(err("unknown action"));
			}
		}
	}

	private synchronized String userApi(Map<String, String> p) {
		String login = p.getOrDefault("user_login", "").strip();
		String pass = p.getOrDefault("user_pass", "");
		switch (action(p, "")) {
			case "register" -> {
				if (login.isEmpty() || pass.isEmpty()) return json(err("用户名和密码不能为空"));
				if (findUser(login) != null) return json(err("该用户名已被注册"));
				int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
				String nick = p.getOrDefault("nickname", "").strip();
				users.put(id, new User(id, login, pass, nick.isEmpty() ? login : nick, p.getOrDefault("user_email", "")));
				return json(obj("error", "0", "data", String.valueOf(id)));
			}
			case "login" -> {
				User u = findUser(login);
				if (u == null || !u.pass().equals(pass)) return json(err("用户名或密码错误"));
				return json(obj("error", "0", "data", String.valueOf(u.id())));
			}
			default -> {
				return json(err("unknown action"));
			}
		}
	}

	private synchronized String collectApi(Map<String, String> p) {
		int userId = num(p, "user_id", -1);
		switch (action(p, "list")) {
			case "list" -> {
				List<Map<String, Object>> rows = new ArrayList<>();
				for (int id : collected.getOrDefault(userId, List.of()))
					if (posts.containsKey(id)) rows.add(render(posts.get(id)));
				return json(obj("data", page(rows, num(p, "page", 1), PAGE)));
			}
			case "add" -> {
				int postId = num(p, "post_id", -1);
				if (!users.containsKey(userId)) return json(err("用户不存在"));
				if (!posts.containsKey(postId)) return json(err("文章不存在"));
				List<Integer> list = collected.computeIfAbsent(userId, k -> new ArrayList<>());
				if (list.contains(postId)) return json(err("已经收藏过了"));
				list.add(0, postId);
				return json(ok());
			}
			default -> {
				return json(err("unknown action"));
			}
		}
	}

	private synchronized String messageApi(Map<String, String> p) {
		if (!action(p, "list").equals("list")) return json(err("unknown action"));
		String aid = p.getOrDefault("aid", "");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Message m : messages)
			if (m.aid().equals(aid)) rows.add(obj("title", m.title(), "link", contentLink(m.postId())));
		return json(obj("data", page(rows, num(p, "page", 1), PAGE)));
	}

	private synchronized String subscribeApi(Map<String, String> p) {
		if (!action(p, "list").equals("list")) return json(err("unknown action"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, String> a : authors.entrySet()) {
			rows.add(obj("id", a.getKey(), "title", a.getValue(), "description", "订阅大标题",
					"litpic", BASE + "/pic/author-" + a.getKey() + ".png", "contype", "0"));
			for (Sub s : subs)
				if (s.authorId().equals(a.getKey()))
					rows.add(obj("id", s.id(), "title", s.title(), "description", s.description(),
							"litpic", BASE + "/pic/sub-" + s.id() + ".png", "contype", s.contype()));
		}
		return json(obj("data", page(rows, num(p, "page", 1), PAGE)));
	}

	private synchronized String weatherApi() {
		return json(obj("data", List.of(weather)));
	}

	private synchronized String tujiApi(Map<String, String> p) {
		String set = p.getOrDefault("id", "");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Pic pic : pictures)
			if (pic.set().equals(set)) rows.add(obj("picurl", pic.url(), "title", pic.title()));
		return json(obj("data", rows));
	}

	private synchronized String feedbackApi(Map<String, String> p) {
		String content = p.getOrDefault("content", "").strip();
		if (content.isEmpty()) return json(err("反馈内容不能为空"));
		feedback.add(new Feedback(content, p.getOrDefault("contact", ""), LocalDateTime.now().format(DATE)));
		return json(ok());
	}

	// ---- HTML pages (article, author, survey, live, newspaper, web channels ...)

	private synchronized String page(String path, Map<String, String> p) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		String key = name.equals("zhibo.aspx") && p.containsKey("category") ? p.get("category") : p.get("id");
		String title = null, body = "";
		int count = 0;
		if (key != null) {
			Post post = posts.get(parse(key, -1));
			if (post != null) {
				title = post.title();
				body = post.content();
				count = commentCount(post.id());
			} else {
				for (Sub s : subs)
					if (s.id().equals(key)) {
						title = s.title();
						body = s.description();
					}
				if (title == null && authors.containsKey(key)) title = authors.get(key);
			}
		}
		if (title == null) title = switch (name) {
			case "survey.aspx" -> "问卷调查";
			case "newspaper.ashx" -> "数字报";
			case "recommend.aspx" -> "推荐";
			case "zhibo.aspx" -> "直播";
			case "author.aspx" -> "作者";
			case "content.aspx" -> "文章";
			case "", "index.php" -> "新闻首页";
			default -> name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
		};
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
				+ "<div class=\"mid_title\">" + esc(title) + "</div>\n"
				+ "<div class=\"info\">评论 <span id=\"comments\">" + count + "</span></div>\n"
				+ "<div class=\"content\"><p>" + esc(body) + "</p></div>\n"
				+ "<p><a href=\"" + LIVE_LINK + "\">直播详情</a></p>\n</body></html>\n";
	}

	// ---- helpers

	private Map<String, Object> render(Post x) {
		Map<String, Object> m = obj("ID", x.id(), "post_title", x.title(), "post_content", x.content(),
				"post_link", contentLink(x.id()),
				"item_small_pic", x.smallPic() ? BASE + "/pic/" + x.id() + ".png" : "",
				"post_cart", x.cart(), "post_hd", x.hd());
		List<String> pics = new ArrayList<>();
		for (int i = 1; i <= x.pics(); i++) pics.add(BASE + "/pic/" + x.id() + "-" + i + ".png");
		m.put("pics", String.join("|", pics));
		// these three are present only when set: the app tests them for null
		if (!x.tuji().isEmpty()) m.put("post_tuji", x.tuji());
		if (!x.zhuti().isEmpty()) m.put("post_zhuti", x.zhuti());
		if (!x.zhibo().isEmpty()) m.put("post_zhibo", x.zhibo());
		return m;
	}

	private static String contentLink(int postId) {
		return BASE + "/api/content.aspx?id=" + postId;
	}

	private int commentCount(int postId) {
		return (int) comments.stream().filter(c -> c.postId() == postId).count();
	}

	private User findUser(String login) {
		for (User u : users.values())
			if (u.login().equalsIgnoreCase(login)) return u;
		return null;
	}

	private static String action(Map<String, String> p, String dflt) {
		String a = p.get("action");
		return a == null || a.isEmpty() ? dflt : a;
	}

	private static int num(Map<String, String> p, String key, int dflt) {
		return parse(p.get(key), dflt);
	}

	private static int parse(String s, int dflt) {
		try {
			return s == null ? dflt : Integer.parseInt(s.strip());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** Page (1-based) of the given size; empty past the end. */
	private static <T> List<T> page(List<T> all, int page, int per) {
		if (page < 1) page = 1;
		if (per < 1) per = PAGE;
		long from = (long) (page - 1) * per;
		if (from >= all.size()) return List.of();
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + per)));
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok() {
		return obj("error", "0");
	}

	static Map<String, Object> err(String reason) {
		return obj("error", "1", "data", reason);
	}

	/** Writes maps, collections, numbers, booleans and strings as JSON. */
	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object o) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof Map<?, ?> m) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				sb.append(sep);
				sep = ",";
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof Collection<?> c) {
			sb.append('[');
			String sep = "";
			for (Object item : c) {
				sb.append(sep);
				sep = ",";
				write(sb, item);
			}
			sb.append(']');
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else {
			quote(sb, o.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"' -> sb.append("\\\"");
				case '\\' -> sb.append("\\\\");
				case '\n' -> sb.append("\\n");
				case '\r' -> sb.append("\\r");
				case '\t' -> sb.append("\\t");
				case '\b' -> sb.append("\\b");
				case '\f' -> sb.append("\\f");
				default -> {
					if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
					else sb.append(c);
				}
			}
		}
		sb.append('"');
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
