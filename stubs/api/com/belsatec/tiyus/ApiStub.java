package com.belsatec.tiyus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;
import okio.Okio;

/**
 * Stand-in for the app's three web servers, which can't be reached here: its own backend
 * (203.0.113.10), the project-search server (mip.hqjm.cn) and the goods server
 * (api.goods-service.example). start() runs a local HTTP proxy and a TLS tunnel proxy and points
 * the JVM's proxy and trust-store settings at them. Answers are computed from /data.json.
 */
public final class ApiStub {
    public static final List<Map<String, String>> reservations = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> enquiries = new CopyOnWriteArrayList<>();
    /** Milliseconds each answer waits before it is sent, as a slow network would. */
    public static volatile long delay;

    private static final String HOST = "mip.hqjm.cn";
    private static final String PASSWORD = "stubpass";
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new Gson();
    private static Map<String, List<Map<String, String>>> data;
    private static byte[] png;
    private static boolean started;

    private ApiStub() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            // Each table in data.json is a list of rows; the first row holds the field names.
            Map<String, List<List<String>>> tables = GSON.fromJson(
                    new InputStreamReader(ApiStub.class.getResourceAsStream("/data.json"), "UTF-8"),
                    new TypeToken<Map<String, List<List<String>>>>() { }.getType());
            data = new HashMap<>();
            for (Map.Entry<String, List<List<String>>> table : tables.entrySet()) {
                List<String> keys = table.getValue().get(0);
                List<Map<String, String>> rows = new ArrayList<>();
                for (List<String> values : table.getValue().subList(1, table.getValue().size())) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < keys.size(); i++) {
                        row.put(keys.get(i), values.get(i));
                    }
                    rows.add(row);
                }
                data.put(table.getKey(), rows);
            }
            png = Okio.buffer(Okio.source(ApiStub.class.getResourceAsStream("/placeholder.png"))).readByteArray();

            Dispatcher dispatcher = new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        return answer(request).setHeadersDelay(delay, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            };
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            InetAddress local = InetAddress.getByName("127.0.0.1");
            MockWebServer plain = new MockWebServer();
            plain.setDispatcher(dispatcher);
            plain.start(local, 0);

            HeldCertificate cert = new HeldCertificate.Builder()
                    .commonName(HOST).addSubjectAlternativeName(HOST).build();
            HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(cert).build();
            MockWebServer tunnel = new MockWebServer();
            tunnel.useHttps(tls.sslSocketFactory(), true);
            tunnel.setDispatcher(dispatcher);
            tunnel.start(local, 0);

            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, PASSWORD.toCharArray());
            trust.setCertificateEntry(HOST, cert.certificate());
            File file = File.createTempFile("trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, PASSWORD.toCharArray());
            }

            System.setProperty("http.proxyHost", plain.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
            System.setProperty("https.proxyHost", tunnel.getHostName());
            System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            started = true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static MockResponse answer(RecordedRequest request) throws Exception {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse();
        }
        // Proxied requests carry the absolute URL in the request line.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://localhost" + target : target);
        String path = url.encodedPath();
        Map<String, String> p = form(url.encodedQuery());
        p.putAll(form(request.getBody().readUtf8()));

        if ("GET".equals(request.getMethod()) && path.endsWith(".png")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
        }
        switch (path) {
            case "/activity/page":
                return json("data", one("val", page(data.get("activities"), p.get("PageNo"), p.get("PageSize"))));
            case "/clasli/page":
                return json("data", one("val", page(data.get("matches"), p.get("PageNo"), p.get("PageSize"))));
            case "/playground/list":
                return json("data", one("val",
                        page(where("venues", "category", p.get("Category")), p.get("PageNo"), p.get("PageSize"))));
            case "/playground/reserve":
                String refusal = where("venues", "businessId", p.get("BusinessId")).isEmpty() ? "场馆不存在"
                        : isEmpty(p.get("Phone")) ? "请填写手机号" : null;
                return keep(reservations, p, refusal, "预约成功");
            case "/consult/add":
                refusal = isEmpty(p.get("Name")) ? "请填写姓名" : isEmpty(p.get("Phone")) ? "请填写手机号" : null;
                return keep(enquiries, p, refusal, "提交成功");
            case "/index.php/api/customer/search":
                return json("result", where("projects", "tradeid", p.get("tradeid")));
            case "/cocogc/cocogc/get-goods-list":
                return json("result", one("data", page(data.get("goods"), p.get("page"), p.get("page_size"))));
            case "/cocogc/cocogc/get-goods-detail":
                List<Map<String, String>> goods = where("goods", "id", p.get("goods_id"));
                return json("result", one("data", goods.isEmpty() ? null : goods.get(0)));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static MockResponse keep(List<Map<String, String>> list, Map<String, String> p, String refusal,
            String ok) {
        if (refusal == null) {
            list.add(p);
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", refusal == null ? "0" : "1");
        body.put("msg", refusal == null ? ok : refusal);
        return new MockResponse().setHeader("Content-Type", JSON).setBody(GSON.toJson(body));
    }

    private static MockResponse json(String key, Object value) {
        return new MockResponse().setHeader("Content-Type", JSON).setBody(GSON.toJson(one(key, value)));
    }

    private static Map<String, Object> one(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    private static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : isEmpty(text) ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static List<Map<String, String>> where(String table, String field, String value) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : data.get(table)) {
            if (row.get(field).equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    // Page n (1-based) of size s: records (n-1)*s .. n*s-1, empty beyond the end.
    private static List<Map<String, String>> page(List<Map<String, String>> list, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNo) - 1) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
