/*
 * Stand-in for the app's IM server (the live-room chat server; not the original server). A
 * socket.io server (io.socket:socket.io-server on Jetty, 127.0.0.1, free port) plus its HTTP
 * POST /onlineInfo, working on the lives of the shared Store.
 *
 * A client connects with the query identity ("201" the anchor, "203" staff, anything else a
 * student), roomKey (a live_key), userKey, roomName, userName, and joins that room. The server
 * talks on the event "server_channel" and listens on "client_channel"; each message is a JSON
 * object with a messageType:
 *   on connect of the anchor  -> to the anchor: 1021 {identity 201, roomKey, state = the live's
 *                                live_state, warningState 2033 low / 2035 used up / 0, warningContent}
 *   a student joins / leaves  -> to the room: 1031 / 1032 {roomKey, sourceUserName}
 *   2001 {content, ...}       -> to the room (sender too): 2001 with _id, time, identity and the
 *                                sender's name and key
 *   2021 from the anchor      -> the live's live_state becomes 1, to the room: 2021 {identity 201,
 *                                state 1}; with the traffic used up, only 2035 {content} back
 *   2022 from the anchor      -> the live's live_state becomes 2, to the room: 2022 {identity 201, state 2}
 * POST /onlineInfo {roomKey} -> {status 1, data {totalElements, content[{headPortrait, name}]}}: the
 * students connected to the room now.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.pathmap.ServletPathSpec;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

public final class ImServer {

    static final String ANCHOR = "201";
    static final String STAFF = "203";

    /**
     * The query of the request being handled. The engine.io handshake (the first request, without
     * sid) creates the socket and the namespace connection in that same thread, so the connection
     * handler reads the query here.
     */
    private static final ThreadLocal<Map<String, String>> HANDSHAKE = new ThreadLocal<>();

    private final Store store;
    private final Server jetty;
    private final SocketIoNamespace namespace;
    /** Connected sockets and their handshake query, in order of joining. */
    private final Map<SocketIoSocket, Map<String, String>> members = new LinkedHashMap<>();
    private final String url;

    ImServer(Store store) {
        this.store = store;
        EngineIoServer engineIo = new EngineIoServer();
        SocketIoServer socketIo = new SocketIoServer(engineIo);
        namespace = socketIo.namespace("/");
        namespace.on("connection", args -> onConnect((SocketIoSocket) args[0]));

        QueuedThreadPool threads = new QueuedThreadPool();
        threads.setDaemon(true);
        threads.setName("im-server");
        jetty = new Server(threads);
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        connector.setPort(0);
        jetty.addConnector(connector);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.setContextPath("/");
        handler.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                if (req.getParameter("sid") == null) {
                    HANDSHAKE.set(query(req));
                }
                try {
                    engineIo.handleRequest(new HttpServletRequestWrapper(req) {
                        @Override
                        public boolean isAsyncSupported() {
                            return false;
                        }
                    }, resp);
                } finally {
                    HANDSHAKE.remove();
                }
            }
        }), "/socket.io/*");
        handler.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                byte[] body = JSON.toJSONString(StubServer.ok(onlineInfo(req.getParameter("roomKey")))).getBytes(StandardCharsets.UTF_8);
                resp.setContentType("application/json; charset=utf-8");
                resp.setContentLength(body.length);
                resp.getOutputStream().write(body);
            }
        }), "/onlineInfo");
        try {
            WebSocketUpgradeFilter.configureContext(handler).addMapping(new ServletPathSpec("/socket.io/*"),
                    (req, resp) -> new JettyWebSocketHandler(engineIo));
            jetty.setHandler(handler);
            jetty.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + connector.getLocalPort();
    }

    public String url() {
        return url;
    }

    private static Map<String, String> query(HttpServletRequest req) {
        Map<String, String> query = new HashMap<>();
        for (String name : new String[]{"identity", "roomKey", "userKey", "roomName", "userName"}) {
            String value = req.getParameter(name);
            query.put(name, value == null ? "" : value);
        }
        return query;
    }

    private void onConnect(SocketIoSocket socket) {
        Map<String, String> query = HANDSHAKE.get();
        if (query == null) {
            query = new HashMap<>();
        }
        final Map<String, String> who = query;
        String roomKey = who.getOrDefault("roomKey", "");
        synchronized (members) {
            members.put(socket, who);
        }
        socket.joinRoom(roomKey);
        socket.on("client_channel", args -> onMessage(socket, who, args.length > 0 ? args[0] : null));
        socket.on("disconnect", args -> {
            synchronized (members) {
                members.remove(socket);
            }
            if (isStudent(who)) {
                namespace.broadcast(roomKey, "server_channel", out(presence(1032, who)));
            }
        });
        if (ANCHOR.equals(who.get("identity"))) {
            JSONObject state = message(1021, roomKey);
            state.put("identity", 201);
            synchronized (store) {
                JSONObject live = store.find("lives", "live_key", roomKey);
                state.put("state", live == null ? 2 : live.getIntValue("live_state"));
                JSONObject flux = LiveApi.flux(store, live == null ? null : live.getString("institution_key"));
                int fluxState = flux.getIntValue("state");
                state.put("warningState", fluxState == 1 ? 2033 : fluxState == 2 ? 2035 : 0);
                state.put("warningContent", flux.getString("msg"));
            }
            socket.send("server_channel", out(state));
        } else if (isStudent(who)) {
            namespace.broadcast(roomKey, "server_channel", out(presence(1031, who)));
        }
    }

    private void onMessage(SocketIoSocket socket, Map<String, String> who, Object payload) {
        if (payload == null) {
            return;
        }
        JSONObject in = JSON.parseObject(payload.toString());
        String roomKey = who.get("roomKey");
        boolean anchor = ANCHOR.equals(who.get("identity"));
        switch (in.getIntValue("messageType")) {
            case 2001: {
                JSONObject text = message(2001, roomKey);
                text.put("_id", UUID.randomUUID().toString().replace("-", ""));
                text.put("time", Store.now());
                text.put("content", in.getString("content"));
                text.put("identity", identity(who));
                text.put("sourceUserKey", in.getString("sourceUserKey") != null ? in.getString("sourceUserKey") : who.get("userKey"));
                text.put("sourceUserName", in.getString("sourceUserName") != null ? in.getString("sourceUserName") : who.get("userName"));
                namespace.broadcast(roomKey, "server_channel", out(text));
                break;
            }
            case 2021:
            case 2022: {
                if (!anchor) {
                    return;
                }
                int type = in.getIntValue("messageType");
                synchronized (store) {
                    JSONObject live = store.find("lives", "live_key", roomKey);
                    if (live == null) {
                        return;
                    }
                    if (type == 2021) {
                        JSONObject flux = LiveApi.flux(store, live.getString("institution_key"));
                        if (flux.getIntValue("state") == 2) {
                            JSONObject usedUp = message(2035, roomKey);
                            usedUp.put("content", flux.getString("msg"));
                            socket.send("server_channel", out(usedUp));
                            return;
                        }
                    }
                    live.put("live_state", type == 2021 ? 1 : 2);
                }
                JSONObject state = message(type, roomKey);
                state.put("identity", 201);
                state.put("state", type == 2021 ? 1 : 2);
                namespace.broadcast(roomKey, "server_channel", out(state));
                break;
            }
            default:
                break;
        }
    }

    /** The students connected to the room: {totalElements, content[{headPortrait, name}]}. */
    JSONObject onlineInfo(String roomKey) {
        JSONArray content = new JSONArray();
        synchronized (members) {
            for (Map<String, String> who : members.values()) {
                if (isStudent(who) && who.get("roomKey").equals(roomKey)) {
                    JSONObject student = new JSONObject(true);
                    student.put("headPortrait", headPortrait(who.get("userKey")));
                    student.put("name", who.get("userName"));
                    content.add(student);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("totalElements", content.size());
        data.put("content", content);
        return data;
    }

    private String headPortrait(String userKey) {
        synchronized (store) {
            JSONObject person = store.find("people", "student_key", userKey);
            if (person == null) {
                person = store.find("users", "user_key", userKey);
            }
            return person == null || person.getString("head_portrait") == null ? "" : person.getString("head_portrait");
        }
    }

    private static boolean isStudent(Map<String, String> who) {
        return !ANCHOR.equals(who.get("identity")) && !STAFF.equals(who.get("identity"));
    }

    private static int identity(Map<String, String> who) {
        try {
            return Integer.parseInt(who.get("identity"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject message(int type, String roomKey) {
        JSONObject message = new JSONObject(true);
        message.put("messageType", type);
        message.put("roomKey", roomKey);
        return message;
    }

    private static JSONObject presence(int type, Map<String, String> who) {
        JSONObject message = message(type, who.get("roomKey"));
        message.put("identity", identity(who));
        message.put("sourceUserKey", who.get("userKey"));
        message.put("sourceUserName", who.get("userName"));
        return message;
    }

    /** As the socket.io library sends JSON: an org.json object. */
    private static org.json.JSONObject out(JSONObject message) {
        try {
            return new org.json.JSONObject(message.toJSONString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
